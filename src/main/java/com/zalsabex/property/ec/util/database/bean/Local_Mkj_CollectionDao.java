/*
 * Maps Local_Mkj_Collection objects to and from the LOCAL__MKJ__COLLECTION SQLite table on top of
 * greenDAO's AbstractDao. Properties, createTable, both bindValues overloads and both readEntity
 * methods share one column order, _id then nine data columns. Property ordinal n is cursor column
 * offset + n and statement parameter n + 1. Writes go from the entity through bindValues to a
 * statement. Reads go from a cursor through readEntity to a new or refreshed entity, and after
 * insert updateKeyAfterInsert puts the new row id back. One LocalUpdateTagConverter handles the
 * tag enum in both directions.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.LocalUpdateTagConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL__MKJ__COLLECTION".
 */
public class Local_Mkj_CollectionDao extends AbstractDao<Local_Mkj_Collection, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable. Renaming one without the others
     * points the DAO at a table that does not exist.
     */
    public static final String TABLENAME = "LOCAL__MKJ__COLLECTION";

    /**
     * Properties of entity Local_Mkj_Collection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only Id sets it, and its column is _id rather
         * than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GatingCode = new Property(1, String.class, "gatingCode", false, "GATING_CODE");
        public final static Property AccountName = new Property(2, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property PassWord = new Property(3, String.class, "passWord", false, "PASS_WORD");
        public final static Property Online = new Property(4, String.class, "online", false, "ONLINE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property GatingId = new Property(6, String.class, "gatingId", false, "GATING_ID");
        public final static Property Version = new Property(7, String.class, "version", false, "VERSION");
        /**
         * Declared Boolean, while the INTEGER column holds the 1 or 0 that bindValues writes.
         */
        public final static Property IsCheck = new Property(8, Boolean.class, "isCheck", false, "IS_CHECK");
        /**
         * Declared Integer, the type the column holds after conversion, not the enum type of the
         * entity field.
         */
        public final static Property LocalUpdateTag = new Property(9, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
    }

    /**
     * The field has the same name as its class, so the LocalUpdateTagConverter.convert... calls
     * below go to this one instance.
     */
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();

    public Local_Mkj_CollectionDao(DaoConfig config) {
        super(config);
    }

    public Local_Mkj_CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GATING_CODE is UNIQUE, so a plain insert of a second row with the same code fails,
        // though SQLite allows several rows whose code is NULL. AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL__MKJ__COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GATING_CODE\" TEXT UNIQUE," + // 1: gatingCode
                "\"ACCOUNT_NAME\" TEXT," + // 2: accountName
                "\"PASS_WORD\" TEXT," + // 3: passWord
                "\"ONLINE\" TEXT," + // 4: online
                "\"ADDRESS\" TEXT," + // 5: address
                "\"GATING_ID\" TEXT," + // 6: gatingId
                "\"VERSION\" TEXT," + // 7: version
                "\"IS_CHECK\" INTEGER," + // 8: isCheck
                "\"LOCAL_UPDATE_TAG\" INTEGER);"); // 9: LocalUpdateTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL__MKJ__COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Local_Mkj_Collection entity) {
        // The statement can be reused for many entities, and null fields below are skipped rather
        // than bound. Clearing first leaves each skipped parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next row id; a set id
        // writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gatingCode = entity.getGatingCode();
        if (gatingCode != null) {
            stmt.bindString(2, gatingCode);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }

        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(4, passWord);
        }

        String online = entity.getOnline();
        if (online != null) {
            stmt.bindString(5, online);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        String gatingId = entity.getGatingId();
        if (gatingId != null) {
            stmt.bindString(7, gatingId);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(8, version);
        }

        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            // Booleans go in as 1 or 0; for example, false binds 0L, and a null flag leaves the
            // column NULL.
            stmt.bindLong(9, isCheck ? 1L : 0L);
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            // The enum is bound as the converter's integer value; a null tag leaves the column
            // NULL.
            stmt.bindLong(10, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Local_Mkj_Collection entity) {
        // Same steps and parameter indexes as the DatabaseStatement overload above. The two must
        // change together, or the two statement kinds would write different columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gatingCode = entity.getGatingCode();
        if (gatingCode != null) {
            stmt.bindString(2, gatingCode);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }

        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(4, passWord);
        }

        String online = entity.getOnline();
        if (online != null) {
            stmt.bindString(5, online);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        String gatingId = entity.getGatingId();
        if (gatingId != null) {
            stmt.bindString(7, gatingId);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(8, version);
        }

        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(9, isCheck ? 1L : 0L);
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(10, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL there gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Local_Mkj_Collection readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which may hold other columns
        // first. Each column is checked with isNull, so NULL numbers become null instead of 0. Any
        // non-zero IS_CHECK reads as true; for example, both 1 and 2 give true.
        Local_Mkj_Collection entity = new Local_Mkj_Collection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gatingCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // passWord
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // online
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gatingId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // version
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isCheck
            cursor.isNull(offset + 9) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 9)) // LocalUpdateTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Local_Mkj_Collection entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, and a NULL column sets
        // its field back to null, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGatingCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassWord(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOnline(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGatingId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsCheck(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLocalUpdateTag(cursor.isNull(offset + 9) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Local_Mkj_Collection entity, long rowId) {
        // rowId is the id SQLite assigned; storing it lets later update and delete calls find the
        // row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Local_Mkj_Collection entity) {
        // Unlike hasKey, this accepts a null entity and returns a null key for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Local_Mkj_Collection entity) {
        // Expects a non-null entity; true once the caller or updateKeyAfterInsert has set an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back into entity objects after insert,
        // through updateKeyAfterInsert.
        return true;
    }

}
