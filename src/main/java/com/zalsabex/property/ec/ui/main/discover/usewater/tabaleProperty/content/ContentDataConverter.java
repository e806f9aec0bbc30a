/*
 * Builds content-pane rows, all of item type VERTICAL_CONTERNT_LIST. Each row carries a building
 * code in TEXT, a display name in NAME, a type in TYPE and the caller's item string in ITEM. Rows
 * come either from a server "data" array of buildings or, for two fixed categories, as a single
 * locally built row with an empty code. The ITEM value later decides, in ContentOnClickListener,
 * which screen a tap opens.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ContentDataConverter {

    public ArrayList<MultipleItemEntity> convert(String rawData, String item) {
        final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
        // Expects a top-level "data" array. Each element's buildingCode, buildingName and
        // buildingType become one row, in the order received, and an absent key gives a null
        // field.
        final JSONArray data = JSON.parseObject(rawData).getJSONArray("data");
        int SIZE = data.size();
        for (int i = 0; i < SIZE; i++) {
            final JSONObject JsonObject = data.getJSONObject(i);
            final String BUILDING_Code = JsonObject.getString("buildingCode");
            final String BUILDING_Name = JsonObject.getString("buildingName");
            final String BUILDING_TYPE = JsonObject.getString("buildingType");
            final MultipleItemEntity ENTITY = MultipleItemEntity.builder()
                    .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                    .setField(MultipleFields.TEXT, BUILDING_Code)
                    .setField(MultipleFields.NAME, BUILDING_Name)
                    .setField(MultipleFields.TYPE, BUILDING_TYPE)
                    .setField(MultipleFields.ITEM, item)
                    .build();

            ENTITIES.add(ENTITY);
        }
        return ENTITIES;
    }

    /**
     * Returns one row named "公共资产" with type "publicAsset", which matches the PUBLIC_ASSET value
     * that ContentDelegate checks.
     */
    public ArrayList<MultipleItemEntity> convertPublicAsset(String item) {
        final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
        // The code is empty because this category has no building behind it. The row still needs a
        // non-null TEXT, because the click listener calls toString on it.
        final String BUILDING_Code = "";
        final String BUILDING_Name = "公共资产";
        final String BUILDING_TYPE = "publicAsset";
        final MultipleItemEntity ENTITY = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                .setField(MultipleFields.TEXT, BUILDING_Code)
                .setField(MultipleFields.NAME, BUILDING_Name)
                .setField(MultipleFields.TYPE, BUILDING_TYPE)
                .setField(MultipleFields.ITEM, item)
                .build();

        ENTITIES.add(ENTITY);
        return ENTITIES;
    }

    /**
     * Works like convertPublicAsset but returns a single "工程施工" row with type "gongchengshigong".
     */
    public ArrayList<MultipleItemEntity> convertGongchengshigong(String item) {
        final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
        final String BUILDING_Code = "";
        final String BUILDING_Name = "工程施工";
        final String BUILDING_TYPE = "gongchengshigong";
        final MultipleItemEntity ENTITY = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                .setField(MultipleFields.TEXT, BUILDING_Code)
                .setField(MultipleFields.NAME, BUILDING_Name)
                .setField(MultipleFields.TYPE, BUILDING_TYPE)
                .setField(MultipleFields.ITEM, item)
                .build();

        ENTITIES.add(ENTITY);
        return ENTITIES;
    }

}
