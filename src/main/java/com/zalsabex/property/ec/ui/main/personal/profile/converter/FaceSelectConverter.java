/*
 * Turns the face-query response into list entities. Each element of the top-level data array
 * becomes one entity, with featureId as its ID field and imageCode as its TEXT field.
 */
package com.zalsabex.property.ec.ui.main.personal.profile.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 人脸库查询结果：每张人脸的特征ID(ID)与图片编码(TEXT)
 */
public class FaceSelectConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A missing or empty data array adds nothing, and the inherited ENTITIES list is returned
        // as it stands.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ID, data.getString("featureId"))
                        .setField(MultipleFields.TEXT, data.getString("imageCode"))
                        .build();
                // Appends to the inherited ENTITIES list in array order, after any entries already
                // in it.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
