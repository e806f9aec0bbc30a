/*
 * Lists the stations of a department, writing each station's name and code into two text views of
 * the item_select_station row.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;

public class SelectStationAdapter extends BaseQuickAdapter<StructureBean.DataBean.ProjectChildBean.DepartmentChildBean, BaseViewHolder> {
    public SelectStationAdapter() {
        super(R.layout.item_select_station);
    }

    @Override
    protected void convert(BaseViewHolder helper, StructureBean.DataBean.ProjectChildBean.DepartmentChildBean item) {
        helper.setText(R.id.tv_name, item.getStationName());
        helper.setText(R.id.tv_code, item.getStationCode());
    }
}
