/*
 * Fills the three hooks of TextListWindow from its own copy of the caller's people. The
 * constructor and setList copy the items into mList and then call refresh, so the rows are redrawn
 * only through those two calls.
 */
package com.zalsabex.property.ui.search;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The people in charge of a task, one row each as "name  phone"; a tap hands the person on.
 */
public class SupervisePopupWindow extends TextListWindow {

    /**
     * A separate list, so later adds or removes on the caller's list do not show until setList;
     * the SuperviseItem objects themselves are shared.
     */
    private final List<SuperviseItem> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public SupervisePopupWindow(Context context, List<SuperviseItem> list) {
        super(context);
        mList.addAll(list);
        refresh();
    }

    public void setList(List<SuperviseItem> list) {
        // If the argument is this very list, clearing it first would empty the source before the
        // copy, so only the redraw runs.
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        refresh();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    int count() {
        return mList.size();
    }

    @Override
    String textOf(int position) {
        final SuperviseItem item = mList.get(position);
        // For example, name "A" with phone "123" gives "A  123", and a null phone gives "A  ".
        return item.getName() + "  " + (item.getPhone() == null ? "" : item.getPhone());
    }

    @Override
    void onItemClick(View view, int position) {
        // The adapter can report -1 for a row that went away before the tap landed, so the index
        // is checked before get.
        if (mListener != null && position >= 0 && position < mList.size()) {
            mListener.onClick(view, position, mList.get(position));
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position, SuperviseItem item);
    }
}
