/*
 * Opens the next screen when a shortcut entry in SpecificProjectsDelegate's list is tapped.
 * onItemClick takes the tapped ListBean from the adapter, switches on its id, and pushes the
 * matching delegate through the owning delegate's support delegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.SpecificProjectsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalTasksDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.TableStructureDelegate;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 用水模块中具体项目 RecyclerView.Item点击事件
 */
public class SpecificProjectsOnClickListener extends SimpleClickListener {
    private final SpecificProjectsDelegate DELEGATE;

    public SpecificProjectsOnClickListener(SpecificProjectsDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
        selectData = new ArrayList<>();

    }
    private List<MultipleItemEntity> selectData ;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Treats the adapter's data as ListBean items, which holds for the ListAdapter built in
        // SpecificProjectsDelegate; an adapter with other item types would fail at the cast on the
        // next line.
        List<ListBean> data = adapter.getData();
        final ListBean bean = data.get(position);
        final int id = bean.getId();
        // Ids 3 to 6 match those assigned in SpecificProjectsDelegate.initOption; any other id
        // falls to default and opens nothing.
        switch (id){
            case 3:
                //数据->数据召测
                DELEGATE.getSupportDelegate().start(new DataRecallDelegate());
                break;
            case 4:
                //数据->历史任务
                DELEGATE.getSupportDelegate().start(new HistoricalTasksDelegate());
                break;
            case 5:
                //其他->资产水表
                DELEGATE.getSupportDelegate().start(PropertyTableDelegate.newInstance(""));
                break;
            case 6:
                //其他->表结构
                DELEGATE.getSupportDelegate().start(TableStructureDelegate.newInstance("","","",0));
                break;
            default:
                break;

        }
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
