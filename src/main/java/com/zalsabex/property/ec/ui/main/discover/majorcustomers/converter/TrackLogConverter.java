/*
 * Turns the track-log response into list rows. convert reads the top-level "data" array and maps
 * each object through convertItem, which FootstepDetailsConverter reuses with its own item type.
 * Every field passes through text for its null-to-empty rule. The setJsonData override only
 * narrows the return type, so setting the json and calling convert can be chained.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.bean.TrackLogFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 轨迹日志：每位重要客户最近的一条足迹（item type 22）。
 * The rows read every field with toString(), so a missing value is kept as "".
 */
public class TrackLogConverter extends DataConverter {

    @Override
    public TrackLogConverter setJsonData(String json) {
        super.setJsonData(json);
        return this;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // fastjson returns null when "data" is absent, and isEmpty treats null and an empty array
        // alike, so neither case adds a row.
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                ENTITIES.add(convertItem(dataArray.getJSONObject(i), ItemType.LIST_TRACK_LOG));
            }
        }
        return ENTITIES;
    }

    /**
     * Package-private and static so the footstep converter can build rows without an instance.
     * Only the caller's itemType differs between the two screens; the ten fields and their keys
     * stay the same.
     */
    static MultipleItemEntity convertItem(JSONObject data, int itemType) {
        return MultipleItemEntity.builder()
                .setItemType(itemType)
                .setField(TrackLogFields.ID, text(data, "id"))
                .setField(TrackLogFields.NAME, text(data, "name"))
                .setField(TrackLogFields.HEADER, text(data, "header"))
                .setField(TrackLogFields.TIME, text(data, "time"))
                .setField(TrackLogFields.PHONE, text(data, "phone"))
                .setField(TrackLogFields.ADDRESS, text(data, "address"))
                .setField(TrackLogFields.ACCESS_TYPE, text(data, "accessType"))
                .setField(TrackLogFields.TYPE, text(data, "type"))
                .setField(TrackLogFields.REMARK, text(data, "remark"))
                .setField(TrackLogFields.LICENSE_PLATE, text(data, "licensePlate"))
                .build();
    }

    private static String text(JSONObject data, String key) {
        // getString turns a non-string value into its text, so a numeric id 42 becomes "42". Only
        // an absent key or a JSON null gives null, and that null becomes "".
        final String value = data.getString(key);
        return value == null ? "" : value;
    }
}
