/*
 * Keeps a local meter table in step with lists pushed in from outside, through one greenDAO DAO
 * that is taken from the shared session on the first getInstance call. upDate is the sync entry
 * point: insert merges incoming rows by meter code, deleteDate drops rows tagged '1', and
 * upDateData promotes rows tagged '0' to '1', so the order of those calls decides which rows
 * survive. The select methods read only rows whose LocalUpdateTag matches LOCAL_SUCCESS. Each
 * select clears the session cache first, so results come from the database and not from entities
 * held in memory.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Build_MeterDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.List;

public class Build_Meter_Db {
    private static volatile Build_Meter_Db instance = null;
    private static volatile Build_MeterDao mBuild_MeterDao;

    /**
     * Takes the class lock on every call, and fills the DAO field only when the instance is first
     * made, so the two share one lifetime.
     */
    public static Build_Meter_Db getInstance() {

        synchronized (Build_Meter_Db.class) {
            if (instance == null) {
                instance = new Build_Meter_Db();
                mBuild_MeterDao = GreenDaoManager.getInstance().getSession().getBuild_MeterDao();
            }
        }

        return instance;
    }



    public void insert(List<Build_Meter> task) {

        //如果有本地数据 那么就更新
        for (Build_Meter item : task) {
            // Matches on meter code among LOCAL_SUCCESS rows only. A hit lends its primary key to
            // the incoming item, so update overwrites that row instead of adding a second one.
            Build_Meter mMeter = select(item.getMeterCode());
            if (!ObjectUtils.isEmpty(mMeter)) {
                item.setId(mMeter.getId());
                mBuild_MeterDao.update(item);
            } else {
                mBuild_MeterDao.insert(item);
            }
        }


    }

    public void upDate(final List<Build_Meter> ENTITIES){
        // Order matters here: deleting the tag '1' rows before promoting the tag '0' rows lets the
        // previous generation go and the newest one take its place.
        insert(ENTITIES);deleteDate(); //删除 LOCAL_UPDATE_TAG 为 1 的数据
        upDateData(); //LOCAL_UPDATE_TAG 由 0 置为 1
    }

    public Build_Meter select(String MeterCode) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Build_Meter> list = mBuild_MeterDao
                .queryBuilder()
                .where(Build_MeterDao.Properties.MeterCode.eq(MeterCode))
                .where(Build_MeterDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .list();

        Build_Meter mBuildMeter = null;
        if (list.size() > 0) {
            mBuildMeter = list.get(0);
        }
        return mBuildMeter;
    }

    public List<Build_Meter> selectAll(String BuildingCode) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Build_Meter> list = mBuild_MeterDao
                .queryBuilder()
                .where(Build_MeterDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Build_MeterDao.Properties.BuildingCode.eq(BuildingCode))
                .list();

        return list;
    }

    public List<Build_Meter> selectMeterPaging(String BuildingCode, String MeterName, int offset, int limit) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Build_Meter> list = mBuild_MeterDao
                .queryBuilder()
                .where(Build_MeterDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Build_MeterDao.Properties.BuildingCode.eq(BuildingCode))
                .where(Build_MeterDao.Properties.MeterName.like("%" + MeterName + "%"))
                .offset(offset *limit)
                .limit(limit)
                .orderAsc(Build_MeterDao.Properties.MeterName)
                .list();


        return list;
    }

    /**
     * Clears only the session's entity cache; no rows are removed.
     */
    public void delete() {
        GreenDaoManager.getInstance().getSession().clear();
    }




    public void deleteDate() {
        String sql = "DELETE FROM BUILD__METER WHERE LOCAL_UPDATE_TAG = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }


    public void upDateData() {
        String sql = "UPDATE BUILD__METER SET LOCAL_UPDATE_TAG = '1' WHERE LOCAL_UPDATE_TAG = '0'  ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

}
