/*
 * Maps OpeningLog objects to the 16-column OPENING_LOG table for greenDAO's AbstractDao.
 * bindValues copies the entity's getters into statement parameters 1 to 16, and readEntity reads
 * columns offset to offset+15 back. Two fields pass through converters held by this DAO: insTime
 * moves between a String and an INTEGER column through DateLongConverter, and updateTag between a
 * Dao_Content.update_Tag and an INTEGER column through UpdateTagConverter. Every other field is
 * TEXT copied as is. The Properties ordinals, createTable's column list, the bind positions and
 * the cursor offsets share one order, and updateKeyAfterInsert writes the new row id back after
 * each insert.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.DateLongConverter;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OPENING_LOG".
 */
public class OpeningLogDao extends AbstractDao<OpeningLog, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "OPENING_LOG";

    /**
     * Properties of entity OpeningLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, stored in the _id column. Ordinal 0 makes it bind parameter 1 and cursor
         * column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyId = new Property(1, String.class, "companyId", false, "COMPANY_ID");
        public final static Property ProjectId = new Property(2, String.class, "projectId", false, "PROJECT_ID");
        public final static Property BuildingId = new Property(3, String.class, "buildingId", false, "BUILDING_ID");
        public final static Property BuildingFullName = new Property(4, String.class, "buildingFullName", false, "BUILDING_FULL_NAME");
        public final static Property CardNumber = new Property(5, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property FaceId = new Property(6, String.class, "faceId", false, "FACE_ID");
        /**
         * Declared as Long, the stored type, although OpeningLog.insTime is a String. QueryBuilder
         * conditions on InsTime therefore compare against the stored number, not the entity's
         * text.
         */
        public final static Property InsTime = new Property(7, Long.class, "insTime", false, "INS_TIME");
        public final static Property GatetingAccount = new Property(8, String.class, "gatetingAccount", false, "GATETING_ACCOUNT");
        public final static Property GateingCode = new Property(9, String.class, "gateingCode", false, "GATEING_CODE");
        public final static Property GateingAddress = new Property(10, String.class, "gateingAddress", false, "GATEING_ADDRESS");
        public final static Property OpenType = new Property(11, String.class, "openType", false, "OPEN_TYPE");
        public final static Property OpenStatus = new Property(12, String.class, "openStatus", false, "OPEN_STATUS");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property LyAccountCode = new Property(14, String.class, "lyAccountCode", false, "LY_ACCOUNT_CODE");
        /**
         * Declared as Integer for the same reason: the column holds UpdateTagConverter's integer,
         * not the Dao_Content.update_Tag value.
         */
        public final static Property UpdateTag = new Property(15, Integer.class, "updateTag", false, "UPDATE_TAG");
    }

    /**
     * One instance per DAO, used for parameter 8 in both bindValues overloads and for column
     * offset+7 in both readEntity methods.
     */
    private final DateLongConverter insTimeConverter = new DateLongConverter();
    /**
     * Used the same way for parameter 16 and column offset+15.
     */
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();

    /**
     * Builds the DAO without a DaoSession.
     */
    public OpeningLogDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO attached to a DaoSession, which AbstractDao keeps.
     */
    public OpeningLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating a table that already exists does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new, never-reused id when
        // id is null. INS_TIME and UPDATE_TAG are INTEGER to hold the converters' output, and the
        // rest are TEXT; every column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"OPENING_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"COMPANY_ID\" TEXT," + // 1: companyId
                "\"PROJECT_ID\" TEXT," + // 2: projectId
                "\"BUILDING_ID\" TEXT," + // 3: buildingId
                "\"BUILDING_FULL_NAME\" TEXT," + // 4: buildingFullName
                "\"CARD_NUMBER\" TEXT," + // 5: cardNumber
                "\"FACE_ID\" TEXT," + // 6: faceId
                "\"INS_TIME\" INTEGER," + // 7: insTime
                "\"GATETING_ACCOUNT\" TEXT," + // 8: gatetingAccount
                "\"GATEING_CODE\" TEXT," + // 9: gateingCode
                "\"GATEING_ADDRESS\" TEXT," + // 10: gateingAddress
                "\"OPEN_TYPE\" TEXT," + // 11: openType
                "\"OPEN_STATUS\" TEXT," + // 12: openStatus
                "\"REMARK\" TEXT," + // 13: remark
                "\"LY_ACCOUNT_CODE\" TEXT," + // 14: lyAccountCode
                "\"UPDATE_TAG\" INTEGER);"); // 15: updateTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPENING_LOG\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its Properties ordinal plus one and skips nulls. For example, remark
     * (ordinal 13) is bound at parameter 14, and lyAccountCode (ordinal 14) at parameter 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OpeningLog entity) {
        // Clears previous bindings so each skipped null field is written as NULL rather than a
        // value left over from an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(4, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(5, buildingFullName);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(6, cardNumber);
        }

        String faceId = entity.getFaceId();
        if (faceId != null) {
            stmt.bindString(7, faceId);
        }

        // insTime is the one String field bound as a long: DateLongConverter turns it into the
        // number stored in INS_TIME.
        String insTime = entity.getInsTime();
        if (insTime != null) {
            stmt.bindLong(8, insTimeConverter.convertToDatabaseValue(insTime));
        }

        String gatetingAccount = entity.getGatetingAccount();
        if (gatetingAccount != null) {
            stmt.bindString(9, gatetingAccount);
        }

        String gateingCode = entity.getGateingCode();
        if (gateingCode != null) {
            stmt.bindString(10, gateingCode);
        }

        String gateingAddress = entity.getGateingAddress();
        if (gateingAddress != null) {
            stmt.bindString(11, gateingAddress);
        }

        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(12, openType);
        }

        String openStatus = entity.getOpenStatus();
        if (openStatus != null) {
            stmt.bindString(13, openStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String lyAccountCode = entity.getLyAccountCode();
        if (lyAccountCode != null) {
            stmt.bindString(15, lyAccountCode);
        }

        // Bound as a long through UpdateTagConverter but read back with getInt in readEntity. The
        // converter's values must fit in an int to survive the round trip unchanged.
        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(16, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement. The two
     * must stay identical, including the converter calls at parameters 8 and 16.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OpeningLog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(4, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(5, buildingFullName);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(6, cardNumber);
        }

        String faceId = entity.getFaceId();
        if (faceId != null) {
            stmt.bindString(7, faceId);
        }

        String insTime = entity.getInsTime();
        if (insTime != null) {
            stmt.bindLong(8, insTimeConverter.convertToDatabaseValue(insTime));
        }

        String gatetingAccount = entity.getGatetingAccount();
        if (gatetingAccount != null) {
            stmt.bindString(9, gatetingAccount);
        }

        String gateingCode = entity.getGateingCode();
        if (gateingCode != null) {
            stmt.bindString(10, gateingCode);
        }

        String gateingAddress = entity.getGateingAddress();
        if (gateingAddress != null) {
            stmt.bindString(11, gateingAddress);
        }

        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(12, openType);
        }

        String openStatus = entity.getOpenStatus();
        if (openStatus != null) {
            stmt.bindString(13, openStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String lyAccountCode = entity.getLyAccountCode();
        if (lyAccountCode != null) {
            stmt.bindString(15, lyAccountCode);
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(16, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    /**
     * Reads just the id at offset, giving null for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from sixteen consecutive columns; with offset 0, insTime comes from
     * column 7 through DateLongConverter and updateTag from column 15 through UpdateTagConverter.
     * Each isNull check runs before its converter, so a converter never sees a NULL column and the
     * field is simply null.
     */
    @Override
    public OpeningLog readEntity(Cursor cursor, int offset) {
        OpeningLog entity = new OpeningLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // buildingId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buildingFullName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // faceId
            cursor.isNull(offset + 7) ? null : insTimeConverter.convertToEntityProperty(cursor.getLong(offset + 7)), // insTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gatetingAccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gateingCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gateingAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // openType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // openStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lyAccountCode
            cursor.isNull(offset + 15) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 15)) // updateTag
        );
        return entity;
    }

    /**
     * Refreshes an existing entity field by field with the same offsets and conversions, setting a
     * field to null where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, OpeningLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuildingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuildingFullName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFaceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Column offset+7 goes back through DateLongConverter, so insTime receives the converter's
        // text for the stored number.
        entity.setInsTime(cursor.isNull(offset + 7) ? null : insTimeConverter.convertToEntityProperty(cursor.getLong(offset + 7)));
        entity.setGatetingAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGateingCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGateingAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpenType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpenStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLyAccountCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read with getInt and turned back into a Dao_Content.update_Tag by UpdateTagConverter.
        entity.setUpdateTag(cursor.isNull(offset + 15) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
     }

    /**
     * Puts the id SQLite assigned into the entity, so later updates or deletes target this row and
     * hasKey becomes true.
     */
    @Override
    protected final Long updateKeyAfterInsert(OpeningLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(OpeningLog entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; returns true once id is set.
     */
    @Override
    public boolean hasKey(OpeningLog entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that stored OpeningLog rows can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
