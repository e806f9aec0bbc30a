/*
 * Works the same single-choice merge list as the project version, but over the user's work orders.
 * Each row shows the address, creation time, a status label and the first-level type name. The
 * selected flag on each record carries the choice, and a tap clears all other flags before
 * toggling its own.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ui.recycler.ItemType;

import java.util.List;

public class MergeOrderFromProjectAdapter extends BaseMultiItemQuickAdapter<MyWorkOrder.DataBean.RecordsBeanX, BaseViewHolder> {

    public MergeOrderFromProjectAdapter(List<MyWorkOrder.DataBean.RecordsBeanX> data) {
        super(data);
        addItemType(ItemType.MY_WORK_ORDER, R.layout.item_work_order_merge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MyWorkOrder.DataBean.RecordsBeanX item) {
        CheckBox checkBox = helper.getView(R.id.cb_order_merge);
        TextView tvName = helper.getView(R.id.tv_project_name);
        TextView tvType = helper.getView(R.id.tv_project_type);
        TextView tvTime = helper.getView(R.id.tv_project_time);
        TextView tvStatus = helper.getView(R.id.tv_status);

        //设置工单地址
        tvName.setText(item.getWorkOrderAddress());
        //设置创建时间
        tvTime.setText(item.getCreateTime());
        //设置状态
        String status = "";
        // Status "1" gets a blue label, "2" gray and "3" bisque. Any other string leaves the label
        // empty and keeps whatever text color the recycled view already had, and a null status
        // throws, as a switch on a null String does.
        switch (item.getStatus()){
            case "1":
                status = "处理中";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_blue));
                break;
            case "2":
                status = "完成";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                break;
            case "3":
                status = "待接收";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bisque));
                break;
        }
        tvStatus.setText(status);
        //设置工单类型
        tvType.setText(item.getWorkOrderType().getOneLevelName());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Other records are cleared by their current layout position, and a second tap on
                // the selected row leaves none selected.
                for (int i = 0; i < getData().size(); i++) {
                    if (i != helper.getLayoutPosition()) {
                        getData().get(i).setSelected(false);
                    }
                }
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
        // Applied after the listener, which setChecked does not trigger.
        checkBox.setChecked(item.isSelected());
    }
}
