/*
 * Binds "my work order" records into item_work_order2 rows, registered under
 * ItemType.MY_WORK_ORDER. The address, creation time and first-level type name of each record fill
 * text views. Its status string code chooses a Chinese label and a text color, and an isMerge
 * value of 1 shows the merge tag. The label is stored in the instance field status before it is
 * set on the status view.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ui.recycler.ItemType;

import java.util.List;

/**
 * 我的工单的适配器类
 */
public class MyWorkOrderRecordsAdapter extends BaseMultiItemQuickAdapter<MyWorkOrder.DataBean.RecordsBeanX, BaseViewHolder> {
    /**
     * One field shared by all rows. Convert writes it for status codes "1", "2" and "3" and then
     * reads it into the status view.
     */
    String status;

    public MyWorkOrderRecordsAdapter(List<MyWorkOrder.DataBean.RecordsBeanX> data) {
        super(data);
        addItemType(ItemType.MY_WORK_ORDER, R.layout.item_work_order2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyWorkOrder.DataBean.RecordsBeanX item) {
        TextView tvOrderAddress = helper.getView(R.id.tv_order_address);
        TextView tvOrderMerge = helper.getView(R.id.tv_merge);
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        TextView tvType1 = helper.getView(R.id.tv_order_type1);
        // getWorkOrderType() must be non-null, because getOneLevelName is called on it directly.
        tvType1.setText(item.getWorkOrderType().getOneLevelName());
        tvOrderAddress.setText(item.getWorkOrderAddress());
        tvOrderTime.setText(item.getCreateTime());
        // Status codes are strings, so the switch compares with equals. "1" means processing
        // (blue), "3" awaiting acceptance (bisque) and "2" finished (gray).
        switch (item.getStatus()) {
            case "1":
                status = "处理中";
                //处理中
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_blue));
                break;
            case "3":
                status = "待接收";
                //待接收
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bisque));
                break;
            case "2":
                status = "完成";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                break;
        }
        tvStatus.setText(status);
        //当状态为等待接收,不为已接收时显示
        //处理中显示(背景色不一样)
        //当状态为finish时显示完成
        if (item.getIsMerge() == 1) {
            tvOrderMerge.setVisibility(View.VISIBLE);
        } else {
            tvOrderMerge.setVisibility(View.GONE);
        }
    }
}
