/*
 * Maps Local_work_order objects to the LOCAL_WORK_ORDER table for greenDAO's AbstractDao, which
 * runs the statements and calls back into this class to bind and read values. Four places describe
 * the same four columns and must change together: the column order in createTable, the Properties
 * ordinals, the bind positions in bindValues (ordinal plus one) and the cursor offsets in
 * readEntity. An insert leaves a null id unbound so SQLite assigns the key, and
 * updateKeyAfterInsert then copies that key into the entity.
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
 * DAO for table "LOCAL_WORK_ORDER".
 */
public class Local_work_orderDao extends AbstractDao<Local_work_order, Long> {

    public static final String TABLENAME = "LOCAL_WORK_ORDER";

    /**
     * Properties of entity Local_work_order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are cursor ordinal, Java type, field name, primary-key flag and column name.
         * The key lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderCode = new Property(1, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property Month = new Property(2, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
    }

    public Local_work_orderDao(DaoConfig config) {
        super(config);
    }

    public Local_work_orderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's row id, so AUTOINCREMENT hands out
        // ever-growing keys that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_WORK_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORDER_CODE\" TEXT," + // 1: orderCode
                "\"MONTH\" TEXT," + // 2: month
                "\"YEAR\" TEXT);"); // 3: year
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_WORK_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Local_work_order entity) {
        // Statements are reused across entities, so the previous values are cleared first. A field
        // skipped below because it is null then stays unbound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Position 1 is the key. A bound id makes the insert use that value instead of a
            // generated one.
            stmt.bindLong(1, id);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(2, orderCode);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(4, year);
        }
    }

    /**
     * Twin of the DatabaseStatement overload, for Android's own statement class. Both overloads
     * must bind the same values at the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Local_work_order entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(2, orderCode);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(4, year);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row; it is 0 for a plain
        // select on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Local_work_order readEntity(Cursor cursor, int offset) {
        Local_work_order entity = new Local_work_order( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // month
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // year
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Local_work_order entity, int offset) {
        // Overwrites every field of an existing instance from the row, so a NULL column resets the
        // matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Local_work_order entity, long rowId) {
        // Because _id is the row id, the value SQLite returns from the insert is the key. For
        // example, the first insert into a new table yields 1, and storing it in the entity lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Local_work_order entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Local_work_order entity) {
        // The entity must not be null here; only getKey checks for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write insert keys back into entities through
        // updateKeyAfterInsert.
        return true;
    }

}
