/*
 * Builds three identical entities with fixed id, text, title and water-count fields for the
 * meter-taking list, appending them to the inherited ENTITIES list and returning that list.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter;

import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class MeterTakingConverter extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        for (int i = 0; i < 3; i++) {

            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(MultipleFields.ID, "1500")
                    .setField(MultipleFields.TEXT, "111000")
                    .setField(MultipleFields.TITLE, "示例花园项目")
                    .setField(GateControlFields.WATER_COUNT, "1500")
                    .build();
            // ENTITIES is not cleared in this method, so each call appends three more entries.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }





}
