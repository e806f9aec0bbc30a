/*
 * Shows work orders as selectable cards with type, address, description, creation time, handler
 * and status. Selection is single-choice: tapping a card clears the selected flag on every order
 * in the adapter data, sets the tapped one and redraws the whole list. The checkbox only forwards
 * its click to the card.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.annotation.SuppressLint;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;

import java.util.List;

public class SelectOrderAdapter extends BaseQuickAdapter<MyWorkOrder.DataBean.RecordsBeanX, BaseViewHolder> {

    public SelectOrderAdapter() {
        super(R.layout.item_select_order);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrder.DataBean.RecordsBeanX item) {
        String typeText = "";
        if (item.getWorkOrderType().getOneLevelName() != null) {
            typeText = item.getWorkOrderType().getOneLevelName();
        }
        String address = "";
        if (item.getWorkOrderAddress() != null) {
            address = item.getWorkOrderAddress();
        }
        String describe = "";
        if (item.getContent() != null) {
            describe = item.getContent();
        }
        String orderTime = "";
        if (item.getCreateTime() != null) {
            orderTime = item.getCreateTime();
        }
        String handler = "负责人：";
        if (item.getHandlerName() != null) {
            handler = "负责人：" + item.getHandlerName();
        }
        String status = "";
        // Status codes "1", "2" and "3" map to labels padded with spaces. Any other code leaves
        // tv_status empty.
        switch (item.getStatus()) {
            case "1":
                status = " 处理中 ";
                break;
            case "2":
                status = " 完成 ";
                break;
            case "3":
                status = " 待接收 ";
                break;
        }

        TextView mReception = helper.getView(R.id.tv_reception);
        TextView mMerge = helper.getView(R.id.tv_merge);
        TextView mTurn = helper.getView(R.id.tv_turn);
        TextView mAddress = helper.getView(R.id.tv_order_address);
        TextView mEmpty = helper.getView(R.id.tv_blank);

        helper.setText(R.id.tv_order_address, address);
        // tv_blank's width is only known after layout, so it is read in a posted runnable and then
        // used as the address view's maximum width. For example, a measured width of 300 px caps
        // the address at 300 px.
        mEmpty.post(() -> {
            int count = mEmpty.getMeasuredWidth();
            mAddress.setMaxWidth(count);
        });

        helper.setText(R.id.tv_status, status);
        helper.setText(R.id.tv_describe, describe);
        helper.setText(R.id.tv_order_time, orderTime);
        helper.setText(R.id.tv_handler, handler);
        helper.setText(R.id.tv_order_type1, typeText);

        CheckBox cb = helper.getView(R.id.check_box);
        cb.setChecked(item.isSelected());
        // 设置点击事件
        helper.itemView.setOnClickListener(v -> {
            // 获取当前item的位置
            int position = helper.getAdapterPosition();
            // 获取所有数据
            List<MyWorkOrder.DataBean.RecordsBeanX> list = getData();
            // 取消所有选中状态
            for (int i = 0; i < list.size(); i++) {
                // Every flag is cleared before the toggle, so the toggle always sets the tapped
                // order to true and a tap on an already selected card keeps it selected.
                // notifyDataSetChanged is used because the previously selected card may be
                // anywhere in the list.
                list.get(i).setSelected(false);
            }
            // 设置当前item为选中状态
            list.get(position).setSelected(!list.get(position).isSelected());
            // 刷新RecyclerView
            notifyDataSetChanged();
        });

        // Routing the checkbox click through the card's click keeps the single-choice rule in one
        // place.
        cb.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
    }
}
