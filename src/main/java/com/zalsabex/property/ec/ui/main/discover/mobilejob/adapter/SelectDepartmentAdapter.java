/*
 * Lists a project's departments by name, each with the number of child entries it holds. A null
 * child list counts as 0, so tv_count always shows a number. It shares the item_choose_project row
 * layout with SelectProjectAdapter.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;

import java.util.List;

public class SelectDepartmentAdapter extends BaseQuickAdapter<StructureBean.DataBean.ProjectChildBean, BaseViewHolder> {
    public SelectDepartmentAdapter() {
        super(R.layout.item_choose_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean.DataBean.ProjectChildBean item) {
        helper.setText(R.id.tv_name, item.getDepartmentName());
        List<StructureBean.DataBean.ProjectChildBean.DepartmentChildBean> list = item.getDepartmentChild();
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        helper.setText(R.id.tv_count, String.valueOf(count));
    }
}
