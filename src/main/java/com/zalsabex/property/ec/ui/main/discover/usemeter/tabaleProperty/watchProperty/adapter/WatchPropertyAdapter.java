/*
 * Renders a list of buildings from Build_Table items, one registered row layout per item. Each row
 * shows the building name on one text view and the item's getMeterSize() value on the other.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class WatchPropertyAdapter extends BaseMultiItemQuickAdapter<Build_Table, MultipleViewHolder> {


    public WatchPropertyAdapter(List<Build_Table> data) {
        super(data);
        // 26: 楼栋列表条目类型
        addItemType(ItemType.HOUSE_ITEM_LIST, R.layout.house_item_layout);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Build_Table item) {
        switch (helper.getItemViewType()) {
            case ItemType.HOUSE_ITEM_LIST:
                helper.setText(R.id.tv_arrow_text, item.getBuildingName());
                // Concatenating with an empty string turns the value into text. If the value is
                // numeric, this shows it as written instead of passing it to a resource-id setText
                // overload.
                helper.setText(R.id.tv_arrow_value, item.getMeterSize() + "");
                break;
            default:
                break;
        }
    }
}
