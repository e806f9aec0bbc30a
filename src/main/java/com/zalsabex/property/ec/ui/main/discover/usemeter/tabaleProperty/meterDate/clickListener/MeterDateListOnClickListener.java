/*
 * Handles touches on the meter list. A tap looks up the tapped Build_Meter by its position and
 * opens the watt-hour meter details screen with that meter's name and code. Long presses and
 * child-view clicks do nothing, and selectData is created but never read here.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MeterDateListOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private List<MultipleItemEntity> selectData;


    public MeterDateListOnClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
        selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<Build_Meter> data = baseQuickAdapter.getData();
        // The position indexes straight into the adapter's data list, so it assumes rows appear in
        // the same order as that list, with no headers shifting the index.
        final Build_Meter bean = data.get(position);
        // 2 = SINGLETASK launch mode
        DELEGATE.getSupportDelegate().start(
                WattHourMeterDetailsDelegate.newInstance(bean.getMeterName(),bean.getMeterCode()), 2);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        //列表的长按事件
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
