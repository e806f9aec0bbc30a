/*
 * Turns building data into list entities for the content pane. convert maps a server response, and
 * the other two methods each build a one-row list with a fixed label and a TYPE equal to
 * ContentDelegate's publicAsset or gongchengshigong constant. Every entity gets the
 * VERTICAL_CONTERNT_LIST item type and carries the caller's item string in ITEM, which
 * ContentOnClickListener later compares against "add".
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ContentDataConverter {

    public ArrayList<MultipleItemEntity> convert(String response, String item) {
        final ArrayList<MultipleItemEntity> dataList = new ArrayList<>();

        // Expects a top-level object holding a "data" array, and an empty array yields an empty
        // list. For example,
        // {"data":[{"buildingCode":"B1","buildingName":"Tower","buildingType":"house"}]} gives one
        // entity with TEXT B1, NAME Tower and TYPE house.
        final JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            final String buildingCode = data.getString("buildingCode");
            final String buildingName = data.getString("buildingName");
            final String buildingType = data.getString("buildingType");
            // TEXT holds the building code, which ContentOnClickListener passes as the second
            // argument when it opens a detail page.
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                    .setField(MultipleFields.TEXT, buildingCode)
                    .setField(MultipleFields.NAME, buildingName)
                    .setField(MultipleFields.TYPE, buildingType)
                    .setField(MultipleFields.ITEM, item)
                    .build();
            dataList.add(entity);
        }

        return dataList;
    }

    public ArrayList<MultipleItemEntity> convertPublicAsset(String item) {
        final ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                .setField(MultipleFields.TEXT, "")
                .setField(MultipleFields.NAME, "公共资产")
                .setField(MultipleFields.TYPE, "publicAsset")
                .setField(MultipleFields.ITEM, item)
                .build();
        dataList.add(entity);
        return dataList;
    }

    public ArrayList<MultipleItemEntity> convertGongchengshigong(String item) {
        final ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, ItemType.VERTICAL_CONTERNT_LIST)
                .setField(MultipleFields.TEXT, "")
                .setField(MultipleFields.NAME, "工程施工")
                .setField(MultipleFields.TYPE, "gongchengshigong")
                .setField(MultipleFields.ITEM, item)
                .build();
        dataList.add(entity);
        return dataList;
    }
}
