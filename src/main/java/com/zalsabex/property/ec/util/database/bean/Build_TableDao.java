/*
 * Maps Build_Table objects to rows of the BUILD__TABLE SQLite table and back, for greenDAO's
 * AbstractDao to call during inserts, updates and queries. One column order must agree in four
 * places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind positions in
 * both bindValues overloads, and the cursor offsets in readKey and readEntity. Bind position is
 * always ordinal plus one, and cursor column is offset plus ordinal. LocalUpdateTag passes through
 * a converter in both directions, and the row id SQLite returns is written back into the entity
 * after insert.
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
 * DAO for table "BUILD__TABLE".
 */
public class Build_TableDao extends AbstractDao<Build_Table, Long> {

    public static final String TABLENAME = "BUILD__TABLE";

    /**
     * Properties of entity Build_Table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag and mapped to the _id column. A
         * new column needs the next ordinal and matching changes in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HouseCode = new Property(1, String.class, "houseCode", false, "HOUSE_CODE");
        public final static Property BuildingCode = new Property(2, String.class, "buildingCode", false, "BUILDING_CODE");
        public final static Property BuildingName = new Property(3, String.class, "buildingName", false, "BUILDING_NAME");
        /**
         * Declared as primitive int, which is why its column is NOT NULL and it is bound and read
         * without a null check.
         */
        public final static Property MeterSize = new Property(4, int.class, "meterSize", false, "METER_SIZE");
        public final static Property IsCheck = new Property(5, Boolean.class, "isCheck", false, "IS_CHECK");
        /**
         * Stored as an integer but exposed on the entity as Dao_Content.Local_update_Tag through
         * the converter field below.
         */
        public final static Property LocalUpdateTag = new Property(6, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
        public final static Property MeterRemark = new Property(7, String.class, "meterRemark", false, "METER_REMARK");
    }


    /**
     * The bind and read paths share this field to turn the tag enum into its stored integer and
     * back. The field has the same name as its type, so inside this class that name refers to the
     * instance.
     */
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();

    public Build_TableDao(DaoConfig config) {
        super(config);
    }

    public Build_TableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUILD__TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOUSE_CODE\" TEXT," + // 1: houseCode
                "\"BUILDING_CODE\" TEXT," + // 2: buildingCode
                "\"BUILDING_NAME\" TEXT," + // 3: buildingName
                "\"METER_SIZE\" INTEGER NOT NULL ," + // 4: meterSize
                "\"IS_CHECK\" INTEGER," + // 5: isCheck
                "\"LOCAL_UPDATE_TAG\" INTEGER," + // 6: LocalUpdateTag
                "\"METER_REMARK\" TEXT);"); // 7: meterRemark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILD__TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Build_Table entity) {
        // The statement is reused and null fields are skipped rather than bound. Without clearing
        // first, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets SQLite assign the AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String houseCode = entity.getHouseCode();
        if (houseCode != null) {
            stmt.bindString(2, houseCode);
        }

        String buildingCode = entity.getBuildingCode();
        if (buildingCode != null) {
            stmt.bindString(3, buildingCode);
        }

        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(4, buildingName);
        }
        stmt.bindLong(5, entity.getMeterSize());

        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            // Booleans are stored as 1 or 0, e.g. true binds 1L; a null isCheck stays NULL rather
            // than becoming false.
            stmt.bindLong(6, isCheck ? 1L : 0L);
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(7, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(8, meterRemark);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for the Android SQLiteStatement
     * path; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Build_Table entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String houseCode = entity.getHouseCode();
        if (houseCode != null) {
            stmt.bindString(2, houseCode);
        }

        String buildingCode = entity.getBuildingCode();
        if (buildingCode != null) {
            stmt.bindString(3, buildingCode);
        }

        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(4, buildingName);
        }
        stmt.bindLong(5, entity.getMeterSize());

        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(6, isCheck ? 1L : 0L);
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(7, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(8, meterRemark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row's id can be taken without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Build_Table readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code reads
        // rows whose columns do not start at 0. Each nullable column is checked with isNull before
        // it is read. isCheck becomes true for any nonzero value, e.g. 1 gives true and 0 gives
        // false.
        Build_Table entity = new Build_Table( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // houseCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // buildingCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // buildingName
                cursor.getInt(offset + 4), // meterSize
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isCheck
                cursor.isNull(offset + 6) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // LocalUpdateTag
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // meterRemark
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Build_Table entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBuildingCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuildingName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without a null check, matching the NOT NULL column. This overload overwrites every
        // field of the given entity, setting null where a column is NULL.
        entity.setMeterSize(cursor.getInt(offset + 4));
        entity.setIsCheck(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLocalUpdateTag(cursor.isNull(offset + 6) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setMeterRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Build_Table entity, long rowId) {
        // Copies the row id SQLite returned into the entity, e.g. an insert returning 42 leaves
        // getId() equal to 42, so hasKey then reports true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Build_Table entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Build_Table entity) {
        // Unlike getKey, this calls entity.getId() directly, so the entity must be non-null; a
        // null id means no key has been assigned.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities of this type as updatable for the base DAO.
        return true;
    }

}
