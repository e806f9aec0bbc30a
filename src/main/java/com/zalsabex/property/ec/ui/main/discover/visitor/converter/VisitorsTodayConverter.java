/*
 * Turns a JSON response holding a "data" array of visitor invitations into list rows of type
 * ITEM_VISITORS_TODAY_LIST, then passes the whole list to History_visitor_Db for storage before
 * returning it. The text comes from getJsonData(), so the response must be set on the converter
 * before convert() runs. Each array element becomes one MultipleItemEntity, and its fields are
 * keyed by VisitorsFields constants.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.db.History_visitor_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Only the top-level "data" array is read; any other keys in the response are ignored.
 */
public class VisitorsTodayConverter extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {

        final String text = getJsonData();
        final JSONObject jsonObject = JSON.parseObject(text);
       // A missing or empty "data" array skips the loop, so no rows are added, but the insert and
       // return below still run on ENTITIES as it stands.
       final JSONArray dataArray = jsonObject.getJSONArray("data");
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // Every field is read with getString, so a numeric JSON value arrives as its text
                // form and a missing key gives null rather than an error.
                final JSONObject data = dataArray.getJSONObject(i);
                final String id = data.getString("id");
                final String featureId = data.getString("featureId");
                final String type = data.getString("type");
                // Only the mapped VisitorType goes into the entity under TYPE; the raw type string
                // is not stored.
                final Dao_Content.VisitorType visitorType = Dao_Content.VisitorType.getExamType(type);
                final String invitationTime = data.getString("invitationTime");
                final String createTime = data.getString("createTime");
                final String visitorGatingCodes = data.getString("visitorGatingCodes");
                final String companyId = data.getString("companyId");
                final String projectId = data.getString("projectId");
                final String buildingId = data.getString("buildingId");
                final String buildingFullName = data.getString("buildingFullName");
                final String arrangeNo = data.getString("arrangeNo");
                final String visitorsName = data.getString("visitorsName");
                final String invitationCode = data.getString("invitationCode");
                final String accountCode = data.getString("accountCode");
                final String mobile = data.getString("mobile");
                final String visitorName = data.getString("visitorName");

                // VISITOR_TYPE is set to 0 for every row built here, whatever the parsed type is.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_VISITORS_TODAY_LIST)
                        .setField(VisitorsFields.ID, id)
                        .setField(VisitorsFields.TYPE, visitorType)
                        .setField(VisitorsFields.FEATUREID, featureId)
                        .setField(VisitorsFields.INVITATION_TIME, invitationTime)
                        .setField(VisitorsFields.CREATE_TIME, createTime)
                        .setField(VisitorsFields.VISITOR_GATING_CODES, visitorGatingCodes)
                        .setField(VisitorsFields.COMPANY_ID, companyId)
                        .setField(VisitorsFields.PROJECT_ID, projectId)
                        .setField(VisitorsFields.BUILDING_ID, buildingId)
                        .setField(VisitorsFields.BUILDING_FULL_NAME, buildingFullName)
                        .setField(VisitorsFields.ARRANGE_NO, arrangeNo)
                        .setField(VisitorsFields.VISITORS_NAME, visitorsName)
                        .setField(VisitorsFields.INVITATION_CODE, invitationCode)
                        .setField(VisitorsFields.ACCOUNT_CODE, accountCode)
                        .setField(VisitorsFields.MOBILE, mobile)
                        .setField(VisitorsFields.VISITORNAME, visitorName)
                        .setField(VisitorsFields.VISITOR_TYPE, 0)
                        .build();
                // ENTITIES is inherited from DataConverter and serves as both the batch stored
                // below and the returned value.
                ENTITIES.add(entity);
            }

        }

        // Storage runs once after the loop, so the database receives the whole batch in one call;
        // it runs even when nothing was added.
        History_visitor_Db.getInstance().insert(ENTITIES);
        return ENTITIES;
    }


}
