/*
 * Binds building rows to the vertical content list. The constructor registers one item type with
 * its layout, and convert fills each row's name view from the entity's NAME field. Every entity
 * built by ContentDataConverter carries this item type.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ContentAdapter extends MultipleRecyclerAdapter {
    private final PropertyTableDelegate DELEGATE;

    protected ContentAdapter(List<MultipleItemEntity> data, PropertyTableDelegate delegate) {
        super(data);
        this.DELEGATE = delegate;
        // Only VERTICAL_CONTERNT_LIST is registered here, which matches the ITEM_TYPE the
        // converter sets on each entity it builds.
        addItemType(ItemType.VERTICAL_CONTERNT_LIST, R.layout.item_vertical_content_list);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        // Rows of any other view type are left as the base adapter bound them.
        switch (holder.getItemViewType()) {
            case ItemType.VERTICAL_CONTERNT_LIST:
                final String buildingName = entity.getField(MultipleFields.NAME);
                holder.setText(R.id.tv_vertical_item_name, buildingName);
                break;
            default:
                break;
        }
    }
}
