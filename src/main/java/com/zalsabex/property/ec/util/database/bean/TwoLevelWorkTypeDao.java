/*
 * Maps TwoLevelWorkType entities to the TWO_LEVEL_WORK_TYPE table via the hooks greenDAO's
 * AbstractDao calls on insert, update and load. Writes bind levelID, levelName and parentId to
 * parameters 1 to 3; reads take the same fields from columns offset, offset plus 1 and offset plus
 * 2. levelID is the key: either set by the caller or left null so SQLite assigns it, with
 * updateKeyAfterInsert storing the result in the entity.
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
 * DAO for table "TWO_LEVEL_WORK_TYPE".
 */
public class TwoLevelWorkTypeDao extends AbstractDao<TwoLevelWorkType, Long> {

    public static final String TABLENAME = "TWO_LEVEL_WORK_TYPE";

    /**
     * Properties of entity TwoLevelWorkType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LevelID = new Property(0, Long.class, "levelID", true, "LEVEL_ID");
        public final static Property LevelName = new Property(1, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
    }

    public TwoLevelWorkTypeDao(DaoConfig config) {
        super(config);
    }

    public TwoLevelWorkTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT an explicit LEVEL_ID is kept as given, and a missing one becomes
        // the next rowid, possibly reusing a deleted id.
        db.execSQL("CREATE TABLE " + constraint + "\"TWO_LEVEL_WORK_TYPE\" (" + //
                "\"LEVEL_ID\" INTEGER PRIMARY KEY," + // 0: levelID
                "\"LEVEL_NAME\" TEXT," + // 1: levelName
                "\"PARENT_ID\" INTEGER NOT NULL);"); // 2: parentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TWO_LEVEL_WORK_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TwoLevelWorkType entity) {
        // Old bindings are cleared because the statement is reused; null levelID or levelName is
        // then left unbound and stored as NULL.
        stmt.clearBindings();

        Long levelID = entity.getLevelID();
        if (levelID != null) {
            stmt.bindLong(1, levelID);
        }

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(2, levelName);
        }
        // Always bound because parentId is primitive; an unset parent is written as 0.
        stmt.bindLong(3, entity.getParentId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TwoLevelWorkType entity) {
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
        // The key sits at offset plus 0; a NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TwoLevelWorkType readEntity(Cursor cursor, int offset) {
        // No isNull check for parentId because its column is NOT NULL; with offset 0 the fields
        // come from columns 0, 1 and 2.
        TwoLevelWorkType entity = new TwoLevelWorkType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // levelID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelName
            cursor.getLong(offset + 2) // parentId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TwoLevelWorkType entity, int offset) {
        entity.setLevelID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // parentId is read unchecked here too, matching the constructor form's column order.
        entity.setParentId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(TwoLevelWorkType entity, long rowId) {
        // The SQLite row id equals the INTEGER PRIMARY KEY value, so it is stored directly as
        // levelID.
        entity.setLevelID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TwoLevelWorkType entity) {
        // A null entity returns a null key rather than throwing.
        if (entity != null) {
            return entity.getLevelID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TwoLevelWorkType entity) {
        // entity must not be null; a null levelID marks an entity not yet keyed.
        return entity.getLevelID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
