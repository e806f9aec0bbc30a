/*
 * Caches work-order fund sources in a local greenDAO table and looks up a source's name by its id.
 * The DAO is fetched once, when getInstance first builds the singleton, so getInstance must run
 * before any other method is used.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSources;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSourcesDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

public class WorkOrderProjectFundSources_Db {
    private static volatile WorkOrderProjectFundSources_Db instance = null;
    private static volatile WorkOrderProjectFundSourcesDao workOrderProjectFundSourcesDao;

    public static WorkOrderProjectFundSources_Db getInstance() {
        synchronized (WorkOrderProjectFundSources_Db.class) {
            if (instance == null) {
                instance = new WorkOrderProjectFundSources_Db();
                workOrderProjectFundSourcesDao = GreenDaoManager.getInstance().getSession().getWorkOrderProjectFundSourcesDao();
            }
        }
        return instance;
    }


    public List<WorkOrderProjectFundSources> getAllData() {
        return workOrderProjectFundSourcesDao.loadAll();
    }

    /**
     * Plain insert with no duplicate check.
     */
    public void insertData(WorkOrderProjectFundSources workOrderProjectFundSources) {
        workOrderProjectFundSourcesDao.insert(workOrderProjectFundSources);

    }

    /**
     * Runs the same query twice, first to check for a match and then to read the first row's name.
     * It returns an empty string when no row has this FundSourceID; for example, an id with no
     * stored row gives "".
     */
    public String getFundSourceName(int id) {
        String name = "";
        if (workOrderProjectFundSourcesDao.queryBuilder().where(WorkOrderProjectFundSourcesDao.Properties.FundSourceID.eq(id)).build().list().size() > 0) {
            name = workOrderProjectFundSourcesDao.queryBuilder().where(WorkOrderProjectFundSourcesDao.Properties.FundSourceID.eq(id)).build().list().get(0).getFundSourceName();
        }
        return name;

    }

    public void delAllData() {
        workOrderProjectFundSourcesDao.deleteAll();
    }

}
