/*
 * Produces recycler rows from fixed literal values rather than from a response: three identical
 * entries with the same ID, text, title and water count.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class MeterTakingConverter extends DataConverter{
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        for (int i = 0; i < 3; i++) {

            final MultipleItemEntity ENTITY = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID,"1500")
                            .setField(MultipleFields.TEXT,"111000")
                            .setField(MultipleFields.TITLE,"桃源居项目")
                            .setField(GateControlFields.WATER_COUNT,"1500")
                            .build();
            // Rows are appended to the ENTITIES list inherited from DataConverter, and that same
            // list is returned. Each call therefore adds three rows to whatever the list already
            // holds.
            ENTITIES.add(ENTITY);
        }
        return ENTITIES;
    }
}
