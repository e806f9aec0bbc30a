/*
 * Opens the recall details screen for a tapped row of a list of unsynchronized local records.
 * Because the details screen takes a Meter_reading_data, each tapped Local_history_task is first
 * converted through TypeChanges. The parent delegate starts the screen in SINGLETASK mode, and
 * every other click type is ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class UnSychronizedOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    /**
     * Replaced with a new object on every item click, so nothing from an earlier tap carries over.
     */
    private Meter_reading_data mMeterReadingData;
    private Local_history_task mLocalHistoryTask;

    public UnSychronizedOnClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
        this.mLocalHistoryTask = mLocalHistoryTask;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter's rows are Local_history_task; any other type fails on the next
        // line.
        List<Local_history_task> data = baseQuickAdapter.getData();
        Local_history_task bean = data.get(position);
        mMeterReadingData = new Meter_reading_data();
        TypeChanges.LocalHistoryTaskTOMeterReadingData(bean, mMeterReadingData);
        // The update tags are copied separately after the conversion, so the details screen
        // receives them whatever TypeChanges copies.
        mMeterReadingData.setUpdateTag(bean.getUpdateTag());
        mMeterReadingData.setLocalUpdateTag(bean.getLocalUpdateTag());
        DELEGATE.getParentDelegate().getSupportDelegate().start(DataRecallDetailsDelegate.newInstance(mMeterReadingData, position),
                ISupportFragment.SINGLETASK);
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
