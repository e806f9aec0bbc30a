/*
 * Maps Local_abnormal_table objects to and from the LOCAL_ABNORMAL_TABLE SQLite table on top of
 * greenDAO's AbstractDao. Properties, createTable, both bindValues overloads and both readEntity
 * methods share one column order of eleven columns. Property ordinal n is cursor column offset + n
 * and statement parameter n + 1. On write, the four String times pass through their
 * DateLongConverter and the task type through TaskTypeConverter before binding. On read, they pass
 * back through the same converters. After insert, updateKeyAfterInsert stores the new row id in
 * the entity.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.DateLongConverter;
import com.zalsabex.property.ec.util.database.type.TaskTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_ABNORMAL_TABLE".
 */
public class Local_abnormal_tableDao extends AbstractDao<Local_abnormal_table, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable, or the DAO points at a table that
     * does not exist.
     */
    public static final String TABLENAME = "LOCAL_ABNORMAL_TABLE";

    /**
     * Properties of entity Local_abnormal_table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property MeterCode = new Property(2, String.class, "meterCode", false, "METER_CODE");
        public final static Property MeterName = new Property(3, String.class, "meterName", false, "METER_NAME");
        /**
         * StartTime through ReadingTime are declared Long, the type of their INTEGER columns after
         * conversion, while the entity holds them as Strings.
         */
        public final static Property StartTime = new Property(4, Long.class, "startTime", false, "START_TIME");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(6, Long.class, "endTime", false, "END_TIME");
        public final static Property ReadingTime = new Property(7, Long.class, "readingTime", false, "READING_TIME");
        public final static Property LastMonthData = new Property(8, String.class, "lastMonthData", false, "LAST_MONTH_DATA");
        public final static Property TotalReading = new Property(9, String.class, "totalReading", false, "TOTAL_READING");
        /**
         * Declared Integer, the stored form of the Task_type enum after TaskTypeConverter.
         */
        public final static Property Task_type = new Property(10, Integer.class, "task_type", false, "TASK_TYPE");
    }

    /**
     * A separate converter instance per time column; each is used only for its own column, in
     * bindValues and in readEntity.
     */
    private final DateLongConverter startTimeConverter = new DateLongConverter();
    private final DateLongConverter createTimeConverter = new DateLongConverter();
    private final DateLongConverter endTimeConverter = new DateLongConverter();
    private final DateLongConverter readingTimeConverter = new DateLongConverter();
    private final TaskTypeConverter task_typeConverter = new TaskTypeConverter();

    public Local_abnormal_tableDao(DaoConfig config) {
        super(config);
    }

    public Local_abnormal_tableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No UNIQUE constraint here, so the same task id and meter code may appear in several
        // rows. The time and task type columns are INTEGER and hold converter output;
        // AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ABNORMAL_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"METER_CODE\" TEXT," + // 2: meterCode
                "\"METER_NAME\" TEXT," + // 3: meterName
                "\"START_TIME\" INTEGER," + // 4: startTime
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"READING_TIME\" INTEGER," + // 7: readingTime
                "\"LAST_MONTH_DATA\" TEXT," + // 8: lastMonthData
                "\"TOTAL_READING\" TEXT," + // 9: totalReading
                "\"TASK_TYPE\" INTEGER);"); // 10: task_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ABNORMAL_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Local_abnormal_table entity) {
        // The statement can be reused, and null fields below are skipped rather than bound.
        // Clearing first leaves each skipped parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next row id; a set id
        // writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(3, meterCode);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(4, meterName);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            // Each time String is turned into a long by its own converter before binding; a null
            // time leaves its column NULL.
            stmt.bindLong(5, startTimeConverter.convertToDatabaseValue(startTime));
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTimeConverter.convertToDatabaseValue(createTime));
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTimeConverter.convertToDatabaseValue(endTime));
        }

        String readingTime = entity.getReadingTime();
        if (readingTime != null) {
            stmt.bindLong(8, readingTimeConverter.convertToDatabaseValue(readingTime));
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(9, lastMonthData);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(10, totalReading);
        }

        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            // The enum is bound as TaskTypeConverter's integer; a null task type leaves the column
            // NULL.
            stmt.bindLong(11, task_typeConverter.convertToDatabaseValue(task_type));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Local_abnormal_table entity) {
        // Same steps and parameter indexes as the DatabaseStatement overload above. The two must
        // change together so both statement kinds write the same columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(3, meterCode);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(4, meterName);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(5, startTimeConverter.convertToDatabaseValue(startTime));
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTimeConverter.convertToDatabaseValue(createTime));
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTimeConverter.convertToDatabaseValue(endTime));
        }

        String readingTime = entity.getReadingTime();
        if (readingTime != null) {
            stmt.bindLong(8, readingTimeConverter.convertToDatabaseValue(readingTime));
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(9, lastMonthData);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(10, totalReading);
        }

        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(11, task_typeConverter.convertToDatabaseValue(task_type));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL there gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Local_abnormal_table readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which may hold other columns
        // first. Each column is checked with isNull, so NULL times and task type stay null instead
        // of being converted from 0.
        Local_abnormal_table entity = new Local_abnormal_table( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meterCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meterName
            cursor.isNull(offset + 4) ? null : startTimeConverter.convertToEntityProperty(cursor.getLong(offset + 4)), // startTime
            cursor.isNull(offset + 5) ? null : createTimeConverter.convertToEntityProperty(cursor.getLong(offset + 5)), // createTime
            cursor.isNull(offset + 6) ? null : endTimeConverter.convertToEntityProperty(cursor.getLong(offset + 6)), // endTime
            cursor.isNull(offset + 7) ? null : readingTimeConverter.convertToEntityProperty(cursor.getLong(offset + 7)), // readingTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastMonthData
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // totalReading
            cursor.isNull(offset + 10) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 10)) // task_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Local_abnormal_table entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, and a NULL column sets
        // its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeterCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Each time column comes back through the same converter that wrote it, so the entity
        // holds text again.
        entity.setStartTime(cursor.isNull(offset + 4) ? null : startTimeConverter.convertToEntityProperty(cursor.getLong(offset + 4)));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : createTimeConverter.convertToEntityProperty(cursor.getLong(offset + 5)));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : endTimeConverter.convertToEntityProperty(cursor.getLong(offset + 6)));
        entity.setReadingTime(cursor.isNull(offset + 7) ? null : readingTimeConverter.convertToEntityProperty(cursor.getLong(offset + 7)));
        entity.setLastMonthData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalReading(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTask_type(cursor.isNull(offset + 10) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Local_abnormal_table entity, long rowId) {
        // rowId is the id SQLite assigned; storing it lets later update and delete calls find the
        // row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Local_abnormal_table entity) {
        // Unlike hasKey, this accepts a null entity and returns a null key for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Local_abnormal_table entity) {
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
