/*
 * Opens a work-order detail screen when a list row is tapped. It reads the tapped item from the
 * adapter's data as a MyWorkOrder.DataBean.RecordsBeanX and passes it, with the type given at
 * construction, to MyWorkOrderDetailFragment. The detail screen is started through the grandparent
 * fragment.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderDetailFragment;

import java.util.List;

/**
 * 我的工单内容点击
 */

public class MyWorkOrderOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * Passed unchanged to every detail screen this listener opens.
     */
    private int type;

    public MyWorkOrderOnClickListener(TyjDelegate delegate,int type) {
        this.DELEGATE = delegate;
        this.type = type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold RecordsBeanX items. Any other element type makes the
        // assignment below throw ClassCastException.
        final List<MyWorkOrder.DataBean.RecordsBeanX> data =  adapter.getData();
        final MyWorkOrder.DataBean.RecordsBeanX bean = data.get(position);

        // If either the parent or the grandparent fragment is missing, the tap is ignored. The
        // grandparent must be a BaseBottomDelegate.
        if(DELEGATE.getParentFragment() !=null && DELEGATE.getParentFragment().getParentFragment()!=null){
            ((BaseBottomDelegate) DELEGATE.getParentFragment().getParentFragment()).startBrotherFragment(MyWorkOrderDetailFragment.newInstance(bean, type));
        }
    }

    /**
     * Long clicks and child-view clicks are accepted and do nothing.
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
