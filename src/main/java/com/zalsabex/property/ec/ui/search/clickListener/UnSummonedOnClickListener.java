/*
 * Opens a detail screen when a row of a Meter_reading_data list is tapped. onItemClick takes the
 * row from the adapter and rewrites its end time from a millisecond string into a date string. It
 * then hides the keyboard and starts one of two detail fragments, chosen by the type given at
 * construction.
 */
package com.zalsabex.property.ec.ui.search.clickListener;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.type.DateLongConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UnSummonedOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private List<MultipleItemEntity> selectData;
    private int type;


    public UnSummonedOnClickListener(TyjDelegate delegate, int type) {
        this.DELEGATE = delegate;
        selectData = new ArrayList<>();
        this.type = type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the data from the baseQuickAdapter field inherited from SimpleClickListener, not
        // the adapter parameter, and treats it as Meter_reading_data rows.
        List<Meter_reading_data> data = baseQuickAdapter.getData();
        Meter_reading_data item = data.get(position);
        Long mEndTime = 0L;
        if (ObjectUtils.isEmpty(item.getMeterReadingEndTime())) {
            mEndTime = 0L;
        } else {
            try {
                // The end time is changed in place on the list item: digits are parsed to a long
                // and handed to DateLongConverter.convert2Date with the pattern yyyy-MM-dd
                // HH:mm:ss. Text that is not a long throws, the exception is caught, and the field
                // keeps its old value, so a second tap on an already converted row leaves it as it
                // is.
                item.setMeterReadingEndTime(DateLongConverter.convert2Date(Long.parseLong(item.getMeterReadingEndTime()), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {

            }

        }
        DELEGATE.hideSoftInput();

        // Type 4 opens DataRecallDetailsDelegate; every other value opens
        // MeterDataRecallDetailsDelegate. Both receive the item and its position.
        if (4==type){
            DELEGATE.start(DataRecallDetailsDelegate.newInstance(item,position));
        }else {
            DELEGATE.start(MeterDataRecallDetailsDelegate.newInstance(item,position));
        }
    }
    /**
     * Long clicks and child-view clicks are left empty.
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
