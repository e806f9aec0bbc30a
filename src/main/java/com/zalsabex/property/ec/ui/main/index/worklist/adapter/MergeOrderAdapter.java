/*
 * Shows work-order projects as rows to pick for a merge. Each row has a check box, the project
 * name, its type name from the local database, the creation time, and the state name colored by
 * state id. Selection lives in each record's selected flag, and a tap on a box clears every other
 * record's flag before toggling its own, so after any tap at most one record is selected.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;

import java.util.List;

public class MergeOrderAdapter extends BaseMultiItemQuickAdapter<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean, BaseViewHolder> {

    public MergeOrderAdapter(List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> data) {
        super(data);
        // Only item type 12 has a layout registered here, so records must report that type to be
        // bound with this row layout.
        addItemType(12, R.layout.item_work_order_merge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_order_merge);
        TextView tvName = helper.getView(R.id.tv_project_name);
        TextView tvType = helper.getView(R.id.tv_project_type);
        TextView tvTime = helper.getView(R.id.tv_project_time);
        TextView tvStatus = helper.getView(R.id.tv_status);

        // State 0 is shown in bisque, 1 in blue, and any other id in gray.
        switch (item.getWorkOrderProjectStateID()) {
            case 0:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bisque));
                break;
            case 1:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_blue));
                break;
            default:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                break;
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the holder's current layout position rather than one captured
                // at bind time. Tapping the already selected box clears it, which leaves nothing
                // selected.
                for (int i = 0; i < getData().size(); i++) {
                    if (i != helper.getLayoutPosition()) {
                        getData().get(i).setSelected(false);
                    }
                }
                item.setSelected(!item.isSelected());
                // A full refresh is needed because other rows' flags may have just changed.
                notifyDataSetChanged();
            }
        });
        // Setting the box after attaching the click listener is harmless, because setChecked does
        // not fire a click listener.
        checkBox.setChecked(item.isSelected());
        // The type name is looked up by type id from the database singleton on every bind.
        String type = WorkOrderProjectType_Db.getInstance().getProjectTypeName(item.getWorkOrderProjectTypeID());
        tvType.setText(type);
        tvName.setText(item.getWorkOrderProjectName());
        tvTime.setText(item.getWorkOrderProjectCreateTime());
        tvStatus.setText(item.getWorkOrderProjectStateName());
    }
}
