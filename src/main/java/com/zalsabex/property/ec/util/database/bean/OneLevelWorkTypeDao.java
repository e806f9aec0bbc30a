/*
 * Maps OneLevelWorkType objects to the two-column ONE_LEVEL_WORK_TYPE table for greenDAO's
 * AbstractDao. bindValues writes levelID and levelName to parameters 1 and 2, and readEntity reads
 * them back from columns offset and offset+1. After an insert, updateKeyAfterInsert copies the new
 * row id into levelID. The Properties ordinals, the createTable column order, the bind positions
 * and the cursor offsets all follow the same order and must change together.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONE_LEVEL_WORK_TYPE".
 */
public class OneLevelWorkTypeDao extends AbstractDao<OneLevelWorkType, Long> {

    public static final String TABLENAME = "ONE_LEVEL_WORK_TYPE";

    /**
     * Properties of entity OneLevelWorkType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * levelID itself is the primary key, stored in LEVEL_ID rather than an _id column.
         */
        public final static Property LevelID = new Property(0, Long.class, "levelID", true, "LEVEL_ID");
        public final static Property LevelName = new Property(1, String.class, "levelName", false, "LEVEL_NAME");
    }

    public OneLevelWorkTypeDao(DaoConfig config) {
        super(config);
    }

    public OneLevelWorkTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LEVEL_ID is INTEGER PRIMARY KEY without AUTOINCREMENT. An insert with a null levelID
        // gets an id SQLite picks, which may reuse one freed by a deleted row, and an insert with
        // an id already present fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_LEVEL_WORK_TYPE\" (" + //
                "\"LEVEL_ID\" INTEGER PRIMARY KEY," + // 0: levelID
                "\"LEVEL_NAME\" TEXT);"); // 1: levelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONE_LEVEL_WORK_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OneLevelWorkType entity) {
        // Clears earlier bindings so that a null levelID or levelName is written as NULL instead
        // of a stale value.
        stmt.clearBindings();

        Long levelID = entity.getLevelID();
        if (levelID != null) {
            stmt.bindLong(1, levelID);
        }

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; keep both the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OneLevelWorkType entity) {
        stmt.clearBindings();

        Long levelID = entity.getLevelID();
        if (levelID != null) {
            stmt.bindLong(1, levelID);
        }

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0, levelID comes from column 0 and levelName from column 1; a NULL in either
     * column gives null.
     */
    @Override
    public OneLevelWorkType readEntity(Cursor cursor, int offset) {
        OneLevelWorkType entity = new OneLevelWorkType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // levelID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // levelName
        );
        return entity;
    }

    /**
     * Refills an existing object in place, setting a field to null where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, OneLevelWorkType entity, int offset) {
        entity.setLevelID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * Stores the inserted row id. For an INTEGER PRIMARY KEY column this is the LEVEL_ID value
     * itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(OneLevelWorkType entity, long rowId) {
        entity.setLevelID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OneLevelWorkType entity) {
        if (entity != null) {
            return entity.getLevelID();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. Once levelID is set this returns true, and AbstractDao.save then
     * updates instead of inserting.
     */
    @Override
    public boolean hasKey(OneLevelWorkType entity) {
        return entity.getLevelID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
