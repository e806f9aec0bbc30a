/*
 * Binds rows of the pending vehicle list, registering one item type with its layout.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.adapter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleListFields;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class VehicleListAdapter extends MultipleRecyclerAdapter {
    public VehicleListAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.LIST_ITEM_VEHICLE, R.layout.arrow_item_vehicle);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case ItemType.LIST_ITEM_VEHICLE:
                // Only rows with status "1" get their plate number and the pending label. Rows
                // with any other status get nothing beyond what super.convert binds.
                if ("1".equals(entity.getField(VehicleListFields.STATUS))) {
                    holder.setText(R.id.tv_plateNo, entity.getField(VehicleListFields.PLATE_NO).toString());
                    holder.setText(R.id.tv_state, "未审核");
                }
                break;
            default:
                break;
        }
    }
}
