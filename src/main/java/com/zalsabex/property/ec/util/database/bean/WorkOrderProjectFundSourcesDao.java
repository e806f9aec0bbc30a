/*
 * Maps WorkOrderProjectFundSources to a two-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The base class calls bindValues to fill insert and
 * update statements, readEntity and readKey to turn cursor rows into objects, and
 * updateKeyAfterInsert to copy the generated row id back into the object. The order is fixed: the
 * id is cursor column 0 and statement parameter 1, and the name is column 1 and parameter 2.
 * Properties, the CREATE statement, the binders and the readers must all keep that order.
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
 * DAO for table "WORK_ORDER_PROJECT_FUND_SOURCES".
 */
public class WorkOrderProjectFundSourcesDao extends AbstractDao<WorkOrderProjectFundSources, Long> {

    public static final String TABLENAME = "WORK_ORDER_PROJECT_FUND_SOURCES";

    /**
     * Properties of entity WorkOrderProjectFundSources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary-key property, and the ordinal
         * matches the column position the readers use.
         */
        public final static Property FundSourceID = new Property(0, Long.class, "fundSourceID", true, "FUND_SOURCE_ID");
        public final static Property FundSourceName = new Property(1, String.class, "fundSourceName", false, "FUND_SOURCE_NAME");
    }

    public WorkOrderProjectFundSourcesDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderProjectFundSourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the joined SQL valid: true gives CREATE TABLE IF NOT EXISTS
        // "WORK_ORDER_PROJECT_FUND_SOURCES", and false gives a plain CREATE TABLE that fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with a null id
        // lets the database choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER_PROJECT_FUND_SOURCES\" (" + //
                "\"FUND_SOURCE_ID\" INTEGER PRIMARY KEY," + // 0: fundSourceID
                "\"FUND_SOURCE_NAME\" TEXT);"); // 1: fundSourceName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER_PROJECT_FUND_SOURCES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrderProjectFundSources entity) {
        // Statements are reused from one entity to the next, so clearing first makes a null field
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long fundSourceID = entity.getFundSourceID();
        if (fundSourceID != null) {
            // Statement parameters count from 1, while cursor columns count from 0.
            stmt.bindLong(1, fundSourceID);
        }

        String fundSourceName = entity.getFundSourceName();
        if (fundSourceName != null) {
            stmt.bindString(2, fundSourceName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrderProjectFundSources entity) {
        stmt.clearBindings();

        Long fundSourceID = entity.getFundSourceID();
        if (fundSourceID != null) {
            stmt.bindLong(1, fundSourceID);
        }

        String fundSourceName = entity.getFundSourceName();
        if (fundSourceName != null) {
            stmt.bindString(2, fundSourceName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3 the key is read
        // from column 3. A NULL column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkOrderProjectFundSources readEntity(Cursor cursor, int offset) {
        // Uses the full constructor, so every field comes from the row, and NULL columns become
        // null fields.
        WorkOrderProjectFundSources entity = new WorkOrderProjectFundSources( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fundSourceID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // fundSourceName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrderProjectFundSources entity, int offset) {
        // Refills an existing instance in place, with the same column order and null handling as
        // the constructor path.
        entity.setFundSourceID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFundSourceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkOrderProjectFundSources entity, long rowId) {
        // Gives the object the key it was stored under; for example, an entity inserted with a
        // null id that SQLite stores as row 7 ends up with fundSourceID 7.
        entity.setFundSourceID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkOrderProjectFundSources entity) {
        if (entity != null) {
            return entity.getFundSourceID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrderProjectFundSources entity) {
        // Unlike getKey, this expects a non-null entity. A null id means the object has no stored
        // key yet.
        return entity.getFundSourceID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing instances of this entity.
        return true;
    }

}
