/*
 * Renders a list of Build_Table rows in the item_house_select layout, each showing the building
 * name and a checkbox whose state comes from that row's own check flag.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 *功能描述：楼栋选择列表适配器
 */

public class SelectWatchPropertyAdapter extends BaseMultiItemQuickAdapter<Build_Table, MultipleViewHolder>{

    public SelectWatchPropertyAdapter(List<Build_Table> data) {
        super(data);
        //楼栋条目类型
        addItemType(ItemType.HOUSE_ITEM_LIST, R.layout.item_house_select);

    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Build_Table item) {
        switch (helper.getItemViewType()) {
            case ItemType.HOUSE_ITEM_LIST:
                //控件
                helper.setText(R.id.tv_title, item.getBuildingName());
                // The checkbox is set from the item on every bind, so a recycled row shows its
                // current item's state instead of keeping the previous row's tick.
                boolean isCheck = item.getCheck();
                helper.setChecked(R.id.check_abnormal_dosage,isCheck) ;
                break;
            default:
                break;
        }
    }
}
