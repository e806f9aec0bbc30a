/*
 * Binds each area item to a row of the item_parent_propert layout, showing only its region name.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AreaListBean;

public class AreaAdapter extends BaseQuickAdapter<AreaListBean.AreaItem, BaseViewHolder> {


    public AreaAdapter() {
        super(R.layout.item_parent_propert);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AreaListBean.AreaItem item) {
        // The region name is shown exactly as returned, with no default text put in its place when
        // it is null or empty.
        String name = item.getRegionName();

        baseViewHolder.setText(R.id.tv_name, name);

    }
}
