/*
 * Maps WorkOrderProjectType to a two-column SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable methods build or remove the schema. The base class uses
 * bindValues to fill insert and update statements, uses readEntity and readKey to read cursor
 * rows, and uses updateKeyAfterInsert to store the generated key in the object. The id is cursor
 * column 0 and parameter 1, and the name is column 1 and parameter 2. Any new column has to be
 * added in the same position in Properties, the CREATE statement, both binders and both readers.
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
 * DAO for table "WORK_ORDER_PROJECT_TYPE".
 */
public class WorkOrderProjectTypeDao extends AbstractDao<WorkOrderProjectType, Long> {

    public static final String TABLENAME = "WORK_ORDER_PROJECT_TYPE";

    /**
     * Properties of entity WorkOrderProjectType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 and the primary-key flag must agree with the id column being first in the
         * table and in the readers.
         */
        public final static Property WorkProjectTypeId = new Property(0, Long.class, "workProjectTypeId", true, "WORK_PROJECT_TYPE_ID");
        public final static Property WorkProjectTypeName = new Property(1, String.class, "workProjectTypeName", false, "WORK_PROJECT_TYPE_NAME");
    }

    public WorkOrderProjectTypeDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderProjectTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects the optional clause; with true the statement becomes CREATE TABLE IF NOT EXISTS
        // and does nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because the id is an INTEGER PRIMARY KEY, SQLite treats it as the rowid and assigns a
        // value when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER_PROJECT_TYPE\" (" + //
                "\"WORK_PROJECT_TYPE_ID\" INTEGER PRIMARY KEY," + // 0: workProjectTypeId
                "\"WORK_PROJECT_TYPE_NAME\" TEXT);"); // 1: workProjectTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER_PROJECT_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrderProjectType entity) {
        // Clears the leftovers from the last bound entity so that a null id or name goes in as
        // NULL.
        stmt.clearBindings();

        Long workProjectTypeId = entity.getWorkProjectTypeId();
        if (workProjectTypeId != null) {
            // Parameters are 1-based: the id is parameter 1, and the name is parameter 2.
            stmt.bindLong(1, workProjectTypeId);
        }

        String workProjectTypeName = entity.getWorkProjectTypeName();
        if (workProjectTypeName != null) {
            stmt.bindString(2, workProjectTypeName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrderProjectType entity) {
        stmt.clearBindings();

        Long workProjectTypeId = entity.getWorkProjectTypeId();
        if (workProjectTypeId != null) {
            stmt.bindLong(1, workProjectTypeId);
        }

        String workProjectTypeName = entity.getWorkProjectTypeName();
        if (workProjectTypeName != null) {
            stmt.bindString(2, workProjectTypeName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at offset; a NULL value yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkOrderProjectType readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns sit anywhere in a wider cursor; with offset 2 the id
        // comes from column 2 and the name from column 3.
        WorkOrderProjectType entity = new WorkOrderProjectType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // workProjectTypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // workProjectTypeName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrderProjectType entity, int offset) {
        // Same mapping as the constructor path, but it overwrites the fields of an object the
        // caller already holds.
        entity.setWorkProjectTypeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWorkProjectTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkOrderProjectType entity, long rowId) {
        // Copies the SQLite row id into the object; an insert that lands on row 12 leaves
        // workProjectTypeId set to 12, and the method returns the same value.
        entity.setWorkProjectTypeId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkOrderProjectType entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getWorkProjectTypeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrderProjectType entity) {
        // The entity must not be null here. Having no id means the object was never stored or
        // read.
        return entity.getWorkProjectTypeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write changes to existing rows and refresh loaded objects.
        return true;
    }

}
