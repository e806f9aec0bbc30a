/*
 * Binds OrderRecordBean items into item_work_order_records rows under item type 10. The record
 * name fills both the handler name and the time views, and the record count fills the status view.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;

import java.util.List;

public class WorkOrderRecordsAdapter extends BaseMultiItemQuickAdapter<OrderRecordBean, BaseViewHolder> {

    public WorkOrderRecordsAdapter(List<OrderRecordBean> data) {
        super(data);
        // Type 10 is the only registered item type, so beans must report item type 10 to be drawn.
        addItemType(10, R.layout.item_work_order_records);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecordBean item) {
        // BaseViewHolder caches views by ID, so each lookup searches the row only the first time.
        TextView tvHandlerName = helper.getView(R.id.tv_handler_name);
        TextView tvHandleTime = helper.getView(R.id.tv_handle_time);
        TextView tvHandleStatus = helper.getView(R.id.tv_handle_status);
        tvHandlerName.setText(item.getRecordName());
        tvHandleTime.setText(item.getRecordName());
        tvHandleStatus.setText(item.getRecordCount());
    }
}
