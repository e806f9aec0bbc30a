/*
 * Lists department staff for picking one person, showing the name and a line with group and
 * station. Unlike the multi-select list, it keeps no selection state and sets no click handling.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;

public class SingleSelectPersonAdapter extends BaseQuickAdapter<DepartmentPersonBean.DataBean, BaseViewHolder> {
    public SingleSelectPersonAdapter() {
        super(R.layout.item_single_choose_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentPersonBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getStaffName());
        // Joins group and station with three spaces. Java string concatenation shows a null value
        // as the text null.
        String groupAndStation = item.getGroupName()+"   "+item.getStationName();
        helper.setText(R.id.tv_group,groupAndStation);
    }
}
