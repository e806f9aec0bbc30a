/*
 * Lists the child departments of a structure entry. Each row's text is bound to the department
 * name, using the same row layout as the project list, and no click handling is set here.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;

public class SelectDepartmentAdapter extends BaseQuickAdapter<StructureBean.DataBean.ChildrenBean, BaseViewHolder> {
    public SelectDepartmentAdapter() {
        super(R.layout.item_choose_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_name,item.getDepartmentName());
    }
}
