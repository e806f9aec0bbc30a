/*
 * Opens a detail screen when a row of a Local_history_task list is tapped. onItemClick copies the
 * task into a new Meter_reading_data, carries over both update tags and hides the keyboard. It
 * then starts a detail fragment chosen by the type passed at construction.
 */
package com.zalsabex.property.ec.ui.search.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UnSynchronizedOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private List<MultipleItemEntity> selectData;
    /**
     * Replaced with a new object on each tap, so a later tap never changes the object handed to an
     * earlier screen.
     */
    private Meter_reading_data mMeterReadingData;
    private int type;


    public UnSynchronizedOnClickListener(TyjDelegate delegate, int type) {
        this.DELEGATE = delegate;
        selectData = new ArrayList<>();
        this.type = type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the rows from the baseQuickAdapter field inherited from SimpleClickListener rather
        // than from the adapter parameter.
        List<Local_history_task> data = baseQuickAdapter.getData();
        Local_history_task item = data.get(position);
        mMeterReadingData = new Meter_reading_data();
        // TypeChanges copies the task's fields into the new record, and the two setters right
        // after set its update tags directly from the task.
        TypeChanges.LocalHistoryTaskTOMeterReadingData(item, mMeterReadingData);
        mMeterReadingData.setUpdateTag(item.getUpdateTag());
        mMeterReadingData.setLocalUpdateTag(item.getLocalUpdateTag());

        DELEGATE.hideSoftInput();
        // Type 5 opens DataRecallDetailsDelegate; any other value opens
        // MeterDataRecallDetailsDelegate, each with the converted record and the tapped position.
        if (5==type){
            DELEGATE.start(DataRecallDetailsDelegate.newInstance(mMeterReadingData,position));
        }else {
            DELEGATE.start(MeterDataRecallDetailsDelegate.newInstance(mMeterReadingData,position));
        }
    }
    /**
     * Long clicks and child-view clicks are ignored.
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
