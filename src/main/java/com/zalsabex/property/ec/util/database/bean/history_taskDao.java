/*
 * Maps history_task objects to rows of the HISTORY_TASK SQLite table and back through greenDAO's
 * AbstractDao, with no primary key (the key type is Void). createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's fourteen fields into an insert or update
 * statement, and the two readEntity overloads rebuild an entity from a cursor row. Time, status,
 * type and tag fields pass through the converter fields in both directions, so the entity holds
 * Strings and Dao_Content enums while the table holds INTEGER values. The column order in
 * createTable, the Property ordinals, the bind indices and the cursor offsets all describe the
 * same fourteen positions and must change together.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.DateLongConverter;
import com.zalsabex.property.ec.util.database.type.LocalUpdateTagConverter;
import com.zalsabex.property.ec.util.database.type.MeterReadingStatusConverter;
import com.zalsabex.property.ec.util.database.type.TaskStatusConverter;
import com.zalsabex.property.ec.util.database.type.TaskTypeConverter;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_TASK".
*/
public class history_taskDao extends AbstractDao<history_task, Void> {

    /**
     * createTable and dropTable hard-code the same table name in their SQL instead of reading this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "HISTORY_TASK";

    /**
     * Properties of entity history_task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which is also its cursor offset in
         * readEntity and one less than its bind index (TaskId is 0 here, bound at 1). The fourth
         * argument is false for every property, which matches the Void key type.
         */
        public final static Property TaskId = new Property(0, String.class, "taskId", false, "TASK_ID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property MeterReadingStatus = new Property(6, Integer.class, "meterReadingStatus", false, "METER_READING_STATUS");
        public final static Property Task_type = new Property(7, Integer.class, "task_type", false, "TASK_TYPE");
        public final static Property TaskContent = new Property(8, String.class, "taskContent", false, "TASK_CONTENT");
        public final static Property ReadingPersonName = new Property(9, String.class, "readingPersonName", false, "READING_PERSON_NAME");
        public final static Property UpdateTag = new Property(10, Integer.class, "updateTag", false, "UPDATE_TAG");
        public final static Property LocalUpdateTag = new Property(11, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
        public final static Property Remarks = new Property(12, String.class, "Remarks", false, "REMARKS");
        public final static Property IsCheck = new Property(13, Boolean.class, "isCheck", false, "IS_CHECK");
    }

    /**
     * Each converted column has its own converter instance, and both bindValues overloads and both
     * readEntity overloads use that same instance, so the write and read conversions for a column
     * stay paired.
     */
    private final DateLongConverter createTimeConverter = new DateLongConverter();
    private final DateLongConverter updateTimeConverter = new DateLongConverter();
    private final DateLongConverter startTimeConverter = new DateLongConverter();
    private final DateLongConverter endTimeConverter = new DateLongConverter();
    private final TaskStatusConverter statusConverter = new TaskStatusConverter();
    private final MeterReadingStatusConverter meterReadingStatusConverter = new MeterReadingStatusConverter();
    private final TaskTypeConverter task_typeConverter = new TaskTypeConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();

    public history_taskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class together with the table config.
     */
    public history_taskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "HISTORY_TASK"
        // (...), so it can run on a database that already has the table; with false, an existing
        // table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID is the only constrained column (NOT NULL UNIQUE), so two rows can never share a
        // task id. Every other column accepts NULL, and the time, enum and boolean fields are
        // stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_TASK\" (" + //
                "\"TASK_ID\" TEXT NOT NULL UNIQUE ," + // 0: taskId
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"START_TIME\" INTEGER," + // 3: startTime
                "\"END_TIME\" INTEGER," + // 4: endTime
                "\"STATUS\" INTEGER," + // 5: status
                "\"METER_READING_STATUS\" INTEGER," + // 6: meterReadingStatus
                "\"TASK_TYPE\" INTEGER," + // 7: task_type
                "\"TASK_CONTENT\" TEXT," + // 8: taskContent
                "\"READING_PERSON_NAME\" TEXT," + // 9: readingPersonName
                "\"UPDATE_TAG\" INTEGER," + // 10: updateTag
                "\"LOCAL_UPDATE_TAG\" INTEGER," + // 11: LocalUpdateTag
                "\"REMARKS\" TEXT," + // 12: Remarks
                "\"IS_CHECK\" INTEGER);"); // 13: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "HISTORY_TASK", which does nothing
        // when the table is absent instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, history_task entity) {
        // Clearing first matters because the statement can be reused. A field skipped below for
        // being null then stays unbound, which SQLite stores as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // taskId is bound without a null check, unlike every other field, because the column is
        // NOT NULL.
        stmt.bindString(1, entity.getTaskId());
 
