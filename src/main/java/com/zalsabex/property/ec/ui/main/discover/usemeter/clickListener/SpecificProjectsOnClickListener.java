/*
 * Routes taps on the meter projects list to sub-screens. onItemClick reads the tapped item's id
 * and starts the matching delegate through the support delegate of the screen given to the
 * constructor. Ids 3 to 6 open, in order, data recall, historical tasks, property table and table
 * structure. Any other id leaves the screen unchanged. Child clicks and long clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterSpecificProjectsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.HistoricalTasksDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.TableStructureDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SpecificProjectsOnClickListener extends SimpleClickListener {

    /**
     * The owning screen; every new screen is started on top of it, so it must be attached when an
     * item is tapped.
     */
    private final MeterSpecificProjectsDelegate DELEGATE;
    private List<MultipleItemEntity> selectData = null;

    public SpecificProjectsOnClickListener(MeterSpecificProjectsDelegate delegate) {
        this.DELEGATE = delegate;
        this.selectData = new ArrayList<>();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's items are read as ListBean. The listener therefore only works on an
        // adapter whose data list holds ListBean objects; any other element type fails the cast at
        // the next line.
        List<ListBean> data = adapter.getData();
        ListBean bean = data.get(position);
        int id = bean.getId();
        // For example, a bean with id 4 opens HistoricalTasksDelegate, while ids such as 1 or 2
        // match no case and nothing happens.
        switch (id) {
            case 3:
                DELEGATE.getSupportDelegate().start(new DataRecallDelegate());
                break;
            case 4:
                DELEGATE.getSupportDelegate().start(new HistoricalTasksDelegate());
                break;
            case 5:
                // The property table screen is created with an empty string argument, and the
                // table structure screen below with three empty strings and 0.
                DELEGATE.getSupportDelegate().start(PropertyTableDelegate.newInstance(""));
                break;
            case 6:
                DELEGATE.getSupportDelegate().start(TableStructureDelegate.newInstance("", "", "", 0));
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
