/*
 * Binds group meter rows. Each ITEM_GROUP_METER_LIST entity is drawn with item_group_meter_select,
 * showing its NAME and a checkbox set from IS_CHECK; rows of other view types are left unbound.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.adapter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;

/**
 *    desc   :组表适配器类
 */
public class GroupMeterAdapter extends MultipleRecyclerAdapter {

    public GroupMeterAdapter(ArrayList<MultipleItemEntity> data) {
        super(data);
        // Only this view type has a layout registered, so only entities of this type can be
        // inflated.
        addItemType(ItemType.ITEM_GROUP_METER_LIST, R.layout.item_group_meter_select);
    }

    @Override
    protected void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_GROUP_METER_LIST:
                holder.setText(R.id.tv_title,entity.getField(MultipleFields.NAME).toString());
                // IS_CHECK is unboxed, so every entity must carry it as a Boolean. The click
                // listener rewrites it on each tap.
                boolean isCheck = entity.getField(MultipleFields.IS_CHECK);
                holder.setChecked(R.id.check_abnormal_dosage,isCheck);
                break;
            default:
                break;
        }
    }
}
