/*
 * Handles taps on the meter-rule list: only a row whose bean id is 19 does anything, opening
 * BrandCollectionDelegate through the parent delegate's support delegate. Each tap also puts a
 * fresh ParentMeterBeanBuilder in the field, which this class never reads. Long and child clicks
 * are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable.BrandCollectionDelegate;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 仪表规则
 */
public class RuleDateOnClickListener extends SimpleClickListener {
    /**
     * Host screen whose parent delegate starts the brand screen.
     */
    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;

    public RuleDateOnClickListener(TyjDelegate DELEGATE, ListAdapter Adapter) {
        this.DELEGATE = DELEGATE;
        this.Adapter = Adapter;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the inherited baseQuickAdapter at the tapped position; any id
        // other than 19 falls out of the switch.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        switch (bean.getId()) {
            case 19:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new BrandCollectionDelegate());
                break;
        }
    }


    ParentMeterBeanBuilder mParentMeterBeanBuilder;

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
     * Rebinds every row from 0 to getItemCount.
     */
    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
    }
}
