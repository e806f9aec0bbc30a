/*
 * Opens the meter reading detail screen for a tapped row of Local_history_task items. The tapped
 * row is converted into a new Meter_reading_data, and that object is what the detail screen
 * receives. The screen is started from the parent delegate together with the row position. Long
 * clicks and child-view clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class UnSychronizedOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * Replaced with a new object on every click, so each detail screen that is opened gets its own
     * instance.
     */
    private Meter_reading_data mMeterReadingData;
    private Local_history_task mLocalHistoryTask;

    public UnSychronizedOnClickListener(TyjDelegate unSychronizedDaoDelegate) {
        DELEGATE = unSychronizedDaoDelegate;
        mLocalHistoryTask = mLocalHistoryTask;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the inherited adapter field, whose data is taken as a list of Local_history_task.
        List<Local_history_task> data = baseQuickAdapter.getData();
        Local_history_task bean = data.get(position);
        mMeterReadingData = new Meter_reading_data();
        // TypeChanges fills the new object from the tapped row.
        TypeChanges.LocalHistoryTaskTOMeterReadingData(bean,mMeterReadingData);
        // Both update tags are copied here in addition to the TypeChanges conversion, so the
        // detail screen receives the row's sync markers.
        mMeterReadingData.setUpdateTag(bean.getUpdateTag());
        mMeterReadingData.setLocalUpdateTag(bean.getLocalUpdateTag());
        // 2: SINGLETASK launch mode
        DELEGATE.getParentDelegate().getSupportDelegate().start(MeterDataRecallDetailsDelegate.newInstance(mMeterReadingData, position), ISupportFragment.SINGLETASK);
    }

    /**
     * Left empty, like the two overrides below.
     */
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
