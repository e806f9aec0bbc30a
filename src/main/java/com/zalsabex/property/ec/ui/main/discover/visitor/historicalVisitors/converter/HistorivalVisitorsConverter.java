/*
 * Turns the server's historical-visitor JSON into list entities and also stores them locally.
 * convert parses the text from getJsonData and walks each element of its data array. It copies
 * each element's invitation fields into a MultipleItemEntity and appends it to the inherited
 * ENTITIES list. It then hands that whole list to the History_visitor_log_Db singleton before
 * returning the same list to the caller.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.db.History_visitor_log_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class HistorivalVisitorsConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String text = getJsonData();
        final JSONObject json = JSON.parseObject(text);
        final JSONArray data = json.getJSONArray("data");

        // fastjson's getJSONArray returns null when the data key is absent; ObjectUtils.isEmpty
        // treats that and an array with no elements alike, so the loop is skipped in both cases.
        if (!ObjectUtils.isEmpty(data)) {
            final int size = data.size();

            for (int i = 0; i < size; i++) {
                final JSONObject item = data.getJSONObject(i);
                final String id=item.getString("id");
                final String featureId = item.getString("featureId");
                final String type = item.getString("type");
                // The raw type string is converted to a VisitorType here, so the entity's TYPE
                // field holds that VisitorType value, which the details adapter compares by
                // reference, rather than the string itself.
                final Dao_Content.VisitorType VisitorType = Dao_Content.VisitorType.getExamType(type);
                final String invitationTime = item.getString("invitationTime");
                final String createTime = item.getString("createTime");
                final String visitorGatingCodes = item.getString("visitorGatingCodes");
                final String companyId = item.getString("companyId");
                final String projectId = item.getString("projectId");
                final String buildingId = item.getString("buildingId");
                final String buildingFullName = item.getString("buildingFullName");
                final String arrangeNo = item.getString("arrangeNo");
                final String visitorsName = item.getString("visitorsName");
                final String invitationCode = item.getString("invitationCode");
                final String accountCode = item.getString("accountCode");
                final String mobile = item.getString("mobile");
                // fastjson's getString yields null for an absent key, so a missing field is stored
                // as null instead of failing the conversion.
                final String visitorName = item.getString("visitorName");

                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(43)
                        .setField(VisitorsFields.ID, id)
                        .setField(VisitorsFields.TYPE, VisitorType)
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
                        .build();


                // ENTITIES is inherited from DataConverter, so each entity is appended to whatever
                // that list already held before this call.
                ENTITIES.add(entity);
            }
        }
        //将查询到的历史来访记录插入到 数据库
        History_visitor_log_Db.getInstance().insert(ENTITIES);
        // By this point ENTITIES has already been passed to the local database insert, even when
        // data was absent or empty, and the caller receives the same list that was stored.
        return ENTITIES;
    }
}
