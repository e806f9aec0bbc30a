/*
 * Caches the visitor history list locally as history_visitor rows. insert replaces the whole
 * table: it deletes every row, turns each list item into an entity by reading its VisitorsFields
 * values, and inserts the entities one at a time. selectName finds the rows whose building full
 * name contains the given text, after clearing the session cache so that the query reads from
 * disk.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.history_visitor;
import com.zalsabex.property.ec.util.database.bean.history_visitorDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 方法功能：历史访客
 */

public class History_visitor_Db {
    private static volatile History_visitor_Db instance = null;
    private static volatile history_visitorDao mhistory_visitorDao;

    public static History_visitor_Db getInstance() {

        synchronized (History_visitor_Db.class) {
            if (instance == null) {
                instance = new History_visitor_Db();
                mhistory_visitorDao = GreenDaoManager.getInstance().getSession().getHistory_visitorDao();
            }
        }

        return instance;
    }



    public void insert(List<MultipleItemEntity> task) {
        // Clearing first means the table ends up holding just the given list; an empty list leaves
        // the table empty.
        deleteAll();
        //清空后 重新写入全部数据
        for (MultipleItemEntity item : task) {

            history_visitor mhistory_visitor = new history_visitor();
            // Each field is cast to the type the entity expects. An item that holds another type
            // under that key throws ClassCastException.
            mhistory_visitor.setId((String) item.getField(VisitorsFields.ID));
            mhistory_visitor.setType((Dao_Content.VisitorType) item.getField(VisitorsFields.TYPE));
            mhistory_visitor.setFeatureId((String) item.getField(VisitorsFields.FEATUREID));
            mhistory_visitor.setInvitationTime((String) item.getField(VisitorsFields.INVITATION_TIME));
            mhistory_visitor.setCreateTime((String) item.getField(VisitorsFields.CREATE_TIME));
            mhistory_visitor.setVisitorGatingCodes((String) item.getField(VisitorsFields.VISITOR_GATING_CODES));
            mhistory_visitor.setCompanyId((String) item.getField(VisitorsFields.COMPANY_ID));
            mhistory_visitor.setProjectId((String) item.getField(VisitorsFields.PROJECT_ID));
            mhistory_visitor.setBuildingId((String) item.getField(VisitorsFields.BUILDING_ID));
            mhistory_visitor.setBuildingFullName((String) item.getField(VisitorsFields.BUILDING_FULL_NAME));
            mhistory_visitor.setArrangeNo((String) item.getField(VisitorsFields.ARRANGE_NO));
            mhistory_visitor.setVisitorName((String) item.getField(VisitorsFields.VISITORS_NAME));
            mhistory_visitor.setInvitationCode((String) item.getField(VisitorsFields.INVITATION_CODE));
            mhistory_visitor.setAccountCode((String) item.getField(VisitorsFields.ACCOUNT_CODE));
            mhistory_visitor.setMobile((String) item.getField(VisitorsFields.MOBILE));
            mhistory_visitor.setVisitorName((String) item.getField(VisitorsFields.VISITORNAME));
            mhistory_visitorDao.insert(mhistory_visitor);
        }


    }
    /**
     * Trims the argument and matches it anywhere in BuildingFullName. A null argument throws
     * NullPointerException at trim.
     */
    public List<history_visitor> selectName(String BuildingFullName) {
        GreenDaoManager.getInstance().getSession().clear();
        List<history_visitor> list = mhistory_visitorDao
                .queryBuilder()
                .where(history_visitorDao.Properties.BuildingFullName.like("%" + BuildingFullName.trim() + "%"))
                .list();
        return list;
    }


    public Build_Meter select(String MeterCode) {
        return null;
    }


    public void deleteAll() {
        // The cache is cleared before the delete, so no entities held by the session outlive their
        // rows.
        GreenDaoManager.getInstance().getSession().clear();
        mhistory_visitorDao.deleteAll();
    }
}