        // The entity keeps times as Strings. The converter turns a non-null one into the long
        // bound here, and a null time leaves parameter 2 unbound, so the column is NULL.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTimeConverter.convertToDatabaseValue(createTime));
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTimeConverter.convertToDatabaseValue(updateTime));
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTimeConverter.convertToDatabaseValue(startTime));
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTimeConverter.convertToDatabaseValue(endTime));
        }
 
        // Enum fields are turned into numbers by their converter before binding; a null enum
        // leaves the column NULL.
        Dao_Content.task_status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, statusConverter.convertToDatabaseValue(status));
        }
 
        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        if (meterReadingStatus != null) {
            stmt.bindLong(7, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }
 
        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(8, task_typeConverter.convertToDatabaseValue(task_type));
        }
 
        String taskContent = entity.getTaskContent();
        if (taskContent != null) {
            stmt.bindString(9, taskContent);
        }
 
        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(10, readingPersonName);
        }
 
        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(11, updateTagConverter.convertToDatabaseValue(updateTag));
        }
 
        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(12, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(13, Remarks);
        }
 
        // The Boolean is stored as 1 or 0; readEntity turns any nonzero value back into true.
        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(14, isCheck ? 1L: 0L);
        }
    }

    /**
     * This overload takes a plain Android SQLiteStatement and binds the same values at the same
     * indices as the one above. A column change has to be made identically in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, history_task entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getTaskId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTimeConverter.convertToDatabaseValue(createTime));
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTimeConverter.convertToDatabaseValue(updateTime));
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTimeConverter.convertToDatabaseValue(startTime));
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTimeConverter.convertToDatabaseValue(endTime));
        }
 
        Dao_Content.task_status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, statusConverter.convertToDatabaseValue(status));
        }
 
        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        if (meterReadingStatus != null) {
            stmt.bindLong(7, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }
 
        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(8, task_typeConverter.convertToDatabaseValue(task_type));
        }
 
        String taskContent = entity.getTaskContent();
        if (taskContent != null) {
            stmt.bindString(9, taskContent);
        }
 
        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(10, readingPersonName);
        }
 
        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(11, updateTagConverter.convertToDatabaseValue(updateTag));
        }
 
        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(12, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(13, Remarks);
        }
 
        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(14, isCheck ? 1L: 0L);
        }
    }

    /**
     * The table has no key column, so there is no key to read and the result is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public history_task readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A plain query uses offset
        // 0, reading taskId from column 0 and isCheck from 13; if the columns start at 5, isCheck
        // comes from 18. The argument order must match the history_task constructor's parameter
        // order.
        history_task entity = new history_task( //
            cursor.getString(offset + 0), // taskId
            cursor.isNull(offset + 1) ? null : createTimeConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // createTime
            cursor.isNull(offset + 2) ? null : updateTimeConverter.convertToEntityProperty(cursor.getLong(offset + 2)), // updateTime
            cursor.isNull(offset + 3) ? null : startTimeConverter.convertToEntityProperty(cursor.getLong(offset + 3)), // startTime
            cursor.isNull(offset + 4) ? null : endTimeConverter.convertToEntityProperty(cursor.getLong(offset + 4)), // endTime
            cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // status
            cursor.isNull(offset + 6) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // meterReadingStatus
            cursor.isNull(offset + 7) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // task_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readingPersonName
            cursor.isNull(offset + 10) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // updateTag
            cursor.isNull(offset + 11) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 11)), // LocalUpdateTag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Remarks
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // isCheck
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, setting null wherever the column is NULL, so
     * no value from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, history_task entity, int offset) {
        // Read without an isNull check, on the grounds that the column is NOT NULL.
        entity.setTaskId(cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : createTimeConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : updateTimeConverter.convertToEntityProperty(cursor.getLong(offset + 2)));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : startTimeConverter.convertToEntityProperty(cursor.getLong(offset + 3)));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : endTimeConverter.convertToEntityProperty(cursor.getLong(offset + 4)));
        entity.setStatus(cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setMeterReadingStatus(cursor.isNull(offset + 6) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setTask_type(cursor.isNull(offset + 7) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setTaskContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadingPersonName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTag(cursor.isNull(offset + 10) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setLocalUpdateTag(cursor.isNull(offset + 11) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 11)));
        entity.setRemarks(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A stored 1 gives true, 0 gives false and any other nonzero value, such as 2, also gives
        // true. A NULL column stays null, so isCheck has three possible states.
        entity.setIsCheck(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    /**
     * The SQLite rowid of the new row is ignored, because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(history_task entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, and hasKey below always returns false, so the base class
     * never sees a key for this table.
     */
    @Override
    public Void getKey(history_task entity) {
        return null;
    }

    @Override
    public boolean hasKey(history_task entity) {
        return false;
    }

    /**
     * Returns a constant true, unlike the key methods above, which all report that there is no
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
