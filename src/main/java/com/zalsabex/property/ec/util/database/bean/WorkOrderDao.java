/*
 * Maps WorkOrder objects to rows of the WORK_ORDER table and back, supplying the hooks greenDAO's
 * AbstractDao calls around its SQL. Most fields go straight to TEXT columns. Status, sourceType,
 * isUrgent and updateTag pass through four converter instances held by the DAO: converted to
 * integers when bindValues fills an insert or update statement, and back from integers when
 * readEntity rebuilds or refreshes an object from a cursor. All methods share one column order,
 * the Properties ordinals 0 to 21, which createTable, both bindValues overloads, both readEntity
 * methods and the WorkOrder constructor must keep in step.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.IsUrgentConverter;
import com.zalsabex.property.ec.util.database.type.SourceTypeConverter;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;
import com.zalsabex.property.ec.util.database.type.WorkOrderStatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORK_ORDER".
 */
public class WorkOrderDao extends AbstractDao<WorkOrder, Long> {

    /**
     * createTable and dropTable spell the quoted name out instead of using this constant, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "WORK_ORDER";

    /**
     * Properties of entity WorkOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in createTable, its bind index minus
         * one, and its cursor offset from the entity's first column. For example, Remarks is
         * ordinal 19, bound at index 20 and read at offset + 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderCode = new Property(1, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Declared Integer although WorkOrder holds a Dao_Content type, because the column stores
         * the converter's integer value. Queries on this property compare against those integers.
         * SourceType, IsUrgent and UpdateTag work the same way.
         */
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property BuildingId = new Property(6, String.class, "buildingId", false, "BUILDING_ID");
        public final static Property BuildingFullName = new Property(7, String.class, "buildingFullName", false, "BUILDING_FULL_NAME");
        public final static Property CustomerMobile = new Property(8, String.class, "customerMobile", false, "CUSTOMER_MOBILE");
        public final static Property ProjectId = new Property(9, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(10, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property OrderType1 = new Property(11, String.class, "orderType1", false, "ORDER_TYPE1");
        public final static Property OrderType2 = new Property(12, String.class, "orderType2", false, "ORDER_TYPE2");
        public final static Property OrderType3 = new Property(13, String.class, "orderType3", false, "ORDER_TYPE3");
        public final static Property PrincipalSysUser = new Property(14, String.class, "principalSysUser", false, "PRINCIPAL_SYS_USER");
        public final static Property NeedCallbac = new Property(15, String.class, "needCallbac", false, "NEED_CALLBAC");
        public final static Property SourceType = new Property(16, Integer.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property IsUrgent = new Property(17, Integer.class, "isUrgent", false, "IS_URGENT");
        public final static Property ProcessInstructions = new Property(18, String.class, "processInstructions", false, "PROCESS_INSTRUCTIONS");
        public final static Property Remarks = new Property(19, String.class, "remarks", false, "REMARKS");
        public final static Property Image = new Property(20, String.class, "image", false, "IMAGE");
        public final static Property UpdateTag = new Property(21, Integer.class, "updateTag", false, "UPDATE_TAG");
    }

    /**
     * One converter per coded field, created with the DAO and shared by every bind and read it
     * performs. A stored row reads back as the same value only if each convertToEntityProperty
     * undoes its convertToDatabaseValue.
     */
    private final WorkOrderStatusConverter statusConverter = new WorkOrderStatusConverter();
    private final SourceTypeConverter sourceTypeConverter = new SourceTypeConverter();
    private final IsUrgentConverter isUrgentConverter = new IsUrgentConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();

    /**
     * Builds the DAO from its table configuration alone; the second constructor also hands the
     * DaoSession on to AbstractDao.
     */
    public WorkOrderDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when WORK_ORDER already exists; with false,
        // execSQL throws in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Four coded fields are INTEGER columns and the rest besides _id are TEXT; every non-key
        // column is nullable. AUTOINCREMENT makes SQLite assign _id when it is inserted as NULL
        // and never reuse a deleted row's id.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORDER_CODE\" TEXT," + // 1: orderCode
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"STATUS\" INTEGER," + // 4: status
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"BUILDING_ID\" TEXT," + // 6: buildingId
                "\"BUILDING_FULL_NAME\" TEXT," + // 7: buildingFullName
                "\"CUSTOMER_MOBILE\" TEXT," + // 8: customerMobile
                "\"PROJECT_ID\" TEXT," + // 9: projectId
                "\"PROJECT_NAME\" TEXT," + // 10: projectName
                "\"ORDER_TYPE1\" TEXT," + // 11: orderType1
                "\"ORDER_TYPE2\" TEXT," + // 12: orderType2
                "\"ORDER_TYPE3\" TEXT," + // 13: orderType3
                "\"PRINCIPAL_SYS_USER\" TEXT," + // 14: principalSysUser
                "\"NEED_CALLBAC\" TEXT," + // 15: needCallbac
                "\"SOURCE_TYPE\" INTEGER," + // 16: sourceType
                "\"IS_URGENT\" INTEGER," + // 17: isUrgent
                "\"PROCESS_INSTRUCTIONS\" TEXT," + // 18: processInstructions
                "\"REMARKS\" TEXT," + // 19: remarks
                "\"IMAGE\" TEXT," + // 20: image
                "\"UPDATE_TAG\" INTEGER);"); // 21: updateTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw. Either way all stored
        // work orders are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrder entity) {
        // clearBindings resets every parameter to NULL, so nothing leaks from the previous entity
        // on a reused statement. Each skipped null field is stored as NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the ordinal. A null id leaves _id NULL, so an
        // insert receives a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(2, orderCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }

        // Index 5 matches ordinal 4. The enum-like value is turned into its stored integer here
        // and bound as a long, so the column holds only what the converter returns.
        Dao_Content.work_order_status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, statusConverter.convertToDatabaseValue(status));
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(7, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(8, buildingFullName);
        }

        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(9, customerMobile);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(10, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }

