/*
 * Opens the meter reading detail screen for a tapped row of Meter_reading_data items, passing the
 * tapped bean and its position. The screen is started from the parent delegate. Long clicks and
 * child-view clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class UnSummonedOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private List<MultipleItemEntity> selectData;

    public UnSummonedOnClickListener(TyjDelegate unSummonedlDaoDelegate) {
        DELEGATE = unSummonedlDaoDelegate;
        selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This reads the listener's inherited adapter field, not the adapter parameter. The
        // adapter's data is taken as a list of Meter_reading_data.
        List<Meter_reading_data> data = baseQuickAdapter.getData();
        // A position outside the data list throws an IndexOutOfBoundsException.
        Meter_reading_data bean = data.get(position);
        // 2: SINGLETASK launch mode
        DELEGATE.getParentDelegate().getSupportDelegate().start(MeterDataRecallDetailsDelegate.newInstance(bean, position), ISupportFragment.SINGLETASK);
    }

    /**
     * This and the two overrides below are left empty, so those gestures are ignored.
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
