/*
 * Searches stored visitor history by name text and turns each match into a row for
 * today's-visitors list. Each history_visitor record's ids, times, gating codes, building and
 * contact fields are copied into a MultipleItemEntity of type ITEM_VISITORS_TODAY_LIST. Rows are
 * appended to the instance field ENTITIES, which is returned.
 */
package com.zalsabex.property.ec.ui.search.converter;

import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.bean.history_visitor;
import com.zalsabex.property.ec.util.database.db.History_visitor_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VisitorTodayConverter {

    /**
     * Filled and returned by convert; it is created once per converter instance and not cleared
     * between calls.
     */
    ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    public  ArrayList<MultipleItemEntity>  convert(String content) {
                List<history_visitor> history_visitor = History_visitor_Db.getInstance().selectName(content);
                final int size = history_visitor.size();
                for (int i = 0; i < size; i++) {
                    final history_visitor data = history_visitor.get(i);
                    String id = data.getId();
                    String  featureId= data.getFeatureId();
                    // The visitor type keeps its Dao_Content.VisitorType enum form and is stored
                    // under TYPE as that enum, not as text.
                    Dao_Content.VisitorType mVisitorType = data.getType();
                    String InvitationTime = data.getInvitationTime();
                    String CreateTime = data.getCreateTime();
                    String VisitorGatingCodes = data.getVisitorGatingCodes();
                    String CompanyId = data.getCompanyId();
                    String ProjectId = data.getProjectId();
                    String BuildingId = data.getBuildingId();
                    String BuildingFullName = data.getBuildingFullName();
                    String ArrangeNo = data.getArrangeNo();
                    // visitorsName and visitorName below both come from getVisitorName, so
                    // VISITORS_NAME and VISITORNAME hold the same value.
                    String visitorsName = data.getVisitorName();
                    String InvitationCode = data.getInvitationCode();

                     String AccountCode = data.getAccountCode();

                    String Mobile =data.getMobile();
                    String visitorName = data.getVisitorName();
                    // VISITOR_TYPE is set to 0 for every row built here, apart from the enum
                    // stored under TYPE.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(ItemType.ITEM_VISITORS_TODAY_LIST)
                            .setField(VisitorsFields.ID, id)
                            .setField(VisitorsFields.TYPE, mVisitorType)
                            .setField(VisitorsFields.FEATUREID, featureId)
                            .setField(VisitorsFields.INVITATION_TIME, InvitationTime)
                            .setField(VisitorsFields.CREATE_TIME, CreateTime)
                            .setField(VisitorsFields.VISITOR_GATING_CODES, VisitorGatingCodes)
                            .setField(VisitorsFields.COMPANY_ID, CompanyId)
                            .setField(VisitorsFields.PROJECT_ID, ProjectId)
                            .setField(VisitorsFields.BUILDING_ID, BuildingId)
                            .setField(VisitorsFields.BUILDING_FULL_NAME, BuildingFullName)
                            .setField(VisitorsFields.ARRANGE_NO, ArrangeNo)
                            .setField(VisitorsFields.VISITORS_NAME, visitorsName)
                            .setField(VisitorsFields.INVITATION_CODE, InvitationCode)
                            .setField(VisitorsFields.ACCOUNT_CODE, AccountCode)
                            .setField(VisitorsFields.MOBILE, Mobile)
                            .setField(VisitorsFields.VISITORNAME, visitorName)
                            .setField(VisitorsFields.VISITOR_TYPE, 0)
                            .build();

                    // Rows keep the order returned by selectName.
                    ENTITIES.add(entity);
                }
        return ENTITIES;

    }
}