        String orderType1 = entity.getOrderType1();
        if (orderType1 != null) {
            stmt.bindString(12, orderType1);
        }

        String orderType2 = entity.getOrderType2();
        if (orderType2 != null) {
            stmt.bindString(13, orderType2);
        }

        String orderType3 = entity.getOrderType3();
        if (orderType3 != null) {
            stmt.bindString(14, orderType3);
        }

        String principalSysUser = entity.getPrincipalSysUser();
        if (principalSysUser != null) {
            stmt.bindString(15, principalSysUser);
        }

        String needCallbac = entity.getNeedCallbac();
        if (needCallbac != null) {
            stmt.bindString(16, needCallbac);
        }

        // sourceType is ordinal 16 and therefore bind index 17, converted the same way as status.
        Dao_Content.sourceType sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(17, sourceTypeConverter.convertToDatabaseValue(sourceType));
        }

        // isUrgent goes to index 18 through its own converter; mixing up the converters would
        // store one field's codes in another's column.
        Dao_Content.IsUrgent isUrgent = entity.getIsUrgent();
        if (isUrgent != null) {
            stmt.bindLong(18, isUrgentConverter.convertToDatabaseValue(isUrgent));
        }

        String processInstructions = entity.getProcessInstructions();
        if (processInstructions != null) {
            stmt.bindString(19, processInstructions);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(20, remarks);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(21, image);
        }

        // The last column, ordinal 21, is bound at 22. Adding a field means extending both
        // overloads, both readEntity methods and the constructor with the next index.
        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(22, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrder entity) {
        // Binds the same values as the DatabaseStatement overload, for an Android SQLiteStatement.
        // The two must stay identical so stored rows do not depend on which statement type is in
        // use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(2, orderCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }

        Dao_Content.work_order_status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, statusConverter.convertToDatabaseValue(status));
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(7, buildingId);
        }

        String buildingFullName = entity.getBuildingFullName();
        if (buildingFullName != null) {
            stmt.bindString(8, buildingFullName);
        }

        String customerMobile = entity.getCustomerMobile();
        if (customerMobile != null) {
            stmt.bindString(9, customerMobile);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(10, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }

        String orderType1 = entity.getOrderType1();
        if (orderType1 != null) {
            stmt.bindString(12, orderType1);
        }

        String orderType2 = entity.getOrderType2();
        if (orderType2 != null) {
            stmt.bindString(13, orderType2);
        }

        String orderType3 = entity.getOrderType3();
        if (orderType3 != null) {
            stmt.bindString(14, orderType3);
        }

        String principalSysUser = entity.getPrincipalSysUser();
        if (principalSysUser != null) {
            stmt.bindString(15, principalSysUser);
        }

        String needCallbac = entity.getNeedCallbac();
        if (needCallbac != null) {
            stmt.bindString(16, needCallbac);
        }

        Dao_Content.sourceType sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(17, sourceTypeConverter.convertToDatabaseValue(sourceType));
        }

        Dao_Content.IsUrgent isUrgent = entity.getIsUrgent();
        if (isUrgent != null) {
            stmt.bindLong(18, isUrgentConverter.convertToDatabaseValue(isUrgent));
        }

        String processInstructions = entity.getProcessInstructions();
        if (processInstructions != null) {
            stmt.bindString(19, processInstructions);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(20, remarks);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(21, image);
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(22, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a plain query. A NULL
        // _id stays null instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkOrder readEntity(Cursor cursor, int offset) {
        // Creates a new WorkOrder with the 22 column values in constructor order. The four INTEGER
        // columns are read with getInt and passed to their converters only when not NULL, so a
        // converter never receives null. With offset 10, for instance, status comes from column 14
        // and updateTag from column 31.
        WorkOrder entity = new WorkOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // buildingId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // buildingFullName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customerMobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // projectName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orderType1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orderType2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderType3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // principalSysUser
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // needCallbac
            cursor.isNull(offset + 16) ? null : sourceTypeConverter.convertToEntityProperty(cursor.getInt(offset + 16)), // sourceType
            cursor.isNull(offset + 17) ? null : isUrgentConverter.convertToEntityProperty(cursor.getInt(offset + 17)), // isUrgent
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // processInstructions
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remarks
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // image
            cursor.isNull(offset + 21) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 21)) // updateTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrder entity, int offset) {
        // Refreshes an existing object in place from the same columns. Every field is overwritten,
        // including with null, so no earlier value remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Uses the same NULL check and converter as the constructor path; both paths must decode a
        // column the same way.
        entity.setStatus(cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildingId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBuildingFullName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrderType1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderType2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrderType3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrincipalSysUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNeedCallbac(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourceType(cursor.isNull(offset + 16) ? null : sourceTypeConverter.convertToEntityProperty(cursor.getInt(offset + 16)));
        entity.setIsUrgent(cursor.isNull(offset + 17) ? null : isUrgentConverter.convertToEntityProperty(cursor.getInt(offset + 17)));
        entity.setProcessInstructions(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemarks(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImage(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateTag(cursor.isNull(offset + 21) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 21)));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkOrder entity, long rowId) {
        // After an insert, SQLite's row id is copied into the object, so later updates and deletes
        // of it target the right row. The returned key is the one AbstractDao records.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkOrder entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrder entity) {
        // Unlike getKey, this dereferences the entity, so null throws. A null id marks an unsaved
        // order, which AbstractDao's save uses to choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh stored work orders.
        return true;
    }

}
