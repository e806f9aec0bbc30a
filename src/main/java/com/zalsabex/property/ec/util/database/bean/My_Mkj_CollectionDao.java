/*
 * Maps My_Mkj_Collection objects to the MY__MKJ__COLLECTION SQLite table for greenDAO's
 * AbstractDao, which calls into this class for each read and write. Writes go through bindValues,
 * which copies the entity's getters into statement parameters 1 to 9. Reads go through readEntity,
 * which pulls the same nine columns from a cursor starting at a given offset. The Properties
 * ordinals, the column list in createTable, the bind positions and the cursor offsets must all
 * follow one order, because each is indexed by position rather than by name. After an insert,
 * updateKeyAfterInsert stores the new row id back in the entity.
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
 * DAO for table "MY__MKJ__COLLECTION".
 */
public class My_Mkj_CollectionDao extends AbstractDao<My_Mkj_Collection, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MY__MKJ__COLLECTION";

    /**
     * Properties of entity My_Mkj_Collection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, mapped to the _id column. Ordinal 0 makes it
         * bind parameter 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountName = new Property(1, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property ProjectId = new Property(2, String.class, "projectId", false, "PROJECT_ID");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property GatingCode = new Property(4, String.class, "gatingCode", false, "GATING_CODE");
        public final static Property GatingId = new Property(5, String.class, "gatingId", false, "GATING_ID");
        public final static Property Online = new Property(6, String.class, "online", false, "ONLINE");
        public final static Property PassWord = new Property(7, String.class, "passWord", false, "PASS_WORD");
        public final static Property Version = new Property(8, String.class, "version", false, "VERSION");
    }

    /**
     * Builds the DAO with no DaoSession attached.
     */
    public My_Mkj_CollectionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps.
     */
    public My_Mkj_CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "MY__MKJ__COLLECTION" (...), so calling it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id gets a new row id
        // that SQLite does not reuse after deletions. Every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MY__MKJ__COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ACCOUNT_NAME\" TEXT," + // 1: accountName
                "\"PROJECT_ID\" TEXT," + // 2: projectId
                "\"ADDRESS\" TEXT," + // 3: address
                "\"GATING_CODE\" TEXT," + // 4: gatingCode
                "\"GATING_ID\" TEXT," + // 5: gatingId
                "\"ONLINE\" TEXT," + // 6: online
                "\"PASS_WORD\" TEXT," + // 7: passWord
                "\"VERSION\" TEXT);"); // 8: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY__MKJ__COLLECTION\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its Properties ordinal plus one; for example, version (ordinal 8) goes
     * to parameter 9. A null field is skipped, so its parameter stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, My_Mkj_Collection entity) {
        // Resets every parameter to NULL first. This way a field skipped for being null does not
        // keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which on insert lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String gatingCode = entity.getGatingCode();
        if (gatingCode != null) {
            stmt.bindString(5, gatingCode);
        }

        String gatingId = entity.getGatingId();
        if (gatingId != null) {
            stmt.bindString(6, gatingId);
        }

        String online = entity.getOnline();
        if (online != null) {
            stmt.bindString(7, online);
        }

        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(8, passWord);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the platform SQLiteStatement. The two
     * must be changed together, or the two write paths will store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, My_Mkj_Collection entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String gatingCode = entity.getGatingCode();
        if (gatingCode != null) {
            stmt.bindString(5, gatingCode);
        }

        String gatingId = entity.getGatingId();
        if (gatingId != null) {
            stmt.bindString(6, gatingId);
        }

        String online = entity.getOnline();
        if (online != null) {
            stmt.bindString(7, online);
        }

        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(8, passWord);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
    }

    /**
     * Reads only the key column at offset. The isNull check turns a NULL key into null instead of
     * whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from nine consecutive columns starting at offset; a NULL column becomes
     * a null field. For example, with offset 3 the id is read from column 3 and version from
     * column 11.
     */
    @Override
    public My_Mkj_Collection readEntity(Cursor cursor, int offset) {
        My_Mkj_Collection entity = new My_Mkj_Collection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gatingCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gatingId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // online
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // passWord
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // version
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity using the same offsets as the constructing
     * readEntity. Fields whose column is NULL are set to null, not left as they were.
     */
    @Override
    public void readEntity(Cursor cursor, My_Mkj_Collection entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGatingCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGatingId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOnline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassWord(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    /**
     * Called after an insert with the row id SQLite returned. Storing it makes hasKey true, so a
     * later save updates this row instead of inserting a copy.
     */
    @Override
    protected final Long updateKeyAfterInsert(My_Mkj_Collection entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(My_Mkj_Collection entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. Returns true once an id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(My_Mkj_Collection entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that stored entities of this type can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
