/*
 * Maps WorkOrderStates to a two-column SQLite table through greenDAO's AbstractDao. The schema
 * comes from createTable and dropTable. Writes go through bindValues, reads go through readEntity
 * and readKey, and updateKeyAfterInsert moves the generated key into the object. The stateId sits
 * at cursor column 0 and statement parameter 1, and stateName sits at column 1 and parameter 2.
 * Properties, the CREATE statement, the binders and the readers all depend on that order.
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
 * DAO for table "WORK_ORDER_STATES".
 */
public class WorkOrderStatesDao extends AbstractDao<WorkOrderStates, Long> {

    public static final String TABLENAME = "WORK_ORDER_STATES";

    /**
     * Properties of entity WorkOrderStates.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column position, and true marks the primary key.
         */
        public final static Property StateId = new Property(0, Long.class, "stateId", true, "STATE_ID");
        public final static Property StateName = new Property(1, String.class, "stateName", false, "STATE_NAME");
    }

    public WorkOrderStatesDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderStatesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, with its trailing space, so creating the table twice is
        // harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATE_ID as INTEGER PRIMARY KEY aliases the rowid, so a null stateId on insert is filled
        // in by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER_STATES\" (" + //
                "\"STATE_ID\" INTEGER PRIMARY KEY," + // 0: stateId
                "\"STATE_NAME\" TEXT);"); // 1: stateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER_STATES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrderStates entity) {
        // The statement is reused, so bindings are cleared first; a null field then binds as NULL
        // instead of the previous value.
        stmt.clearBindings();

        Long stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindLong(1, stateId);
        }

        String stateName = entity.getStateName();
        if (stateName != null) {
            stmt.bindString(2, stateName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrderStates entity) {
        stmt.clearBindings();

        Long stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindLong(1, stateId);
        }

        String stateName = entity.getStateName();
        if (stateName != null) {
            stmt.bindString(2, stateName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, never 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkOrderStates readEntity(Cursor cursor, int offset) {
        // The columns are read from offset onward; with offset 0 the id is column 0 and the name
        // is column 1.
        WorkOrderStates entity = new WorkOrderStates( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // stateName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrderStates entity, int offset) {
        // Overwrites both fields of an existing object from the row, with the same null handling.
        entity.setStateId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStateName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkOrderStates entity, long rowId) {
        // Stores the new row id in the entity, so an object inserted with a null id and given row
        // 5 ends up with stateId 5.
        entity.setStateId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkOrderStates entity) {
        if (entity != null) {
            // A null entity gives a null key rather than throwing.
            return entity.getStateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrderStates entity) {
        // This needs a non-null entity. It returns false for objects that were never stored.
        return entity.getStateId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update and refresh instances of this entity.
        return true;
    }

}
