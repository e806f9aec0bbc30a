package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the building structure into the left menu rows (item type 5): name, building code, the
 * building type ContentDelegate switches on, and the item handed on. The first row starts
 * selected, matching the adapter's first selected position.
 */
public class VerticalListDataConverter {

    public ArrayList<MultipleItemEntity> convert(String response, String item) {
        final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
        final JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.VERTICAL_MENU_LIST)
                        .setField(MultipleFields.NAME, data.getString("buildingName"))
                        .setField(MultipleFields.TEXT, data.getString("buildingCode"))
                        .setField(MultipleFields.TYPE, data.getString("buildingType"))
                        .setField(MultipleFields.ITEM, item)
                        .setField(MultipleFields.TAG, i == 0)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
