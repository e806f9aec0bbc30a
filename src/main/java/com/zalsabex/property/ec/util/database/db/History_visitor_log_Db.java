/*
 * Keeps a second, separate visitor history table, history_visitor_log, filled the same way: insert
 * empties the table and writes one entity per list item from its VisitorsFields values. Reads work
 * in two steps. selectTitle returns one entity per distinct invitation time, in descending text
 * order, holding only that time. selectList then fetches every row whose invitation time equals
 * the chosen one. Each read clears the session cache first.
 */
package com.zalsabex.property.ec.util.database.db;

import android.database.Cursor;

import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.ec.util.database.bean.history_visitor_logDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 功能：历史访客
 */

public class History_visitor_log_Db {
    private static volatile History_visitor_log_Db instance = null;
    private static volatile history_visitor_logDao mhistory_visitorlogDao;

    public static History_visitor_log_Db getInstance() {

        synchronized (History_visitor_log_Db.class) {
            if (instance == null) {
                instance = new History_visitor_log_Db();
                mhistory_visitorlogDao = GreenDaoManager.getInstance().getSession().getHistory_visitor_logDao();
            }
        }

        return instance;
    }



    public void insert(List<MultipleItemEntity> task) {
        // Because insert replaces rather than appends, selectTitle's groups reflect only the list
        // written last.
        deleteAll();
        //清空后 重新写入全部数据
        for (MultipleItemEntity item : task) {

            history_visitor_log mhistory_visitor = new history_visitor_log();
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
            mhistory_visitorlogDao.insert(mhistory_visitor);
        }


    }
    public List<history_visitor_log> selectTitle() {
        GreenDaoManager.getInstance().getSession().clear();

        Database database = mhistory_visitorlogDao.getDatabase();
        List<history_visitor_log> list = new ArrayList<>();
        Cursor cursor = null;
        // GROUP BY collapses rows that share an invitation time. The DESC sort compares the time
        // strings as text, so "9" sorts before "10".
        String sql = "select  * from HISTORY_VISITOR_LOG  GROUP BY  INVITATION_TIME  ORDER BY INVITATION_TIME DESC";
        try {
            // The read runs inside a transaction that is ended in finally. endTransaction commits
            // only if setTransactionSuccessful was reached and otherwise rolls back, which changes
            // nothing for a read.
            database.beginTransaction();
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                history_visitor_log date = new history_visitor_log();
                // Only the invitation time column is copied. The other fields of these entities
                // stay unset, so they serve only as titles.
                date.setInvitationTime(cursor.
                        getString(cursor.getColumnIndex(history_visitor_logDao.Properties.InvitationTime.columnName)));
                list.add(date);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // On any failure, the rows gathered so far are returned, and finally still ends the
            // transaction and closes the cursor.
            return list;
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * This is an exact match on invitation time, so title should be a value taken from
     * selectTitle.
     */
    public List<history_visitor_log> selectList(String title) {
        GreenDaoManager.getInstance().getSession().clear();
        List<history_visitor_log> list = mhistory_visitorlogDao
                .queryBuilder()
                .where(history_visitor_logDao.Properties.InvitationTime.eq(title))
                .list();
        return list;
    }
    public void deleteAll() {
        // Clearing the cache before the delete keeps session-held entities from outliving their
        // rows.
        GreenDaoManager.getInstance().getSession().clear();
        mhistory_visitorlogDao.deleteAll();
    }
}
