/*
 * Reacts to a tap by reading the tapped ListBean from the adapter and, when its id matches,
 * starting a new page on the hosting delegate. The meter code comes from the task fixed at
 * construction, not from the row, so every row of one list points at the same meter.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalReadingDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * Rows of a history task's details: the row with id 4 ("历史读数") opens the meter's reading
 * history. Other rows, long clicks and child clicks do nothing.
 */
public class DataRacallDetailsOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * Set once and shared by every click, so showing another task needs a new listener.
     */
    private final Local_history_task mLocalHistoryTask;

    public DataRacallDetailsOnClickListener(TyjDelegate delegate, Local_history_task localHistoryTask) {
        this.DELEGATE = delegate;
        this.mLocalHistoryTask = localHistoryTask;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        // The adapter must hold ListBean items; the generic cast is unchecked, so any other
        // element type fails here with a ClassCastException.
        final ListBean bean = data.get(position);
        if (bean.getId() == 4) {
            DELEGATE.getSupportDelegate().start(HistoricalReadingDelegate.newInstance(mLocalHistoryTask.getMeterCode()));
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
