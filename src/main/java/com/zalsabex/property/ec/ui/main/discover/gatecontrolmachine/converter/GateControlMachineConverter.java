/*
 * Turns a JSON reply that holds a "data" array of projects into list entities for the gate machine
 * list. convert reads each project's id, name, address and two machine counts as strings. It
 * stores them under shared MultipleFields keys and gate-specific GateControlFields keys. Each
 * entity is appended to the inherited ENTITIES list in array order, and that list is returned.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 功能描述:闸机管理list
 */
public class GateControlMachineConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Parses the raw text from getJsonData and takes its "data" array, then the loop reads
        // each element as an object.
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            String projectId = data.getString("projectId");
            String projectName = data.getString("projectName");
            String projectAddress = data.getString("projectAddress");
            // The counts are read with getString, so a numeric value such as 3 is stored as the
            // text "3".
            String mkcount = data.getString("mkCount");
            String mkOnLinecount = data.getString("mkOnLineCount");
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(ItemType.ITEM_GATE_CONTROL_MACHINE)
                    .setField(MultipleFields.ID, projectId)
                    .setField(MultipleFields.TEXT, projectAddress)
                    .setField(MultipleFields.TITLE, projectName)
                    .setField(GateControlFields.MK_COUNT,mkcount)
                    .setField(GateControlFields.MK_ON_LINE_COUNT,mkOnLinecount)
                    .build();
            // Entities are appended without clearing the list first, so the returned list holds
            // whatever it already held plus these items.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
