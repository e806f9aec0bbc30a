/*
 * Caches work-order states in a local greenDAO table, with bulk insert, load and clear. The DAO is
 * obtained once, when getInstance first creates the singleton.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.WorkOrderStates;
import com.zalsabex.property.ec.util.database.bean.WorkOrderStatesDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

/**
 * Description : 工单状态管理
 */
public class WorkOrderStates_Db {
    private static volatile WorkOrderStates_Db instance = null;
    private static volatile WorkOrderStatesDao workOrderStatesDao;

    public static WorkOrderStates_Db getInstance() {
        synchronized (WorkOrderStates_Db.class) {
            if (instance == null) {
                instance = new WorkOrderStates_Db();
                workOrderStatesDao = GreenDaoManager.getInstance().getSession().getWorkOrderStatesDao();
            }
        }
        return instance;
    }



    public void insertData(WorkOrderStates workOrderStates) {
        workOrderStatesDao.insert(workOrderStates);
    }


    public List<WorkOrderStates> getAllWorkOrderData() {
        return workOrderStatesDao.loadAll();
    }

    /**
     * Clears the table only when loadAll returns rows, and loadAll can run twice in the condition;
     * an empty table is left untouched.
     */
    public void delAllWorkStatesData(){
        if (getAllWorkOrderData()==null||getAllWorkOrderData().size()>0){
            workOrderStatesDao.deleteAll();
        }
    }


}
