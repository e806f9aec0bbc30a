/*
 * Maps WorkOrderTypeListTwo objects to the WORK_ORDER_TYPE_LIST_TWO SQLite table through
 * greenDAO's AbstractDao. bindValues copies entity fields into 1-based statement parameters, and
 * readEntity pulls 0-based cursor columns starting at an offset. LEVEL_ID is the Long key, and
 * after an insert the generated row id is written back into the entity.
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
 * DAO for table "WORK_ORDER_TYPE_LIST_TWO".
 */
public class WorkOrderTypeListTwoDao extends AbstractDao<WorkOrderTypeListTwo, Long> {

    public static final String TABLENAME = "WORK_ORDER_TYPE_LIST_TWO";

    /**
     * Properties of entity WorkOrderTypeListTwo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 equal each column's cursor position and its bind index minus one, so
         * they must stay in step with createTable and with the bind and read methods.
         */
        public final static Property LevelID = new Property(0, Long.class, "levelID", true, "LEVEL_ID");
        public final static Property LevelName = new Property(1, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
    }

    public WorkOrderTypeListTwoDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderTypeListTwoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LEVEL_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with no id bound
        // is given a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER_TYPE_LIST_TWO\" (" + //
                "\"LEVEL_ID\" INTEGER PRIMARY KEY," + // 0: levelID
                "\"LEVEL_NAME\" TEXT," + // 1: levelName
                "\"PARENT_ID\" INTEGER NOT NULL);"); // 2: parentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER_TYPE_LIST_TWO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrderTypeListTwo entity) {
        // Clearing first resets every parameter to NULL, so a null levelID or levelName skipped
        // below does not keep a value left by an earlier entity on a reused statement.
        stmt.clearBindings();

        Long levelID = entity.getLevelID();
        if (levelID != null) {
            stmt.bindLong(1, levelID);
        }

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
        // parentId is always bound, so an entity whose parentId was never set is stored with 0 in
        // the NOT NULL column.
        stmt.bindLong(3, entity.getParentId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrderTypeListTwo entity) {
        stmt.clearBindings();

        Long levelID = entity.getLevelID();
        if (levelID != null) {
            stmt.bindLong(1, levelID);
        }

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
        stmt.bindLong(3, entity.getParentId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds LEVEL_ID, and a NULL there maps to a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkOrderTypeListTwo readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as LEVEL_ID at 0, LEVEL_NAME at 1 and PARENT_ID at 2.
        WorkOrderTypeListTwo entity = new WorkOrderTypeListTwo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // levelID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelName
            cursor.getLong(offset + 2) // parentId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrderTypeListTwo entity, int offset) {
        entity.setLevelID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check is needed because PARENT_ID is declared NOT NULL.
        entity.setParentId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkOrderTypeListTwo entity, long rowId) {
        // For example, inserting an entity whose levelID is null into an empty table gets row id
        // 1, which is stored in the entity and returned as its key.
        entity.setLevelID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkOrderTypeListTwo entity) {
        if (entity != null) {
            return entity.getLevelID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrderTypeListTwo entity) {
        // Needs a non-null entity; it counts as keyed once levelID is set by the caller or by
        // updateKeyAfterInsert.
        return entity.getLevelID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
