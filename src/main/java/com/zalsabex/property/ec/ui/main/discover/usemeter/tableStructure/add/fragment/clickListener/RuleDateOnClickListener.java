/*
 * Handles taps on the accounting-rule list. Only row id 20 reacts, opening the brand collection
 * page through the parent delegate's support delegate, and every other id falls through to the
 * empty default. A new ParentMeterBeanBuilder is stored on each click. Long clicks and child
 * clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable.BrandCollectionDelegate;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 核算规则
 */
public class RuleDateOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;
    ParentMeterBeanBuilder mParentMeterBeanBuilder;

    public RuleDateOnClickListener(TyjDelegate DELEGATE, ListAdapter mAdapter) {
        this.DELEGATE = DELEGATE;
        this.Adapter = mAdapter;


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取所有的数据
        List<ListBean> data = baseQuickAdapter.getData();
        //根据Position拿到点击的哪一行
        ListBean bean = data.get(position);
        mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        // Switching on the bean id rather than the position keeps the behaviour tied to the row
        // even if rows are added or reordered.
        switch (bean.getId()) {
            //品牌库
            case 20:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new BrandCollectionDelegate());
                break;
            default:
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

    /**
     * Redraws all rows; a public hook for whoever owns the adapter.
     */
    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());

    }
}
