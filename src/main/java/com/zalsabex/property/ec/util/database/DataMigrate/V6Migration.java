/*
 * Applies one schema step by handing thirteen DAO classes, one at a time, to
 * MigrationHelper.migrate against the same database. Each call receives only the database and a
 * DAO class, so the classes listed here are the whole scope of this step.
 */
package com.zalsabex.property.ec.util.database.DataMigrate;

import android.database.sqlite.SQLiteDatabase;

import com.zalsabex.property.ec.util.database.bean.CompanyInformationDao;
import com.zalsabex.property.ec.util.database.bean.CompanyRegisterDao;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_CollectionDao;
import com.zalsabex.property.ec.util.database.bean.Local_abnormal_tableDao;
import com.zalsabex.property.ec.util.database.bean.Local_history_taskDao;
import com.zalsabex.property.ec.util.database.bean.Local_work_orderDao;
import com.zalsabex.property.ec.util.database.bean.MajorCustomerDao;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_dataDao;
import com.zalsabex.property.ec.util.database.bean.My_Mkj_CollectionDao;
import com.zalsabex.property.ec.util.database.bean.OpeningLogDao;
import com.zalsabex.property.ec.util.database.bean.UserProfileDao;
import com.zalsabex.property.ec.util.database.bean.WorkOrderDao;
import com.zalsabex.property.ec.util.database.bean.history_taskDao;

public class V6Migration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {

        // Calls run strictly in the listed order; an exception from any call stops the ones after
        // it, so later tables are not reached by this step.
        MigrationHelper.migrate(db, CompanyInformationDao.class);
        MigrationHelper.migrate(db, CompanyRegisterDao.class);
        MigrationHelper.migrate(db, history_taskDao.class);
        MigrationHelper.migrate(db, Local_abnormal_tableDao.class);
        MigrationHelper.migrate(db, Local_history_taskDao.class);
        MigrationHelper.migrate(db, Local_work_orderDao.class);
        MigrationHelper.migrate(db, Meter_reading_dataDao.class);
        MigrationHelper.migrate(db, My_Mkj_CollectionDao.class);
        MigrationHelper.migrate(db, UserProfileDao.class);
        MigrationHelper.migrate(db, WorkOrderDao.class);
        MigrationHelper.migrate(db, Local_Mkj_CollectionDao.class);
        MigrationHelper.migrate(db, OpeningLogDao.class);
        // A table that must take part in this step needs its DAO class added to this sequence;
        // tables whose DAO is not listed are not passed to MigrationHelper here.
        MigrationHelper.migrate(db, MajorCustomerDao.class);
    }


}
