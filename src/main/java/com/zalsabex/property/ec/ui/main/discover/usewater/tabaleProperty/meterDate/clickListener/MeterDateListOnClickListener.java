/*
 * Opens the detail screen for a tapped meter row. A single tap reads the Build_Meter at that
 * position and starts a MeterDetailsDelegate with its name and code through the host delegate's
 * fragment support. Long taps and taps on child views do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;

public class MeterDateListOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;

    private List<MultipleItemEntity> selectData;

    public MeterDateListOnClickListener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
        selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list comes from the baseQuickAdapter field inherited from SimpleClickListener, not
        // from the adapter parameter, and position indexes it directly.
        final List<Build_Meter> data = baseQuickAdapter.getData();
        final Build_Meter bean = data.get(position);
        final SupportFragmentDelegate supportDelegate = DELEGATE.getSupportDelegate();
        // SINGLETASK makes Fragmentation reuse a details screen already on the stack instead of
        // stacking a second one.
        supportDelegate.start(MeterDetailsDelegate.newInstance(bean.getMeterName(), bean.getMeterCode()),ISupportFragment.SINGLETASK);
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
