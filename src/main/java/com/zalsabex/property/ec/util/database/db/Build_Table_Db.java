/*
 * Holds building tables locally and follows the same tag cycle as Build_Meter_Db. The DAO is
 * fetched once in getInstance, and upDate writes the incoming list, then drops the rows tagged '1'
 * and promotes the rows tagged '0' to '1'.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.bean.Build_TableDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

public class Build_Table_Db {
    private static volatile Build_Table_Db instance = null;
    private static volatile Build_TableDao Build_TableDao;

    public static Build_Table_Db getInstance() {

        synchronized (Build_Table_Db.class) {
            if (instance == null) {
                instance = new Build_Table_Db();
                Build_TableDao = GreenDaoManager.getInstance().getSession().getBuild_TableDao();
            }
        }

        return instance;
    }

    public void insert(List<Build_Table> task) {
        // Runs in one transaction and replaces any row whose primary key matches an incoming
        // entity, instead of looking rows up by code first.
        Build_TableDao.insertOrReplaceInTx(task);
    }

    public void upDate(final List<Build_Table> ENTITIES){
        insert(ENTITIES);
        deleteDate(); //删除 上次的数据
        upDateData(); //本次的数据 LOCAL_UPDATE_TAG 置为 1
    }




    /**
     * Only empties the session's entity cache; the table rows stay.
     */
    public void delete() {
        GreenDaoManager.getInstance().getSession().clear();
    }


    public void deleteDate() {
        String sql = "DELETE FROM BUILD__TABLE WHERE LOCAL_UPDATE_TAG = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }


    public void upDateData() {
        String sql = "UPDATE BUILD__TABLE SET LOCAL_UPDATE_TAG = '1' WHERE LOCAL_UPDATE_TAG = '0'  ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }




}
