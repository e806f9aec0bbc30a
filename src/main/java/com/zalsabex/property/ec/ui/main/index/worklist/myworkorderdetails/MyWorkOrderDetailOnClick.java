/*
 * Handles taps on the rows of a work order's record list. The tapped row's record name picks the
 * action: "处理记录" opens WorkOrderRecordsFragment with that row and the work order passed in at
 * construction, while "合并记录" or any other name does nothing. Long clicks and clicks on child views
 * are ignored.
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
 * 工单记录列表子项监听类
 */

public class MyWorkOrderDetailOnClick extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;

    /**
     * @param DELEGATE 当前的fragment
     * @param recordsBeanXES  数据对象
     */
    public MyWorkOrderDetailOnClick(TyjDelegate DELEGATE, MyWorkOrder.DataBean.RecordsBeanX recordsBeanXES) {
        this.DELEGATE = DELEGATE;
        recordsBeanX = recordsBeanXES;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter holds OrderRecordBean items; position indexes straight into that
        // list.
        List<OrderRecordBean> orderRecordBeans = adapter.getData();
        switch (orderRecordBeans.get(position).getRecordName()){
            case "合并记录":
                break;
            case "处理记录":
                // Pushed onto the current delegate's stack through getSupportDelegate, so the
                // records screen opens on top of this one.
                DELEGATE.getSupportDelegate().start(WorkOrderRecordsFragment.newInstance(orderRecordBeans.get(position),recordsBeanX));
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
