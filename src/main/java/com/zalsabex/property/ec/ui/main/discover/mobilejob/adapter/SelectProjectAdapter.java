/*
 * Lists projects by name only, using the item_choose_project row that the department list also
 * uses. tv_count is never written here.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;

public class SelectProjectAdapter extends BaseQuickAdapter<StructureBean.DataBean, BaseViewHolder> {
    public SelectProjectAdapter() {
        super(R.layout.item_choose_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getProjectName());
    }
}
