/*
 * Opens the recall details screen for a tapped row of a list whose adapter holds
 * Meter_reading_data. The row's bean and its position are passed to DataRecallDetailsDelegate,
 * which the parent delegate starts in SINGLETASK launch mode. Long clicks and child-view clicks do
 * nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 未召回页面点击事件监听
 */
public class UnSummonedOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private List<Build_Table> selectData;

    public UnSummonedOnClickListener(TyjDelegate delegate) {
        DELEGATE = delegate;
        selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the inherited adapter field rather than the parameter; the unchecked list assumes
        // every row is a Meter_reading_data, otherwise the next line throws a ClassCastException.
        List<Meter_reading_data> data = baseQuickAdapter.getData();
        Meter_reading_data bean = data.get(position);
        DELEGATE.getParentDelegate().getSupportDelegate().start(DataRecallDetailsDelegate.newInstance(bean, position),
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
