/*
 * Turns the footstep response into list rows. Each object of the top-level "data" array goes
 * through TrackLogConverter.convertItem with the footstep-detail item type, so both screens share
 * one field mapping and its empty-string defaults. Rows are appended to the inherited ENTITIES
 * list, and that list is returned.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 足迹详情：一位重要客户的足迹，一条一行（item type 23），字段同轨迹日志。
 */
public class FootstepDetailsConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // A missing or empty "data" array adds no rows and does not fail.
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                ENTITIES.add(TrackLogConverter.convertItem(dataArray.getJSONObject(i), ItemType.LIST_FOOTSTEP_DETAIL));
            }
        }
        return ENTITIES;
    }
}
