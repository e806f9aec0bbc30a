/*
 * Builds six identical sample entities of type LIST_ITEM_SELECTIONT_PROJECT_WATER with fixed id,
 * text, title and water-count strings. It appends them to the ENTITIES list inherited from
 * DataConverter and returns that list.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.converter;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class WaterSelectionProjeceConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // This method does not clear ENTITIES. A second call on the same instance therefore
        // returns twelve entries.
        for (int i = 0; i < 6; i++) {
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(ItemType.LIST_ITEM_SELECTIONT_PROJECT_WATER)
                    .setField(MultipleFields.ID, "1500")
                    .setField(MultipleFields.TEXT, "111000")
                    .setField(MultipleFields.TITLE, "示例项目")
                    .setField(GateControlFields.WATER_COUNT, "1500")
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
