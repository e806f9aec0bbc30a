/*
 * Lists projects from the structure data, showing only each project's name in the shared
 * choose-project row layout. No selection state or click handling is kept here.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;

public class SelectProjectAdapter extends BaseQuickAdapter<StructureBean.DataBean, BaseViewHolder> {
    public SelectProjectAdapter() {
        super(R.layout.item_choose_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getProjectName());
    }
}
