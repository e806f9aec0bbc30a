/*
 * Sizes each child along the scroll axis to an equal share of the list's inner size, so that a set
 * number of items fills one screen. Every layout-params factory passes its result through sized.
 * checkLayoutParams rejects params whose size no longer matches, so the sizes follow the list when
 * it changes size.
 */
package com.zalsabex.property.ec.util.calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that shows a fixed number of items per screen: each item gets that
 * share of the list's width (horizontal) or height (vertical).
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private final int mItemCount;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, int itemCount) {
        super(context, orientation, reverseLayout);
        // Clamped to at least 1 so that itemSize never divides by zero; 0 and -2 both become 1.
        mItemCount = Math.max(1, itemCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return sized(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return sized(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return sized(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && (getOrientation() == HORIZONTAL ? lp.width : lp.height) == itemSize();
    }

    private RecyclerView.LayoutParams sized(RecyclerView.LayoutParams params) {
        if (getOrientation() == HORIZONTAL) {
            params.width = itemSize();
        } else {
            params.height = itemSize();
        }
        return params;
    }

    private int itemSize() {
        // Integer division of the size inside the padding: width 1080, padding 20 and 20, three
        // items gives 1040 / 3 = 346.
        return getOrientation() == HORIZONTAL
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / mItemCount
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / mItemCount;
    }
}
