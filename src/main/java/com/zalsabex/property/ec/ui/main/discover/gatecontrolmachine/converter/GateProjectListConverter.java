/*
 * Converts a JSON reply that lists gate machines into list entities of type LIST_BY_PROJECT. It
 * then hands the finished list to the LocalMkjCollection_Db instance before returning it. convert
 * clears the inherited ENTITIES list first, so each call yields only the machines of this reply.
 * Missing or empty string values are replaced with "", so every text field is stored as a non-null
 * string, and each entity starts with IS_CHECK set to false.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 功能描述: 闸机管理列表
 */
public class GateProjectListConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps entries from an earlier call out of both the returned list and the
        // upDateMkj call below.
        ENTITIES.clear();
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // A reply without "data" counts as one with no machines.
        int size = dataArray == null ? 0 : dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            String accountName = data.getString("mkjAccount");
            String gatingCode = data.getString("mkjAccountCode");
            String password = data.getString("mkjPassword");
            // getIntValue yields 0 when mkjStatus is missing, so a reply without a status stores
            // the text "0".
            String online = data.getIntValue("mkjStatus")+"";
            String address = data.getString("mkjAddress");
            // Both gatingId and gatingCode are read from mkjAccountCode, so the two fields hold
            // the same value.
            String gatingId = data.getString("mkjAccountCode");
            String version = data.getString("mkjVersion");
            if (ObjectUtils.isEmpty(accountName)) {
                accountName="";
            }
            if (ObjectUtils.isEmpty(gatingCode)) {
                gatingCode="";
            }
            if (ObjectUtils.isEmpty(password)) {
                password="";
            }
            if (ObjectUtils.isEmpty(online)) {
                online="1";
            }
            if (ObjectUtils.isEmpty(address)) {
                address="";
            }
            if (ObjectUtils.isEmpty(gatingId)) {
                gatingId="";
            }
            if (ObjectUtils.isEmpty(version)) {
                version="";
            }

            // IS_CHECK is stored as a Boolean false, not as a string, so code reading it must
            // treat it as a Boolean.
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(ItemType.LIST_BY_PROJECT)
                    .setField(GateControlFields.GATING_CODE, gatingCode)
                    .setField(GateControlFields.ACCOUNT_NAME, accountName)
                    .setField(GateControlFields.PASS_WORD, password)
                    .setField(GateControlFields.ONLINE, online)
                    .setField(GateControlFields.ADDRESS, address)
                    .setField(GateControlFields.GATING_ID, gatingId)
                    .setField(GateControlFields.VERSION, version)
                    .setField(GateControlFields.IS_CHECK, false)
                    .build();
            ENTITIES.add(entity);
        }
        // This runs even when the reply has no machines, and then passes an empty list to
        // upDateMkj.
        LocalMkjCollection_Db.getInstance().upDateMkj(ENTITIES);
        return ENTITIES;
    }
}
