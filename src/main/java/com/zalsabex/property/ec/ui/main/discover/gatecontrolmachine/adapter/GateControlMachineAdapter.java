/*
 * Binds each gate-control-machine list entry to the item_gate_control_machine row. The constructor
 * registers that layout for ITEM_GATE_CONTROL_MACHINE, and convert reads the project name, project
 * address and the two machine counts from the entity's fields and writes them into the row's text
 * views. Entities of any other view type get only what the base convert does.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class GateControlMachineAdapter extends MultipleRecyclerAdapter {
    public GateControlMachineAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_GATE_CONTROL_MACHINE, R.layout.item_gate_control_machine);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        // Only the type registered in the constructor has a branch. The fields are copied as
        // strings straight into the text views, so the counts appear exactly as stored on the
        // entity, with no formatting.
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_GATE_CONTROL_MACHINE:
                String id = entity.getField(MultipleFields.ID);
                String projectAddress = entity.getField(MultipleFields.TEXT);
                String projectName = entity.getField(MultipleFields.TITLE);
                String mkCount = entity.getField(GateControlFields.MK_COUNT);
                String mkOnLineCount = entity.getField(GateControlFields.MK_ON_LINE_COUNT);
                holder.setText(R.id.tv_projectName, projectName);
                holder.setText(R.id.tv_projectAddress, projectAddress);
                holder.setText(R.id.tv_mk_count, mkCount);
                holder.setText(R.id.tv_OnLine_count, mkOnLineCount);
                break;
            default:
                break;
        }
    }

}
