/*
 * Gives TextListWindow its rows through count, textOf and onItemClick, using its own copy of the
 * plans. refresh is called after each change to that copy. A click passes on its position, which
 * is an index into mList.
 */
package com.zalsabex.property.ui.search;

import android.content.Context;
import android.view.View;

import com.zalsabex.property.ui.adapter.PunchPlanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's punch plans to choose from, one row each, e.g. "上班:2024-03-01 09:00:00"; a row
 * without an on/off duty type shows its date text alone.
 */
public class PunchPlanPopupWindow extends TextListWindow {

    private final List<PunchPlanBean.DataBean> mList = new ArrayList<>();
    private PopupItemClickListener mListener;

    public PunchPlanPopupWindow(Context context, List<PunchPlanBean.DataBean> list) {
        super(context);
        mList.addAll(list);
        // Called only once the copy is filled, as in notifyDataChange.
        refresh();
    }

    public void notifyDataChange(List<PunchPlanBean.DataBean> list) {
        // Passing mList itself would clear it before addAll and empty it; this identity check
        // prevents that.
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        refresh();
    }

    public void setOnClickListener(PopupItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    int count() {
        return mList.size();
    }

    @Override
    String textOf(int position) {
        final PunchPlanBean.DataBean bean = mList.get(position);
        // A null date becomes "", so a row never reads "null".
        final String date = bean.getPlanPunchDate() == null ? "" : bean.getPlanPunchDate();
        final Integer type = bean.getPlanPunchType();
        // Type 1 is 上班 and 2 is 下班; null or any other type shows the date alone. The null check
        // comes first because comparing a null Integer to 1 would throw.
        if (type != null && type == 1) {
            return "上班:" + date;
        }
        if (type != null && type == 2) {
            return "下班:" + date;
        }
        return date;
    }

    @Override
    void onItemClick(View view, int position) {
        // With no listener set, a click does nothing.
        if (mListener != null) {
            mListener.onClick(view, position);
        }
    }

    public interface PopupItemClickListener {
        void onClick(View view, int position);
    }
}
