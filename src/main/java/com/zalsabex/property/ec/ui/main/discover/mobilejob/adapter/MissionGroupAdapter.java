/*
 * Renders each UserTaskBean as an item_mission_group row, pairing the user's name in tv_name with
 * the task name in tv_task_name; values are set as given, with no null fallbacks.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.UserTaskBean;

public class MissionGroupAdapter extends BaseQuickAdapter<UserTaskBean, BaseViewHolder> {

    public MissionGroupAdapter() {
        super(R.layout.item_mission_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTaskBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_task_name, item.getTaskName());
    }
}
