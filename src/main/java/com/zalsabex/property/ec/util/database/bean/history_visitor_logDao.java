/*
 * Maps history_visitor_log objects to the HISTORY_VISITOR_LOG SQLite table, with the same
 * seventeen-column layout and converters as history_visitorDao. Each write clears the statement
 * and then binds every non-null field at its 1-based index, turning the visitor type and update
 * tag enums into integers. Each read walks 0-based cursor columns from an offset and keeps NULL
 * columns as null. With Void as the key type the table has no primary key, so key reads, key
 * updates after insert and hasKey all yield nothing, and identical rows can coexist. Adding or
 * moving a column means editing Properties, createTable, both bindValues overloads and both
 * readEntity methods in step.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;
import com.zalsabex.property.ec.util.database.type.VisitorTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_VISITOR_LOG".
 */
public class history_visitor_logDao extends AbstractDao<history_visitor_log, Void> {

    /**
     * Must equal the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_VISITOR_LOG";

    /**
     * Properties of entity history_visitor_log.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable. For example, Mobile is
         * ordinal 9, so it is bound at 10 and read from offset+9.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property FeatureId = new Property(1, String.class, "featureId", false, "FEATURE_ID");
        /**
         * The column type is Integer because TYPE stores the number produced by
         * VisitorTypeConverter, not the enum itself.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property CompanyId = new Property(3, String.class, "companyId", false, "COMPANY_ID");
        public final static Property ProjectId = new Property(4, String.class, "projectId", false, "PROJECT_ID");
        public final static Property BuildingId = new Property(5, String.class, "buildingId", false, "BUILDING_ID");
        public final static Property BuildingFullName = new Property(6, String.class, "buildingFullName", false, "BUILDING_FULL_NAME");
        public final static Property InvitationCode = new Property(7, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property AccountCode = new Property(8, String.class, "accountCode", false, "ACCOUNT_CODE");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        public final static Property ArrangeNo = new Property(10, String.class, "arrangeNo", false, "ARRANGE_NO");
        public final static Property VisitorName = new Property(11, String.class, "visitorName", false, "VISITOR_NAME");
        public final static Property InvitationTime = new Property(12, String.class, "invitationTime", false, "INVITATION_TIME");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        /**
         * UPDATE_TAG likewise stores the integer produced by UpdateTagConverter for the entity's
         * Dao_Content.update_Tag.
         */
        public final static Property UpdateTag = new Property(14, Integer.class, "updateTag", false, "UPDATE_TAG");
        public final static Property VisitorGatingCodes = new Property(15, String.class, "visitorGatingCodes", false, "VISITOR_GATING_CODES");
        public final static Property Remark = new Property(16, String.class, "remark", false, "REMARK");
    }

    /**
     * Per-instance converters used only in the two bindValues and two readEntity methods to move
     * between the enums and their stored integers.
     */
    private final VisitorTypeConverter typeConverter = new VisitorTypeConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();

    public history_visitor_logDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to the base class, unlike the one-argument constructor.
     */
    public history_visitor_logDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false makes creation fail with an SQLite error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is nullable and none is a key, so ID may repeat or be NULL across rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_VISITOR_LOG\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"FEATURE_ID\" TEXT," + // 1: featureId
                "\"TYPE\" INTEGER," + // 2: type
                "\"COMPANY_ID\" TEXT," + // 3: companyId
                "\"PROJECT_ID\" TEXT," + // 4: projectId
                "\"BUILDING_ID\" TEXT," + // 5: buildingId
                "\"BUILDING_FULL_NAME\" TEXT," + // 6: buildingFullName
                "\"INVITATION_CODE\" TEXT," + // 7: invitationCode
                "\"ACCOUNT_CODE\" TEXT," + // 8: accountCode
                "\"MOBILE\" TEXT," + // 9: mobile
                "\"ARRANGE_NO\" TEXT," + // 10: arrangeNo
                "\"VISITOR_NAME\" TEXT," + // 11: visitorName
                "\"INVITATION_TIME\" TEXT," + // 12: invitationTime
                "\"CREATE_TIME\" TEXT," + // 13: createTime
                "\"UPDATE_TAG\" INTEGER," + // 14: updateTag
                "\"VISITOR_GATING_CODES\" TEXT," + // 15: visitorGatingCodes
                "\"REMARK\" TEXT);"); // 16: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes the drop fail with an SQLite error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_VISITOR_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, history_visitor_log entity) {
        // All parameters are first reset to NULL, because null fields below are skipped. This
        // keeps a value bound for an earlier entity from leaking into this row on a reused
        // statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // The first parameter is index 1, one above the Id ordinal of 0.
            stmt.bindString(1, id);
        }

        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(2, featureId);
        }

        // A null type is skipped, so the converter sees only real enum values and TYPE stays NULL.
        Dao_Content.VisitorType type = entity.getType();
        if (type != null) {
            // The integer written is decided by VisitorTypeConverter, so rows read back correctly
            // only while that mapping stays the same.
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(4, companyId);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(5, projectId);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(6, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(7, buildingFullName);
        }

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(8, invitationCode);
        }

        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(9, accountCode);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }

        String arrangeNo = entity.getArrangeNo();
        if (arrangeNo != null) {
            stmt.bindString(11, arrangeNo);
        }

        String visitorName = entity.getVisitorName();
        if (visitorName != null) {
            stmt.bindString(12, visitorName);
        }

        String invitationTime = entity.getInvitationTime();
        if (invitationTime != null) {
            stmt.bindString(13, invitationTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        // UPDATE_TAG is converted the same way and bound at 15, one above its ordinal 14.
        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(15, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        String visitorGatingCodes = entity.getVisitorGatingCodes();
        if (visitorGatingCodes != null) {
            stmt.bindString(16, visitorGatingCodes);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            // Index 17 is the final parameter, matching REMARK as the last of seventeen columns.
            stmt.bindString(17, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, history_visitor_log entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and both must stay
        // identical in index order.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(2, featureId);
        }

        Dao_Content.VisitorType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(4, companyId);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(5, projectId);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(6, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(7, buildingFullName);
        }

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(8, invitationCode);
        }

        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(9, accountCode);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }

        String arrangeNo = entity.getArrangeNo();
        if (arrangeNo != null) {
            stmt.bindString(11, arrangeNo);
        }

        String visitorName = entity.getVisitorName();
        if (visitorName != null) {
            stmt.bindString(12, visitorName);
        }

        String invitationTime = entity.getInvitationTime();
        if (invitationTime != null) {
            stmt.bindString(13, invitationTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(15, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        String visitorGatingCodes = entity.getVisitorGatingCodes();
        if (visitorGatingCodes != null) {
            stmt.bindString(16, visitorGatingCodes);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and null is returned.
        return null;
    }

    @Override
    public history_visitor_log readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL becomes a null field. The
        // cursor positions offset+0 through offset+16 feed the constructor parameters in order.
        history_visitor_log entity = new history_visitor_log( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // featureId
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // buildingId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // buildingFullName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // invitationCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // accountCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // arrangeNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // visitorName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // invitationTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createTime
            cursor.isNull(offset + 14) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 14)), // updateTag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // visitorGatingCodes
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // remark
        );
        // A new object is built on every call, since with no key no earlier instance can be looked
        // up and reused.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, history_visitor_log entity, int offset) {
        // Refreshes an existing entity in place, replacing each field, and sets a field to null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFeatureId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A non-null TYPE integer is passed to VisitorTypeConverter, which picks the enum
        // constant.
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setCompanyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildingId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildingFullName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvitationCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccountCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArrangeNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVisitorName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInvitationTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // UPDATE_TAG is restored through UpdateTagConverter when not NULL.
        entity.setUpdateTag(cursor.isNull(offset + 14) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 14)));
        entity.setVisitorGatingCodes(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }

    @Override
    protected final Void updateKeyAfterInsert(history_visitor_log entity, long rowId) {
        // Unlike Long PKs, Void PKs are not updated after insert.
        return null;
    }

    @Override
    public Void getKey(history_visitor_log entity) {
        // Returns null even for an entity with an id string, because that field is not a key.
        return null;
    }

    @Override
    public boolean hasKey(history_visitor_log entity) {
        // Reports false for every entity, since this table has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
