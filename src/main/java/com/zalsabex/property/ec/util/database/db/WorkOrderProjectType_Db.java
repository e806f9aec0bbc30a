/*
 * Caches work-order project types in a local greenDAO table and looks up a type's name by its id.
 * The DAO is set once, when getInstance first creates the singleton, and the other methods rely on
 * it being set.
 */
package com.zalsabex.property.ec.util.database.db;

import android.util.Log;

import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectType;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectTypeDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

/**
 * Description : 项目类型管理
 */
public class WorkOrderProjectType_Db {
    private static volatile WorkOrderProjectType_Db instance = null;
    private static volatile WorkOrderProjectTypeDao workOrderProjectTypeDao;
    private static final String TAG = "WorkOrderProjectType_Db";

    public static WorkOrderProjectType_Db getInstance() {
        synchronized (WorkOrderProjectType_Db.class) {
            if (instance == null) {
                instance = new WorkOrderProjectType_Db();
                workOrderProjectTypeDao = GreenDaoManager.getInstance().getSession().getWorkOrderProjectTypeDao();
            }
        }
        return instance;
    }

    public List<WorkOrderProjectType> getAllData() {
        return workOrderProjectTypeDao.loadAll();
    }

    public void delAllData() {
        workOrderProjectTypeDao.deleteAll();
    }

    /**
     * Plain insert with no duplicate check.
     */
    public void insertData(WorkOrderProjectType workOrderProjectType) {
        workOrderProjectTypeDao.insert(workOrderProjectType);
    }

    /**
     * Logs every call and returns the name of the first row whose WorkProjectTypeId equals id, or
     * an empty string when none matches; the existence check widens id to a long.
     */
    public String getProjectTypeName(int id) {
        Log.i(TAG, "getProjectTypeName: =========== id " + id);
        String name = "";
        if (workOrderProjectTypeDao.queryBuilder().where(WorkOrderProjectTypeDao.Properties.WorkProjectTypeId.eq(Long.valueOf(id))).build().list().size() > 0) {
            name = workOrderProjectTypeDao.queryBuilder().where(WorkOrderProjectTypeDao.Properties.WorkProjectTypeId.eq(id)).build().list().get(0).getWorkProjectTypeName();
        }
        return name;

    }
}
