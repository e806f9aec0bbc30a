/*
 * The server's work order detail.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;

public class WorkOrderResponse {
    /**
     * Reuses the record type of the work order list, MyWorkOrder.DataBean.RecordsBeanX, so a
     * detail carries the same fields as a list entry.
     */
    private MyWorkOrder.DataBean.RecordsBeanX data;

    public MyWorkOrder.DataBean.RecordsBeanX getData() {
        return data;
    }

    public void setData(MyWorkOrder.DataBean.RecordsBeanX data) {
        this.data = data;
    }

}
