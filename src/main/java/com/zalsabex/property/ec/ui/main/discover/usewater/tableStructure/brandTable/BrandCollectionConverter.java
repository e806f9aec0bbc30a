/*
 * Turns the brand list response into list entities. It reads the data array from the JSON body and
 * builds one brand row per element, copying five string values and starting each row unchecked.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class BrandCollectionConverter extends DataConverter {
    /**
     * Reads the top-level "data" array. When it is absent or empty, nothing is added and ENTITIES
     * is returned as it stands.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        //get data arry from net
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        //judge data is not null
        if (!ObjectUtils.isEmpty(dataArray)) {
            //foreach data
            final int size = dataArray.size();
            String tableBrand;
            String magnification,specificationType,minimum,maximum;
            MultipleItemEntity entity = null;
            for (int i = 0; i < size; i++) {
                JSONObject data = dataArray.getJSONObject(i);
                // getData object string
                tableBrand = data.getString("tableBrand");
                // fastjson's getString returns null for a missing key, so an absent value is
                // stored as null in the entity instead of failing here.
                magnification = data.getString("magnification");
                specificationType = data.getString("specificationType");
                minimum = data.getString("minimum");
                maximum = data.getString("maximum");
                // IS_CHECK must start as a Boolean because the adapter and the click listener cast
                // it to boolean. False means no row is selected after a load.
                entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_BRAND_COLLECTION_LIST)
                        .setField(MultipleFields.TITLE,tableBrand)
                        .setField(MultipleFields.NAME,specificationType)
                        .setField(MultipleFields.MAX_IMUM,maximum)
                        .setField(MultipleFields.MIN_IMUM,minimum)
                        .setField(MultipleFields.MAGNIFICATION,magnification)
                        .setField(MultipleFields.IS_CHECK,false)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
