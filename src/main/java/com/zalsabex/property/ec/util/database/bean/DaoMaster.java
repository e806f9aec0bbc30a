/*
 * Ties the database schema together. It creates or drops all 27 tables by calling each DAO's
 * static DDL methods, registers each DAO class so sessions can be opened, and supplies open
 * helpers tied to the schema version. A caller opens a Database, wraps it in a DaoMaster, then
 * calls newSession to get a DaoSession that shares the DaoConfig map built in the constructor.
 * OpenHelper creates all tables on a fresh database, while DevOpenHelper handles a version bump by
 * dropping and recreating every table, which loses all stored rows.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it sends an existing database
     * through onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates only its own table. A new DAO must be added here, in dropAllTables and
        // in the constructor's registration list, or its table or its DAO will be missing.
        Build_MeterDao.createTable(db, ifNotExists);
        Build_TableDao.createTable(db, ifNotExists);
        CompanyInformationDao.createTable(db, ifNotExists);
        CompanyRegisterDao.createTable(db, ifNotExists);
        history_taskDao.createTable(db, ifNotExists);
        history_visitorDao.createTable(db, ifNotExists);
        history_visitor_logDao.createTable(db, ifNotExists);
        Local_abnormal_tableDao.createTable(db, ifNotExists);
        Local_history_taskDao.createTable(db, ifNotExists);
        Local_Mkj_CollectionDao.createTable(db, ifNotExists);
        Local_work_orderDao.createTable(db, ifNotExists);
        MajorCustomerDao.createTable(db, ifNotExists);
        Meter_reading_dataDao.createTable(db, ifNotExists);
        My_Mkj_CollectionDao.createTable(db, ifNotExists);
        OneLevelWorkTypeDao.createTable(db, ifNotExists);
        OpeningLogDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
        ThreeLevelWorkTypeDao.createTable(db, ifNotExists);
        TwoLevelWorkTypeDao.createTable(db, ifNotExists);
        UserProfileDao.createTable(db, ifNotExists);
        WorkOrderDao.createTable(db, ifNotExists);
        WorkOrderProjectFundSourcesDao.createTable(db, ifNotExists);
        WorkOrderProjectTypeDao.createTable(db, ifNotExists);
        WorkOrderStatesDao.createTable(db, ifNotExists);
        WorkOrderTypeListOneDao.createTable(db, ifNotExists);
        WorkOrderTypeListThreeDao.createTable(db, ifNotExists);
        WorkOrderTypeListTwoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true skips absent tables, so dropping a partly created schema does not fail at
        // the first missing table.
        Build_MeterDao.dropTable(db, ifExists);
        Build_TableDao.dropTable(db, ifExists);
        CompanyInformationDao.dropTable(db, ifExists);
        CompanyRegisterDao.dropTable(db, ifExists);
        history_taskDao.dropTable(db, ifExists);
        history_visitorDao.dropTable(db, ifExists);
        history_visitor_logDao.dropTable(db, ifExists);
        Local_abnormal_tableDao.dropTable(db, ifExists);
        Local_history_taskDao.dropTable(db, ifExists);
        Local_Mkj_CollectionDao.dropTable(db, ifExists);
        Local_work_orderDao.dropTable(db, ifExists);
        MajorCustomerDao.dropTable(db, ifExists);
        Meter_reading_dataDao.dropTable(db, ifExists);
        My_Mkj_CollectionDao.dropTable(db, ifExists);
        OneLevelWorkTypeDao.dropTable(db, ifExists);
        OpeningLogDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
        ThreeLevelWorkTypeDao.dropTable(db, ifExists);
        TwoLevelWorkTypeDao.dropTable(db, ifExists);
        UserProfileDao.dropTable(db, ifExists);
        WorkOrderDao.dropTable(db, ifExists);
        WorkOrderProjectFundSourcesDao.dropTable(db, ifExists);
        WorkOrderProjectTypeDao.dropTable(db, ifExists);
        WorkOrderStatesDao.dropTable(db, ifExists);
        WorkOrderTypeListOneDao.dropTable(db, ifExists);
        WorkOrderTypeListThreeDao.dropTable(db, ifExists);
        WorkOrderTypeListTwoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file called name, running onCreate or
        // onUpgrade as needed before the master is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors end in
        // the same setup.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass adds a DaoConfig for each class to daoConfigMap, which every session
        // created below receives.
        registerDaoClass(Build_MeterDao.class);
        registerDaoClass(Build_TableDao.class);
        registerDaoClass(CompanyInformationDao.class);
        registerDaoClass(CompanyRegisterDao.class);
        registerDaoClass(history_taskDao.class);
        registerDaoClass(history_visitorDao.class);
        registerDaoClass(history_visitor_logDao.class);
        registerDaoClass(Local_abnormal_tableDao.class);
        registerDaoClass(Local_history_taskDao.class);
        registerDaoClass(Local_Mkj_CollectionDao.class);
        registerDaoClass(Local_work_orderDao.class);
        registerDaoClass(MajorCustomerDao.class);
        registerDaoClass(Meter_reading_dataDao.class);
        registerDaoClass(My_Mkj_CollectionDao.class);
        registerDaoClass(OneLevelWorkTypeDao.class);
        registerDaoClass(OpeningLogDao.class);
        registerDaoClass(SearchDao.class);
        registerDaoClass(ThreeLevelWorkTypeDao.class);
        registerDaoClass(TwoLevelWorkTypeDao.class);
        registerDaoClass(UserProfileDao.class);
        registerDaoClass(WorkOrderDao.class);
        registerDaoClass(WorkOrderProjectFundSourcesDao.class);
        registerDaoClass(WorkOrderProjectTypeDao.class);
        registerDaoClass(WorkOrderStatesDao.class);
        registerDaoClass(WorkOrderTypeListOneDao.class);
        registerDaoClass(WorkOrderTypeListThreeDao.class);
        registerDaoClass(WorkOrderTypeListTwoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope: within one session, loading the same row twice returns
        // the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, e.g. IdentityScopeType.None to turn off
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database file; if a table
            // already existed here, the statement would fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come before onCreate, because onCreate recreates the tables without IF
            // NOT EXISTS. For example, going from version 20 to 21 leaves all 27 tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
