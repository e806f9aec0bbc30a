package com.zalsabex.property.ec.ui.main.discover.usewater.converter;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Builds six identical placeholder rows for the water project selection list, each carrying fixed
 * ID, text, title and water count values. convert appends to the inherited ENTITIES list and does
 * not clear it first.
 */
public class WaterSelectionProjeceConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        for (int i = 0; i < 6; i++) {
            MultipleItemEntity user = MultipleItemEntity.builder()
                    .setItemType(ItemType.LIST_ITEM_SELECTIONT_PROJECT_WATER)
                    .setField(MultipleFields.ID, "1500")
                    .setField(MultipleFields.TEXT, "111000")
                    .setField(MultipleFields.TITLE, "示例项目")
                    .setField(GateControlFields.WATER_COUNT, "1500")
                    .build();
            ENTITIES.add(user);
        }
        return ENTITIES;
    }
}
