/*
 * Builds one entity per day of gate opening statistics from the "data" array of a JSON reply. Each
 * entity stores the call, scan, invitation, password and total counts and the day under
 * GateLogFields keys. After the loop, the whole inherited ENTITIES list is sorted by the day
 * string, largest first, and returned. When the array is absent or empty, nothing is added or
 * sorted.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 功能描述:门禁管理
 */
public class GateManagementConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // ObjectUtils.isEmpty is true for a null or zero-length array, which covers a reply that
        // has no "data" key.
        if (!ObjectUtils.isEmpty(dataArray)) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                String callCount = data.getString("callCount");
                String scanCount = data.getString("scanCount");
                String invitationCount = data.getString("invitationCount");
                String passwordCount = data.getString("passwordCount");
                String totalCount = data.getString("totalCount");
                // The "days" value becomes LOG_DATE, the only key the sort below reads.
                String days = data.getString("days");
                // The item type here is the literal 7 rather than an ItemType constant.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(7)
                        .setField(GateLogFields.CALL_COUNT,callCount)
                        .setField(GateLogFields.INVITATION_COUNT,invitationCount)
                        .setField(GateLogFields.LOG_DATE,days)
                        .setField(GateLogFields.PASSWORD_COUNT,passwordCount)
                        .setField(GateLogFields.SCAN_COUNT,scanCount)
                        .setField(GateLogFields.TOTAL_COUNT,totalCount)
                        .build();
                        ENTITIES.add(entity);
            }
            //根据时间降序排序
            Collections.sort(ENTITIES, new Comparator<MultipleItemEntity>() {
                @Override
                public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                    String onlines1 = (String) o1.getField(GateLogFields.LOG_DATE);
                    String online2 = (String) o2.getField(GateLogFields.LOG_DATE);
                    // The arguments are reversed, comparing o2 to o1, so the order is descending
                    // by plain string comparison: "10" sorts ahead of "09" because '1' is greater
                    // than '0'.
                    return online2.compareTo(onlines1);
                }
            });
        }
        return ENTITIES;
    }
}
