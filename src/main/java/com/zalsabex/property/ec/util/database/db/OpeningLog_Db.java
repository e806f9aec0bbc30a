/*
 * Keeps a local log of door openings until they are uploaded. insert marks each record
 * LOCAL_SUCCESS and then prunes rows older than the cutoff from DateFormatUtil. selectNotSubmit
 * hands out the ten oldest records that still carry that tag, and deleteFinishOpeningLog removes a
 * record after upload by matching its time and gate code.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.OpeningLog;
import com.zalsabex.property.ec.util.database.bean.OpeningLogDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.timer.DateFormatUtil;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * Description : 开门日志
 */
public class OpeningLog_Db {
    private static volatile OpeningLog_Db instance = null;
    private static volatile OpeningLogDao OpeningLogData;
    private static volatile long MaxSize = 500;

    public static OpeningLog_Db getInstance() {
        synchronized (OpeningLog_Db.class) {
            if (instance == null) {
                instance = new OpeningLog_Db();
                OpeningLogData = GreenDaoManager.getInstance().getSession().getOpeningLogDao();
            }
        }
        return instance;
    }

    public void insert(OpeningLog mOpeningLog) {
        GreenDaoManager.getInstance().getSession().clear();
        TyjLogger.d("@@", "保存数据库");
        // Setting the tag here is what makes selectNotSubmit pick the record up later.
        mOpeningLog.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
        OpeningLogData.insertOrReplace(mOpeningLog);
        // Runs the age cleanup after every insert, so the table size is bounded by time rather
        // than by row count.
        deleteOverdue();
    }

    //得到未提交的开门日志
    public List<OpeningLog> selectNotSubmit() {
        GreenDaoManager.getInstance().getSession().clear();
        // Returns at most ten records per call, oldest first by InsTime, so a caller drains the
        // backlog in batches.
        List<OpeningLog> mOpeningLogList = OpeningLogData.queryBuilder()
                .where(OpeningLogDao.Properties.UpdateTag.eq(Dao_Content.update_Tag.LOCAL_SUCCESS.getId()))
                .orderAsc(OpeningLogDao.Properties.InsTime)
                .limit(10)
                .list();
        return mOpeningLogList;
    }

    //删除已经上传的发送数据
    public void deleteFinishOpeningLog(OpeningLog openingLog) {
        GreenDaoManager.getInstance().getSession().clear();
        if (!ObjectUtils.isEmpty(openingLog.getInsTime())) {
            // InsTime is held as "yyyy-MM-dd HH:mm:ss" text on the object but compared as a
            // millisecond string in the table; an empty InsTime skips the delete.
            final String InsTime = TimeUtil.stringToDate(openingLog.getInsTime(), "yyyy-MM-dd HH:mm:ss").getTime() + "";
            TyjLogger.d("@@", "删除上传过入日志  openingLog.getInsTime():" + openingLog.getInsTime()
                    + "openingLog.getGateingCode()" + openingLog.getGateingCode());
            final String sql = "DELETE FROM  OPENING_LOG  WHERE INS_TIME = ?  AND  GATEING_CODE = ?";
            GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{InsTime, openingLog.getGateingCode()});
        }
    }

    //删除过期数据
    public void deleteOverdue() {
        final String sql = "DELETE FROM OPENING_LOG WHERE INS_TIME < ? ";
        // The cutoff is getLastLastDate of the current time, passed as epoch milliseconds text.
        GreenDaoManager.getInstance().getSession().getDatabase()
                .execSQL(sql, new String[]{DateFormatUtil.getLastLastDate(new Date()).getTime() + ""});
    }

    //删除上传过的数据
    public void deleteFinishData() {
        // Drops every row whose tag is '2', whichever gate or time it has.
        final String sql = "DELETE FROM OPENING_LOG  WHERE UPDATE_TAG ='2'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
