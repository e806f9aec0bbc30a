package com.zalsabex.property.ec.util.database.manage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.util.database.DataMigrate.V6Migration;
import com.zalsabex.property.ec.util.database.bean.DaoMaster;
import com.zalsabex.property.ec.util.database.bean.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the app's local database once, on first use, with the application context from Tyj, and
 * hands out the one DaoSession every *_Db helper works through.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "TYJ-PROPERTY-db";

    private static volatile GreenDaoManager instance = null;

    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        final DaoMaster daoMaster = new DaoMaster(new UpgradeOpenHelper(context, DB_NAME).getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(Tyj.getApplication());
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * On a newer schema version the tables V6Migration lists get the current definition and keep
     * their rows (the columns both versions have); tables missing from the file are created.
     */
    private static class UpgradeOpenHelper extends DaoMaster.OpenHelper {

        UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            new V6Migration().migrate(db);
            DaoMaster.createAllTables(new StandardDatabase(db), true);
        }
    }
}
