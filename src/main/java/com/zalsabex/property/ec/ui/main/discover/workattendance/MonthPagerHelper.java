/*
 * Makes a horizontal RecyclerView page one view width at a time and reports the page it rests on.
 * setUpRecycleView is given the scroll offset the list starts at (the page it is scrolled to,
 * times the width); the offset then follows every scroll. When a scroll comes to rest, the list is
 * moved to the nearest page boundary and onPageChange gets that page's index.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MonthPagerHelper {

    private int offsetX;
    private PageChangeListener listener;

    public void setUpRecycleView(RecyclerView recyclerView, int startOffset) {
        offsetX = startOffset;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                offsetX += dx;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                final int width = view.getWidth();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || width <= 0) {
                    return;
                }
                final int page = Math.round(offsetX / (float) width);
                final int rest = page * width - offsetX;
                if (rest != 0) {
                    view.smoothScrollBy(rest, 0);
                } else if (listener != null) {
                    listener.onPageChange(page);
                }
            }
        });
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public interface PageChangeListener {
        void onPageChange(int position);
    }
}
