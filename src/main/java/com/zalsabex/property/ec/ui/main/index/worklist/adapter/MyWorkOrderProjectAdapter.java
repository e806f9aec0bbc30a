/*
 * Binds work-order project records into rows of the item_work_order2 layout, through a multi-type
 * quick adapter. In each row, the record's state ID picks the color of the status text. Its type
 * ID is looked up in the project-type database singleton to get a type name. The project name,
 * creation time and state name fill the other text views. The first type tag appears only when a
 * name comes back from the lookup, and the second type tag is hidden on every row.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;

import java.util.List;

/**
 * 我的工单的适配器类
 */
public class MyWorkOrderProjectAdapter extends BaseMultiItemQuickAdapter<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean, BaseViewHolder> {

    public MyWorkOrderProjectAdapter(List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> data) {
        super(data);
        // Type 12 is the only registered item type, so a record must report item type 12 to be
        // drawn with this layout.
        addItemType(12, R.layout.item_work_order2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean item) {
        TextView tvOrderAddress = helper.getView(R.id.tv_order_address);
        TextView tvMerge = helper.getView(R.id.tv_merge);
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        TextView tvType1 = helper.getView(R.id.tv_order_type1);
        TextView tvType2 = helper.getView(R.id.tv_order_type2);
        //当状态为等待接受,不为已接收时显示
        //处理中显示(背景色不一样)
        //当状态为finish时显示完成
        switch (item.getWorkOrderProjectStateID()) {
            case 0://待接收
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bisque));
                break;
            case 1://处理中
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_blue));
                break;
            // Any state ID other than 0 or 1 falls through to gray, not only the finished state.
            default://完成
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                break;
        }
        // The database lookup runs on every bind. A null or empty result hides the first type tag
        // below.
        String type = WorkOrderProjectType_Db.getInstance().getProjectTypeName(item.getWorkOrderProjectTypeID());
        tvOrderAddress.setText(item.getWorkOrderProjectName());
        tvOrderTime.setText(item.getWorkOrderProjectCreateTime());
        tvStatus.setText(item.getWorkOrderProjectStateName());
        // TextUtils.isEmpty treats null and "" alike. Both branches set visibility, so a recycled
        // row never keeps the tag state of the row it showed before.
        if (!TextUtils.isEmpty(type)) {
            tvType1.setText(type);
            tvType1.setVisibility(View.VISIBLE);
        } else {
            tvType1.setVisibility(View.GONE);
        }
        // The second type tag is hidden unconditionally for every project record.
        tvType2.setVisibility(View.GONE);
    }
}
