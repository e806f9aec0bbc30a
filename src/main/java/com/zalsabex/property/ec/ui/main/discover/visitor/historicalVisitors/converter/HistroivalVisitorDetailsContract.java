/*
 * Converts a JSON list of door-opening records into ITEM_VISITOR_DETAILS_LIST entities for the
 * details adapter. Each element of the data array contributes its gate address, open type, open
 * status and open time. The entities are appended to the inherited ENTITIES list, which is
 * returned without any local storage.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class HistroivalVisitorDetailsContract extends DataConverter{
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String text = getJsonData();
        final JSONObject json = JSON.parseObject(text);


        final JSONArray data = json.getJSONArray("data");

        // An absent or empty data array leaves ENTITIES unchanged, so no record rows are added.
        if (!ObjectUtils.isEmpty(data)) {
            final int size = data.size();

            for (int i = 0; i < size; i++) {
                final JSONObject item = data.getJSONObject(i);


                final String gatingAddress = item.getString("gatingAddress");
                final String openType = item.getString("openType");
                final String openStatus = item.getString("openStatus");
                final String openTime = item.getString("openTime");


                // openType stays a raw code string under the TYPE key; the adapter's selectType
                // turns it into a label, for example "4" into the Bluetooth-open label.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_VISITOR_DETAILS_LIST)
                        .setField(VisitorsFields.GATING_ADDRESS, gatingAddress)
                        .setField(VisitorsFields.TYPE, openType)
                        .setField(VisitorsFields.OPEN_STATUS, openStatus)
                        .setField(VisitorsFields.OPEN_TIME, openTime)
                        .build();


                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
