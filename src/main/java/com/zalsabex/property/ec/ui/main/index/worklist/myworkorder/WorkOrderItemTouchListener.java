/*
 * Turns list taps into screen pushes. The delegate and type are fixed when the listener is built.
 * Each tap then looks up the row at the tapped position in the data of the adapter that reported
 * the click.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderDetailFragment;

import java.util.List;

/**
 * A tap on a work-order row opens its detail screen from the list's own screen; type is handed
 * to the detail screen unchanged.
 */
public class WorkOrderItemTouchListener extends SimpleClickListener {

    /**
     * The screen whose support delegate pushes the next fragment; it is held for the listener's
     * whole lifetime.
     */
    private final TyjDelegate DELEGATE;
    /**
     * Kept unchanged for every tap, so one listener passes the same type to all detail screens it
     * opens.
     */
    private final int type;

    public WorkOrderItemTouchListener(TyjDelegate delegate, int type) {
        this.DELEGATE = delegate;
        this.type = type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter.getData is raw, so the rows are read as RecordsBeanX without a check; an adapter
        // holding another row type fails with ClassCastException when the row is passed on.
        final List<MyWorkOrder.DataBean.RecordsBeanX> data = adapter.getData();
        // start pushes the fragment without a request code, so, unlike startForResult, no result
        // returns to the list.
        DELEGATE.getSupportDelegate().start(MyWorkOrderDetailFragment.newInstance(data.get(position), type));
    }

    /**
     * Long presses and child-view taps are left empty, so those gestures do nothing.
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
