/*
 * Shows one month as a grid of seven equal square columns. setData swaps in the new day list and
 * rebuilds every child through the adapter, so setAdapter must come before it. Each child's click
 * handler records its index for getSelectPosition and then calls the listener if one is set.
 * onMeasure and onLayout both work from the same cell size, the width divided by seven, and lay
 * the days out left to right and top to bottom.
 */
package com.zalsabex.property.ec.util.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One month as a grid of seven columns: each day's view comes from the CalendarAdapter, and a tap
 * on a day goes to the OnItemClickListener.
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private static final int COLUMNS = 7;

    private final List<CalendarBean> mData = new ArrayList<>();
    private CalendarAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mSelectPosition = -1;

    public CalendarView(Context context) {
        super(context);
    }

    public void setAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<CalendarBean> data) {
        mData.clear();
        mData.addAll(data);
        // The current children are gathered before removeAllViews, so the adapter can get back the
        // view at the same index to reuse; where the new month has more days than before, it gets
        // null.
        final List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            final CalendarBean bean = mData.get(i);
            final View view = mAdapter.getView(i < old.size() ? old.get(i) : null, this, bean);
            view.setOnClickListener(v -> {
                // position and bean are captured per view, so a tap reports the day the view was
                // built for, even after later changes to the list.
                mSelectPosition = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, bean);
                }
            });
            addView(view);
        }
    }

    public List<CalendarBean> getData() {
        return mData;
    }

    public int getItemHeight() {
        // Cells are square, so the row height equals the column width, e.g. 700 px wide gives 100
        // px rows.
        return getMeasuredWidth() / COLUMNS;
    }

    /**
     * Left, top, right and bottom of the last tapped day, or of the first day when none was tapped.
     */
    public int[] getSelectPosition() {
        // A value of -1 (no tap yet) clamps to index 0; when the grid has no children the result
        // is four zeros.
        final View view = getChildAt(Math.max(mSelectPosition, 0));
        return view == null ? new int[4]
                : new int[]{view.getLeft(), view.getTop(), view.getRight(), view.getBottom()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int item = width / COLUMNS;
        // Rounds up to whole rows: 31 days give (31 + 6) / 7 = 5 rows, and 36 days give 6.
        final int rows = (mData.size() + COLUMNS - 1) / COLUMNS;
        final int spec = MeasureSpec.makeMeasureSpec(item, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, item * rows);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int item = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            // Index 9 falls in column 9 % 7 = 2 and row 9 / 7 = 1, so with 100 px cells its left
            // edge is at 200 and its top at 100.
            final int left = i % COLUMNS * item;
            final int top = i / COLUMNS * item;
            getChildAt(i).layout(left, top, left + item, top + item);
        }
    }
}
