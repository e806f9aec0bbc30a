/*
 * Renders a selectable list of buildings from a list of Build_Table items, one registered row
 * layout per item. Each row shows the building name and a check box whose state is copied from the
 * item's check flag every time the row is bound.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class SelectWatchPropertyAdapter extends BaseMultiItemQuickAdapter<Build_Table, MultipleViewHolder> {


    public SelectWatchPropertyAdapter(List<Build_Table> data) {
        super(data);
        // 26: 楼栋列表条目类型
        addItemType(ItemType.HOUSE_ITEM_LIST, R.layout.item_house_select);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Build_Table item) {
        switch (helper.getItemViewType()) {
            case ItemType.HOUSE_ITEM_LIST:
                helper.setText(R.id.tv_title, item.getBuildingName());
                // Reading the flag from the item on every bind keeps a recycled row view from
                // showing the previous row's check state. To change what is shown, change the
                // item's flag and rebind the row.
                final boolean isCheck = item.getCheck();
                helper.setChecked(R.id.check_abnormal_dosage, isCheck);

                break;
            // Only HOUSE_ITEM_LIST is registered in the constructor, so rows of any other view
            // type are left unbound.
            default:
                break;
        }
    }
}
