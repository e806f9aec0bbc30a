package com.zalsabex.property.ec.util.database;

import com.zalsabex.property.ec.util.database.db.*;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.db.dao.ImageDao;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.greenrobot.greendao.AbstractDao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each Robolectric test runs with a new application and database directory, while GreenDaoManager
 * and the *_Db helpers keep their session and DAOs in static fields; reset() drops those so the
 * next use opens the test's own database.
 */
public final class DbTestSupport {

    private DbTestSupport() {
    }

    private static final Class<?>[] HELPERS = {GreenDaoManager.class,
            Build_Meter_Db.class,
            Build_Table_Db.class,
            CompanyInformationDb.class,
            CompanyRegisterDb.class,
            History_visitor_Db.class,
            History_visitor_log_Db.class,
            LocalHistory_task_Db.class,
            LocalMkjCollection_Db.class,
            LocalWorkOrder_Db.class,
            Local_abnormal_table_Db.class,
            Major_Customer_Db.class,
            Meter_reading_Db.class,
            MyMkjCollection_Db.class,
            OpeningLog_Db.class,
            Search_Db.class,
            UserProfileDb.class,
            WorkOrderProjectFundSources_Db.class,
            WorkOrderProjectType_Db.class,
            WorkOrderStates_Db.class,
            WorkOrder_Db.class,
            WorkTypeList_Db.class,
            WorkType_Db.class,
            history_task_Db.class,
            ImageDao.class};

    public static void reset() {
        for (Class<?> helper : HELPERS) {
            clear(helper);
        }
    }

    /** Resets the helpers and stores phone as the signed-in user's number (the helpers filter by it). */
    public static void resetWithPhone(String phone) {
        reset();
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), phone);
    }

    private static void clear(Class<?> helper) {
        for (Field field : helper.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && (field.getType() == helper || AbstractDao.class.isAssignableFrom(field.getType()))) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}
