/*
 * Binds WorkOrder items to item_work_order rows. Each row shows the responsible user, the status
 * text, the description and the formatted creation time.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.List;

/**
 * 我的工单
 */

public class MyWorkOrderAdapter extends BaseMultiItemQuickAdapter<WorkOrder, BaseViewHolder> {

    /**
     * Only the MY_WORK_ORDER view type is registered. Each WorkOrder's item type must match it for
     * the row to inflate this layout.
     */
    public MyWorkOrderAdapter(List<WorkOrder> data) {
        super(data);
        addItemType(ItemType.MY_WORK_ORDER, R.layout.item_work_order);
    }


    @Override
    protected void convert(BaseViewHolder holder, WorkOrder item) {
        // Starts empty so that a row without a creation time shows a blank time instead of text
        // from another row.
        String time = "";
        // Only MY_WORK_ORDER rows are filled. Any other view type is left unbound.
        switch (holder.getItemViewType()) {

            case ItemType.MY_WORK_ORDER: //我的工单

               String name=item.getPrincipalSysUser();
               Dao_Content.work_order_status status =item.getStatus();
               String address=item.getDescription();

               if(item.getCreateTime()!=null){
                   // createTime must be a decimal number string, or Long.parseLong throws
                   // NumberFormatException. A null value skips formatting.
                   time = TimeUtil.longToTime(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd HH:mm:ss");
                }
                AppCompatTextView tv_name = (AppCompatTextView) holder.getView(R.id.tv_address_name);//名字
                AppCompatTextView tv_status = (AppCompatTextView) holder.getView(R.id.tv_address_status);//状态
                AppCompatTextView tv_address = (AppCompatTextView) holder.getView(R.id.tv_address_address);//地址
                AppCompatTextView tv_updateTime = (AppCompatTextView) holder.getView(R.id.tv_updateTime);//时间

                tv_name.setText("负责人：" + name);
                // status must be non-null, or getValue throws NullPointerException.
                tv_status.setText("状态：" + status.getValue());
                tv_address.setText(address);
                tv_updateTime.setText(time);

                break;
        }
    }
}
