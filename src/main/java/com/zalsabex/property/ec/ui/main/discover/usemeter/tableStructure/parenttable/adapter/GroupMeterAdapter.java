/*
 * Recycler adapter for the group-meter list. It registers one row type with its layout, shows the
 * NAME field as that row's title and sets the checkbox from IS_CHECK, so a row redraw shows the
 * selection held in the entity.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.adapter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;

/**
 * 组表选择 Adapter
 */

public class GroupMeterAdapter extends MultipleRecyclerAdapter {

    public GroupMeterAdapter(ArrayList<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_GROUP_METER_LIST, R.layout.item_group_meter_select);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int type = holder.getItemViewType();
        switch (type) {
            case ItemType.ITEM_GROUP_METER_LIST: {
                // NAME must be non-null, and IS_CHECK is unboxed by setChecked, so it must be
                // non-null too; rows of any other type are left unbound.
                holder.setText(R.id.tv_title, entity.getField(MultipleFields.NAME).toString());
                Boolean isCheck = entity.getField(MultipleFields.IS_CHECK);
                holder.setChecked(R.id.check_abnormal_dosage, isCheck);
            }
            break;
            default:
                break;
        }
    }
}
