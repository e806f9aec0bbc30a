/*
 * Ties one work order to its record grid. The order is fixed at construction, and each tap looks
 * up the tapped tile by position in the adapter's data and compares its name. A match pushes a
 * records fragment built from that tile and the order, and the remaining gesture callbacks are
 * empty.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderRecordsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;

import java.util.List;

/**
 * A tap on the "处理记录" tile of an order's record grid opens the order's handling records;
 * the other tiles do nothing.
 */
public class WorkOrderTouchListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    /**
     * The same order is passed on for every tile, so one listener serves the grid of a single
     * order only.
     */
    private final MyWorkOrder.DataBean.RecordsBeanX workOrder;

    public WorkOrderTouchListener(TyjDelegate delegate, MyWorkOrder.DataBean.RecordsBeanX workOrder) {
        this.DELEGATE = delegate;
        this.workOrder = workOrder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The raw getData list is read as OrderRecordBean without a check; a tile of another type
        // would fail with ClassCastException at getRecordName.
        List<OrderRecordBean> records = adapter.getData();
        // Calling equals on the literal keeps a null record name from throwing, and a name that
        // differs even by spacing does not match.
        if ("处理记录".equals(records.get(position).getRecordName())) {
            // Uses start rather than startForResult, so nothing comes back to the grid when the
            // records screen closes.
            DELEGATE.getSupportDelegate().start(WorkOrderRecordsFragment.newInstance(records.get(position), workOrder));
        }
    }

    /**
     * Long presses and child-view gestures are ignored.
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
