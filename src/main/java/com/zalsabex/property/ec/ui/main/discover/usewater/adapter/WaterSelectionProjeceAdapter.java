/*
 * Binds project rows for a RecyclerView through BaseMultiItemQuickAdapter. The constructor
 * registers one item type with its layout, and convert fills three text views from the entity's
 * fields. An entity of any other type reaches the default branch and gets nothing set.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * Project rows of the project selection screen (item type 15): name, code and meter count.
 */
public class WaterSelectionProjeceAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public WaterSelectionProjeceAdapter(List<MultipleItemEntity> data) {
        // The list passed in is handed to the base adapter, which shows it as the adapter's data.
        super(data);
        // This is the only registered type, so every row uses item_selection_project.
        addItemType(ItemType.LIST_ITEM_SELECTIONT_PROJECT_WATER, R.layout.item_selection_project);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        // Returning MultipleViewHolder here is what lets convert receive that holder type.
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case ItemType.LIST_ITEM_SELECTIONT_PROJECT_WATER:
                // Each field is cast to String; a value stored under that key as another type
                // throws ClassCastException when the row is bound.
                holder.setText(R.id.tv_title, (String) entity.getField(MultipleFields.TITLE));
                holder.setText(R.id.tv_text, (String) entity.getField(MultipleFields.TEXT));
                // The count is read with the GateControlFields key, not a MultipleFields one, so
                // whatever builds these entities must store the count under that same key.
                holder.setText(R.id.tv_count, (String) entity.getField(GateControlFields.WATER_COUNT));
                break;
            default:
                break;
        }
    }
}
