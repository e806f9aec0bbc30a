/*
 * Turns the brand-list response into one list entity per element of its "data" array. Each entity
 * copies brand, specification, minimum, maximum and magnification, and starts unchecked. The
 * delegate feeds the result straight to the adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable;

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

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        // The response must be a JSON object. If "data" is missing, fastjson returns null, isEmpty
        // treats that as empty, and the loop is skipped.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");

        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                // getString returns null when a key is absent, and that null later reaches the
                // adapter's toString call.
                String tableBrand = data.getString("tableBrand");//品牌
                String magnification = data.getString("magnification");//倍率
                String specificationType = data.getString("specificationType");//表规格
                String minimum = data.getString("minimum");//最小值
                String maximum = data.getString("maximum");//最大值

                // IS_CHECK starts false, so no row starts selected. The delegate matches this by
                // resetting its selection after loading.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_BRAND_COLLECTION_LIST)//item布局
                        .setField(MultipleFields.TITLE, tableBrand)
                        .setField(MultipleFields.NAME, specificationType)//表规格
                        .setField(MultipleFields.MAX_IMUM, maximum)//最大值
                        .setField(MultipleFields.MIN_IMUM, minimum)//最小值
                        .setField(MultipleFields.MAGNIFICATION, magnification)//倍率
                        .setField(MultipleFields.IS_CHECK, false)//是否选中
                        .build();

                ENTITIES.add(entity);
            }
        }

        // ENTITIES is the inherited list, returned as is when the array is empty.
        return ENTITIES;
    }
}
