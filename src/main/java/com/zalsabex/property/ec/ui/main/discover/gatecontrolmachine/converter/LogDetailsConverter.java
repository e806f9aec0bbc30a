/*
 * Maps each record in a reply's "data" array to an entity holding the same sixteen values as
 * LogDetails, under the matching GateLogFields keys. The numeric id, openType and openStatus are
 * turned into text, and the rest are read as strings. Entities are appended to the inherited
 * ENTITIES list, which is returned. No item type is set on the builder, and a null or empty array
 * adds nothing.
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
 * 功能描述:访客开门记录详情
 */
public class LogDetailsConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        if (!ObjectUtils.isEmpty(dataArray)) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                 //围绕LogDetails来写
                String id = data.getInteger("id")+"";
                // String values whose key is missing from the record stay null.
                String  visitBuildingFullName = data.getString("visitBuildingFullName");
                String visitBuildingId = data.getString("visitBuildingId");
                String  gateingMachineCode = data.getString("gateingMachineCode");
                String gatingUsername = data.getString("gatingUsername");
                String gatingAddress = data.getString("gatingAddress");
                String accountCode = data.getString("accountCode");
                 String companyId = data.getString("companyId");
                 String projectId = data.getString("projectId");
                  String openType = data.getInteger("openType")+"";
                 String openStatus = data.getInteger("openStatus")+"";
                 String openTime = data.getString("openTime");
                 String recordTime = data.getString("recordTime");
                 String cardNumber = data.getString("cardNumber");
                  String openRemark = data.getString("openRemark");
                  String faceId = data.getString("faceId");
                // All values go under GateLogFields keys, so code reading these entities must look
                // them up with those keys, not with MultipleFields.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                         .setField(GateLogFields.ID, id)
                         .setField(GateLogFields.visitBuildingFullName, visitBuildingFullName)
                         .setField(GateLogFields.visitBuildingId, visitBuildingId)
                         .setField(GateLogFields.GATEING_MACHINECODE, gateingMachineCode)
                         .setField(GateLogFields.gatingUsername, gatingUsername)
                         .setField(GateLogFields.gatingAddress, gatingAddress)
                         .setField(GateLogFields.accountCode, accountCode)
                         .setField(GateLogFields.companyId, companyId)
                         .setField(GateLogFields.projectId, projectId)
                         .setField(GateLogFields.openType, openType)
                         .setField(GateLogFields.openStatus, openStatus)
                         .setField(GateLogFields.openTime, openTime)
                         .setField(GateLogFields.recordTime, recordTime)
                         .setField(GateLogFields.cardNumber, cardNumber)
                         .setField(GateLogFields.openRemark, openRemark)
                         .setField(GateLogFields.faceId, faceId)
                         .build();
                // Entities keep the order of the array, since this converter applies no sort.
                ENTITIES.add(entity);
            }

        }
        return ENTITIES;
    }
}
