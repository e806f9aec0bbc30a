/*
 * Opens DataRecallDetailsHistoryDelegate for the Local_history_task at the tapped position of a
 * BaseQuickAdapter list. It starts that page through the delegate given at construction.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.DataRecallDetailsHistoryDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import java.util.List;

/**
 * Opens the read-only details of a tapped history task. Long clicks and child clicks do nothing.
 */
public class HistoricalTasksOnClickListener extends SimpleClickListener {

    /**
     * The page whose support delegate starts the details page, so the details open on that
     * delegate's stack.
     */
    private final TyjDelegate DELEGATE;

    public HistoricalTasksOnClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The data are taken as Local_history_task rows without a check, so this listener fits
        // only adapters holding those rows.
        final List<Local_history_task> data = adapter.getData();
        final Local_history_task bean = data.get(position);
        DELEGATE.getSupportDelegate().start(DataRecallDetailsHistoryDelegate.newInstance(bean));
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
