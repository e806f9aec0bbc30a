/*
 * Collects the serialNo of each element in a reply's "data" array into entities keyed by
 * SERIAL_NO, with the literal item type 7. The entities are appended to the inherited ENTITIES
 * list, and a missing or empty array leaves that list unchanged.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 功能描述:	获取闸机设备序列号
 */
public class GatingCodesisFaceDeviceConverter extends  DataConverter{
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // ObjectUtils.isEmpty covers both a null array, when "data" is absent, and an empty one.
        if (!ObjectUtils.isEmpty(dataArray)) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                // An element without serialNo stores null under SERIAL_NO.
                String serialNo = data.getString("serialNo");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(7)
                        .setField(GateControlFields.SERIAL_NO, serialNo)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }

}
