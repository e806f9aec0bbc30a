/*
 * Reads the JSON text held by the DataConverter base, takes its "data" array and builds one list
 * entity per element with the group name and code. Each entity is added to the inherited ENTITIES
 * list, which convert returns. When the array is absent or empty, the list comes back with
 * whatever it already held.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the group meter list into item type 34 entities (name and code), all of them unchecked.
 */
public class GroupMeterConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // getJSONArray returns null when "data" is missing, and ObjectUtils.isEmpty treats null
        // like an empty array, so the loop is skipped.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // getString yields null for a missing key, so an element without groupName or
                // groupCode still becomes a row with a null name or code.
                final JSONObject data = dataArray.getJSONObject(i);
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_GROUP_METER_LIST)
                        .setField(MultipleFields.NAME, data.getString("groupName"))
                        .setField(MultipleFields.CODE, data.getString("groupCode"))
                        .setField(MultipleFields.IS_CHECK, false)
                        .build();
                // The list is not cleared before adding, so the rows accumulate in the inherited
                // list that is returned below.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
