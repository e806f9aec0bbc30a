/*
 * Binds OrderRecordBean items to item_order_record rows, each showing a record count and a record
 * name.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.WorkListType;

import java.util.List;

/**
 * 受理&工单
 */

public class OrderRecordAdapter extends BaseMultiItemQuickAdapter<OrderRecordBean,BaseViewHolder>{

    public OrderRecordAdapter(List<OrderRecordBean> data) {
        super(data);
        // Only the ORDER_RECORD view type is registered. The beans' item type must match it to use
        // this layout.
        addItemType(WorkListType.ORDER_RECORD, R.layout.item_order_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecordBean item) {
        // Rows of any other view type are left unbound.
        switch (helper.getItemViewType()) {
            case WorkListType.ORDER_RECORD:

                ImageView view_record = helper.getView(R.id.iv_image);
                TextView view_record_count = helper.getView(R.id.tv_count);
                TextView view_record_name = helper.getView(R.id.tv_record_name);

                // The count and name are written to the row exactly as the bean returns them.
                view_record_count.setText(item.getRecordCount());
                view_record_name.setText(item.getRecordName());


                break;
        }
    }




}
