/*
 * Maps ImageRecord entities to and from the TASK_IMG SQLite table for the greenDAO framework,
 * which drives the methods below during inserts, updates and loads. Properties, createTable, the
 * bindValues overloads and both readEntity methods all share one fixed column order: a property's
 * ordinal is its column position and its cursor offset, and its bind index is that ordinal plus
 * one. The _id column is the only key. It is filled by SQLite on insert and then copied back onto
 * the entity through updateKeyAfterInsert. Any column added or reordered must be changed in every
 * one of these places together.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TASK_IMG".
 */
public class TaskImgDao extends AbstractDao<ImageRecord, Long> {

    /**
     * Table name the DAO works against, matching the quoted name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TASK_IMG";

    /**
     * Properties of entity ImageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. For example, ImgPath has ordinal 2, so it is
         * read at cursor offset+2 and bound at statement index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeforeType = new Property(1, int.class, "beforeType", false, "BEFORE_TYPE");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
        public final static Property ImgId = new Property(3, String.class, "imgId", false, "IMG_ID");
        public final static Property JobId = new Property(4, String.class, "jobId", false, "JOB_ID");
        public final static Property ObjectID = new Property(5, String.class, "objectID", false, "OBJECT_ID");
        public final static Property UserCode = new Property(6, String.class, "userCode", false, "USER_CODE");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property AddressLongitude = new Property(8, String.class, "addressLongitude", false, "ADDRESS_LONGITUDE");
        public final static Property AddressLatitude = new Property(9, String.class, "addressLatitude", false, "ADDRESS_LATITUDE");
        /**
         * BeforeType and JobClassificationID are primitive int properties, so they map to the two
         * NOT NULL columns and are never read back as null.
         */
        public final static Property JobClassificationID = new Property(10, int.class, "jobClassificationID", false, "JOB_CLASSIFICATION_ID");
    }


    /**
     * The DAO is built from a DaoConfig alone, without a session.
     */
    public TaskImgDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant also attaches a DaoSession, which the framework keeps for session-level
     * features.
     */
    public TaskImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table is already there, so
        // it is safe to run on every startup.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals and the cursor offsets used in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_IMG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BEFORE_TYPE\" INTEGER NOT NULL ," + // 1: beforeType
                "\"IMG_PATH\" TEXT," + // 2: imgPath
                "\"IMG_ID\" TEXT," + // 3: imgId
                "\"JOB_ID\" TEXT," + // 4: jobId
                "\"OBJECT_ID\" TEXT," + // 5: objectID
                "\"USER_CODE\" TEXT," + // 6: userCode
                "\"ADDRESS\" TEXT," + // 7: address
                "\"ADDRESS_LONGITUDE\" TEXT," + // 8: addressLongitude
                "\"ADDRESS_LATITUDE\" TEXT," + // 9: addressLatitude
                "\"JOB_CLASSIFICATION_ID\" INTEGER NOT NULL );"); // 10: jobClassificationID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageRecord entity) {
        // The statement can be reused across entities, and clearBindings resets every parameter to
        // NULL. Without it, a null field would keep the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so NULL is inserted and SQLite assigns the next AUTOINCREMENT
        // value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A primitive int is always bound, which satisfies the NOT NULL constraint on BEFORE_TYPE.
        stmt.bindLong(2, entity.getBeforeType());

        // Null strings are skipped so their columns stay NULL after clearBindings.
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }

        String imgId = entity.getImgId();
        if (imgId != null) {
            stmt.bindString(4, imgId);
        }

        String jobId = entity.getJobId();
        if (jobId != null) {
            stmt.bindString(5, jobId);
        }

        String objectID = entity.getObjectID();
        if (objectID != null) {
            stmt.bindString(6, objectID);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(7, userCode);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String addressLongitude = entity.getAddressLongitude();
        if (addressLongitude != null) {
            stmt.bindString(9, addressLongitude);
        }

        String addressLatitude = entity.getAddressLatitude();
        if (addressLatitude != null) {
            stmt.bindString(10, addressLatitude);
        }
        // The last bind index is 11, which is ordinal 10 plus one.
        stmt.bindLong(11, entity.getJobClassificationID());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageRecord entity) {
        // Same binding as the SQLiteStatement overload, for the framework's Database abstraction.
        // Both must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBeforeType());

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }

        String imgId = entity.getImgId();
        if (imgId != null) {
            stmt.bindString(4, imgId);
        }

        String jobId = entity.getJobId();
        if (jobId != null) {
            stmt.bindString(5, jobId);
        }

        String objectID = entity.getObjectID();
        if (objectID != null) {
            stmt.bindString(6, objectID);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(7, userCode);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String addressLongitude = entity.getAddressLongitude();
        if (addressLongitude != null) {
            stmt.bindString(9, addressLongitude);
        }

        String addressLatitude = entity.getAddressLatitude();
        if (addressLatitude != null) {
            stmt.bindString(10, addressLatitude);
        }
        stmt.bindLong(11, entity.getJobClassificationID());
    }

    @Override
    protected final Long updateKeyAfterInsert(ImageRecord entity, long rowId) {
        // Writes the SQLite row id back so that an entity inserted with a null id gets its key,
        // which later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImageRecord entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageRecord entity) {
        // A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row, which starts at the given offset, so the same row can be
        // read inside a wider joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows from entity changes instead of
        // treating them as insert-only.
        return true;
    }

    @Override
    public ImageRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that a NULL comes back as null rather than 0 or an
        // empty string. The int columns are read directly because they are NOT NULL.
        ImageRecord entity = new ImageRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // beforeType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jobId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // objectID
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addressLongitude
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addressLatitude
                cursor.getInt(offset + 10) // jobClassificationID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageRecord entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeforeType(cursor.getInt(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setObjectID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddressLongitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddressLatitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJobClassificationID(cursor.getInt(offset + 10));
     }
    
}
