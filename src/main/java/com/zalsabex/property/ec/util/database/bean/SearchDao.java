/*
 * Maps Search entities to rows of the SEARCH table for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, updates and loads. Writing goes through bindValues, which binds the six
 * fields to parameters 1 to 6 in column order. Reading goes through readEntity, which takes
 * columns offset to offset plus 5 in that same order. The searchType enum passes through the one
 * SearchTypeConverter instance in both directions, and ids assigned by SQLite on insert are copied
 * back into the entity by updateKeyAfterInsert.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.SearchTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH".
 */
public class SearchDao extends AbstractDao<Search, Long> {

    public static final String TABLENAME = "SEARCH";

    /**
     * Properties of entity Search.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property, 0 to 5, equals the column offset used in readEntity and,
         * plus one, the bind index in bindValues; reordering one means reordering all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Record = new Property(1, String.class, "record", false, "RECORD");
        /**
         * Declared as Integer, not the enum, because the column holds the converter's integer
         * value.
         */
        public final static Property SearchType = new Property(2, Integer.class, "searchType", false, "SEARCH_TYPE");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property AccountId = new Property(4, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    }

    /**
     * One converter per DAO, used on both write and read so stored integers and enum values stay
     * paired.
     */
    private final SearchTypeConverter searchTypeConverter = new SearchTypeConverter();

    public SearchDao(DaoConfig config) {
        super(config);
    }

    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"RECORD\" TEXT," + // 1: record
                "\"SEARCH_TYPE\" INTEGER," + // 2: searchType
                "\"PHONE\" TEXT," + // 3: phone
                "\"ACCOUNT_ID\" TEXT," + // 4: accountId
                "\"TIME\" TEXT);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Search entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // is then left unbound and is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id the _id parameter stays NULL, and SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(2, record);
        }

        Dao_Content.searchType searchType = entity.getSearchType();
        if (searchType != null) {
            // Only a non-null enum is converted; a null searchType is stored as NULL and read back
            // as null.
            stmt.bindLong(3, searchTypeConverter.convertToDatabaseValue(searchType));
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(5, accountId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain Android statement type; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Search entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(2, record);
        }

        Dao_Content.searchType searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindLong(3, searchTypeConverter.convertToDatabaseValue(searchType));
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(5, accountId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset plus 0; a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Search readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, record is
        // read from column 4 and time from column 8.
        Search entity = new Search( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // record
            cursor.isNull(offset + 2) ? null : searchTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // searchType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accountId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Search entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The converter is called only on non-NULL cells, turning the stored integer back into the
        // enum.
        entity.setSearchType(cursor.isNull(offset + 2) ? null : searchTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccountId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Search entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so getKey and hasKey see it after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Search entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Search entity) {
        // Unlike getKey this reads entity without a check, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
