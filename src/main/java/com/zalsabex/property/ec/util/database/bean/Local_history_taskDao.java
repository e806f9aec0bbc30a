/*
 * Maps Local_history_task objects to rows of the LOCAL_HISTORY_TASK SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it saves, loads and reloads entities. Each of the 31
 * columns has one position that every part shares: Properties ordinal n, bind parameter n + 1 and
 * cursor column offset + n. The table definition, both bindValues methods and both readEntity
 * methods must therefore keep the same order. Four fields of Dao_Content types pass through
 * converter instances held by the DAO, which turn them into integers when writing and back when
 * reading. SQLite fills in the _id key on insert, and updateKeyAfterInsert writes it back to the
 * entity.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.LocalUpdateTagConverter;
import com.zalsabex.property.ec.util.database.type.MeterReadingStatusConverter;
import com.zalsabex.property.ec.util.database.type.TaskTypeConverter;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_HISTORY_TASK".
 */
public class Local_history_taskDao extends AbstractDao<Local_history_task, Long> {

    /**
     * createTable and dropTable write the table name again as a quoted literal, so renaming the
     * table means changing it in three places.
     */
    public static final String TABLENAME = "LOCAL_HISTORY_TASK";

    /**
     * Properties of entity Local_history_task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * Id is the only property flagged as the key, and its column is _id rather than an
         * upper-case name like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property MeterCode = new Property(2, String.class, "meterCode", false, "METER_CODE");
        public final static Property MeterName = new Property(3, String.class, "meterName", false, "METER_NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        /**
         * Year and Month are TEXT, like every other String column, so SQLite compares them as
         * strings, not numbers.
         */
        public final static Property Year = new Property(5, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, String.class, "month", false, "MONTH");
        public final static Property ReadingTime = new Property(7, String.class, "readingTime", false, "READING_TIME");
        public final static Property ReadingPersonName = new Property(8, String.class, "readingPersonName", false, "READING_PERSON_NAME");
        public final static Property LastMonthData = new Property(9, String.class, "lastMonthData", false, "LAST_MONTH_DATA");
        /**
         * Readings and dosages are strings too, so ordering by them in SQL is lexical: "9" sorts
         * after "10".
         */
        public final static Property TotalReading = new Property(10, String.class, "totalReading", false, "TOTAL_READING");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MeterBuilding = new Property(13, String.class, "meterBuilding", false, "METER_BUILDING");
        public final static Property MeterClient = new Property(14, String.class, "meterClient", false, "METER_CLIENT");
        public final static Property MeterLastMonthReading = new Property(15, String.class, "meterLastMonthReading", false, "METER_LAST_MONTH_READING");
        public final static Property MeterLastMonthDosage = new Property(16, String.class, "meterLastMonthDosage", false, "METER_LAST_MONTH_DOSAGE");
        public final static Property MeterYearOnYearDosage = new Property(17, String.class, "meterYearOnYearDosage", false, "METER_YEAR_ON_YEAR_DOSAGE");
        public final static Property MeterMonthlyAverageDosage = new Property(18, String.class, "meterMonthlyAverageDosage", false, "METER_MONTHLY_AVERAGE_DOSAGE");
        public final static Property MeterTotalReading = new Property(19, String.class, "meterTotalReading", false, "METER_TOTAL_READING");
        public final static Property MeterDosage = new Property(20, String.class, "meterDosage", false, "METER_DOSAGE");
        public final static Property ImageUrl = new Property(21, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property MeterReadingEndTime = new Property(22, String.class, "meterReadingEndTime", false, "METER_READING_END_TIME");
        public final static Property TaskMonth = new Property(23, String.class, "taskMonth", false, "TASK_MONTH");
        public final static Property MeterRemark = new Property(24, String.class, "meterRemark", false, "METER_REMARK");
        public final static Property LocalImageUrl = new Property(25, String.class, "localImageUrl", false, "LOCAL_IMAGE_URL");
        /**
         * Rate is the only Float. It is stored in a REAL column, bound with bindDouble and read
         * back with getFloat, so the value widens to double and narrows back to the same float.
         */
        public final static Property Rate = new Property(26, Float.class, "rate", false, "RATE");
        /**
         * Ordinals 27 to 30 are declared Integer because the columns store integers (INTEGER in
         * createTable). The entity holds the Dao_Content type, and the converters below translate
         * between the two.
         */
        public final static Property MeterReadingStatus = new Property(27, Integer.class, "meterReadingStatus", false, "METER_READING_STATUS");
        public final static Property Task_type = new Property(28, Integer.class, "task_type", false, "TASK_TYPE");
        public final static Property UpdateTag = new Property(29, Integer.class, "updateTag", false, "UPDATE_TAG");
        /**
         * Ordinal 30 is the last column. A new property would take ordinal 31, bind parameter 32
         * and cursor column offset + 31, and createTable, both bindValues and both readEntity
         * would need the same addition.
         */
        public final static Property LocalUpdateTag = new Property(30, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
    }

    /**
     * There is one converter for each Dao_Content-typed column. Each is created with the DAO and
     * shared by both bindValues methods and both readEntity methods, so writes and reads use the
     * same instances.
     */
    private final MeterReadingStatusConverter meterReadingStatusConverter = new MeterReadingStatusConverter();
    private final TaskTypeConverter task_typeConverter = new TaskTypeConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();
    /**
     * This field has the same simple name as its type. In expressions such as
     * LocalUpdateTagConverter.convertToDatabaseValue(...) below, Java resolves the name to this
     * field, not to the class.
     */
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();

    /**
     * Builds the DAO from a configuration alone, with no session attached.
     */
    public Local_history_taskDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO together with a DaoSession, which is handed to the greenDAO base class.
     */
    public Local_history_taskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows the Property ordinals noted at the end of each line.
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and only the key column
        // carries a constraint, so every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_HISTORY_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"METER_CODE\" TEXT," + // 2: meterCode
                "\"METER_NAME\" TEXT," + // 3: meterName
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"YEAR\" TEXT," + // 5: year
                "\"MONTH\" TEXT," + // 6: month
                "\"READING_TIME\" TEXT," + // 7: readingTime
                "\"READING_PERSON_NAME\" TEXT," + // 8: readingPersonName
                "\"LAST_MONTH_DATA\" TEXT," + // 9: lastMonthData
                "\"TOTAL_READING\" TEXT," + // 10: totalReading
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"METER_BUILDING\" TEXT," + // 13: meterBuilding
                "\"METER_CLIENT\" TEXT," + // 14: meterClient
                "\"METER_LAST_MONTH_READING\" TEXT," + // 15: meterLastMonthReading
                "\"METER_LAST_MONTH_DOSAGE\" TEXT," + // 16: meterLastMonthDosage
                "\"METER_YEAR_ON_YEAR_DOSAGE\" TEXT," + // 17: meterYearOnYearDosage
                "\"METER_MONTHLY_AVERAGE_DOSAGE\" TEXT," + // 18: meterMonthlyAverageDosage
                "\"METER_TOTAL_READING\" TEXT," + // 19: meterTotalReading
                "\"METER_DOSAGE\" TEXT," + // 20: meterDosage
                "\"IMAGE_URL\" TEXT," + // 21: imageUrl
                "\"METER_READING_END_TIME\" TEXT," + // 22: meterReadingEndTime
                "\"TASK_MONTH\" TEXT," + // 23: taskMonth
                "\"METER_REMARK\" TEXT," + // 24: meterRemark
                "\"LOCAL_IMAGE_URL\" TEXT," + // 25: localImageUrl
                "\"RATE\" REAL," + // 26: rate
                "\"METER_READING_STATUS\" INTEGER," + // 27: meterReadingStatus
                "\"TASK_TYPE\" INTEGER," + // 28: task_type
                "\"UPDATE_TAG\" INTEGER," + // 29: updateTag
                "\"LOCAL_UPDATE_TAG\" INTEGER);"); // 30: LocalUpdateTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The name is quoted as in createTable. With ifExists false, dropping a table that does
        // not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_HISTORY_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through greenDAO's Database abstraction.
     * Parameter n + 1 receives the value of Property ordinal n; for example meterCode, ordinal 2,
     * goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Local_history_task entity) {
        // Clearing first matters because statements are reused and null fields below are skipped.
        // Without it, a skipped parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite gets NULL for the INTEGER PRIMARY KEY
        // and assigns the id itself. A non-null id is written as given.
        if (id != null) {
            // bindLong takes a primitive long, so id is unboxed here, which is why the null check
            // must come first.
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        // Every String field follows this pattern: call the getter once and bind the value only
        // when it is non-null, otherwise the cleared parameter stays NULL.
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

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(7, month);
        }

        String readingTime = entity.getReadingTime();
        if (readingTime != null) {
            stmt.bindString(8, readingTime);
        }

        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(9, readingPersonName);
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(10, lastMonthData);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(11, totalReading);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }

        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(14, meterBuilding);
        }

        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(15, meterClient);
        }

        String meterLastMonthReading = entity.getMeterLastMonthReading();
        if (meterLastMonthReading != null) {
            stmt.bindString(16, meterLastMonthReading);
        }

        String meterLastMonthDosage = entity.getMeterLastMonthDosage();
        if (meterLastMonthDosage != null) {
            stmt.bindString(17, meterLastMonthDosage);
        }

        String meterYearOnYearDosage = entity.getMeterYearOnYearDosage();
        if (meterYearOnYearDosage != null) {
            stmt.bindString(18, meterYearOnYearDosage);
        }

        String meterMonthlyAverageDosage = entity.getMeterMonthlyAverageDosage();
        if (meterMonthlyAverageDosage != null) {
            stmt.bindString(19, meterMonthlyAverageDosage);
        }

        String meterTotalReading = entity.getMeterTotalReading();
        if (meterTotalReading != null) {
            stmt.bindString(20, meterTotalReading);
        }

        String meterDosage = entity.getMeterDosage();
        if (meterDosage != null) {
            stmt.bindString(21, meterDosage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(22, imageUrl);
        }

        String meterReadingEndTime = entity.getMeterReadingEndTime();
        if (meterReadingEndTime != null) {
            stmt.bindString(23, meterReadingEndTime);
        }

        String taskMonth = entity.getTaskMonth();
        if (taskMonth != null) {
            stmt.bindString(24, taskMonth);
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(25, meterRemark);
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(26, localImageUrl);
        }

        Float rate = entity.getRate();
        // The Float is unboxed and widened to double for bindDouble; the null check guards the
        // unboxing.
        if (rate != null) {
            stmt.bindDouble(27, rate);
        }

        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        // The converter turns the Dao_Content value into the number stored in
        // METER_READING_STATUS. A null status is never passed to it, and the column stays NULL.
        if (meterReadingStatus != null) {
            stmt.bindLong(28, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }

        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            // Same conversion for task_type, ordinal 28, at parameter 29.
            stmt.bindLong(29, task_typeConverter.convertToDatabaseValue(task_type));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            // Same conversion for updateTag, ordinal 29, at parameter 30.
            stmt.bindLong(30, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            // Parameter 31 is the last of the 31 columns. The call goes to the
            // LocalUpdateTagConverter field, not to a static method of the class.
            stmt.bindLong(31, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
    }

    /**
     * Same binding as the DatabaseStatement version, written against Android's SQLiteStatement. A
     * change to one must be copied to the other, or entities saved through the two paths would be
     * stored differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Local_history_task entity) {
        // Cleared for the same reason as in the other version: skipped null fields must end up
        // NULL, not keep an earlier binding.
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

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(7, month);
        }

        String readingTime = entity.getReadingTime();
        if (readingTime != null) {
            stmt.bindString(8, readingTime);
        }

        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(9, readingPersonName);
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(10, lastMonthData);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(11, totalReading);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }

        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(14, meterBuilding);
        }

        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(15, meterClient);
        }

        String meterLastMonthReading = entity.getMeterLastMonthReading();
        if (meterLastMonthReading != null) {
            stmt.bindString(16, meterLastMonthReading);
        }

        String meterLastMonthDosage = entity.getMeterLastMonthDosage();
        if (meterLastMonthDosage != null) {
            stmt.bindString(17, meterLastMonthDosage);
        }

        String meterYearOnYearDosage = entity.getMeterYearOnYearDosage();
        if (meterYearOnYearDosage != null) {
            stmt.bindString(18, meterYearOnYearDosage);
        }

        String meterMonthlyAverageDosage = entity.getMeterMonthlyAverageDosage();
        if (meterMonthlyAverageDosage != null) {
            stmt.bindString(19, meterMonthlyAverageDosage);
        }

        String meterTotalReading = entity.getMeterTotalReading();
        if (meterTotalReading != null) {
            stmt.bindString(20, meterTotalReading);
        }

        String meterDosage = entity.getMeterDosage();
        if (meterDosage != null) {
            stmt.bindString(21, meterDosage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(22, imageUrl);
        }

        String meterReadingEndTime = entity.getMeterReadingEndTime();
        if (meterReadingEndTime != null) {
            stmt.bindString(23, meterReadingEndTime);
        }

        String taskMonth = entity.getTaskMonth();
        if (taskMonth != null) {
            stmt.bindString(24, taskMonth);
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(25, meterRemark);
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(26, localImageUrl);
        }

        Float rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(27, rate);
        }

        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        if (meterReadingStatus != null) {
            // Uses the same converter instances as the other bindValues, so both paths store
            // identical numbers for the same status.
            stmt.bindLong(28, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }

        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(29, task_typeConverter.convertToDatabaseValue(task_type));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(30, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(31, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
    }

    /**
     * Reads only the key, which sits at column offset + 0, the _id position.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL _id into a null Long, which a primitive getLong cannot
        // express.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row, passing 31 values to the constructor in Property order.
     * offset is where this entity's columns start in the cursor, so other columns can come first:
     * with offset 5, rate is read from column 31.
     */
    @Override
    public Local_history_task readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional, so their order must match both the entity
        // constructor and the column order. Each value checks isNull first, so a NULL column
        // becomes a null field rather than whatever the cursor getter returns for NULL.
        Local_history_task entity = new Local_history_task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meterCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // year
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // month
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // readingTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // readingPersonName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastMonthData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // totalReading
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // meterBuilding
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // meterClient
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // meterLastMonthReading
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // meterLastMonthDosage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // meterYearOnYearDosage
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // meterMonthlyAverageDosage
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // meterTotalReading
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // meterDosage
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imageUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // meterReadingEndTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // taskMonth
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // meterRemark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // localImageUrl
            cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // rate
            cursor.isNull(offset + 27) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 27)), // meterReadingStatus
            cursor.isNull(offset + 28) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 28)), // task_type
            cursor.isNull(offset + 29) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 29)), // updateTag
            cursor.isNull(offset + 30) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 30)) // LocalUpdateTag
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, reloading that object in place. A
     * NULL column sets the field to null, so in-memory values are replaced even when the row holds
     * nothing.
     */
    @Override
    public void readEntity(Cursor cursor, Local_history_task entity, int offset) {
        // Setters run in Property order with the same arithmetic as the constructor path: ordinal
        // n is read from column offset + n.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeterCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYear(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMonth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadingTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadingPersonName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastMonthData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTotalReading(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMeterBuilding(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMeterClient(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMeterLastMonthReading(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMeterLastMonthDosage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeterYearOnYearDosage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMeterMonthlyAverageDosage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMeterTotalReading(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMeterDosage(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMeterReadingEndTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTaskMonth(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMeterRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLocalImageUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // getFloat narrows the stored REAL back to the Float field.
        entity.setRate(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        // getInt reads the stored integer, and the same converter instance used for binding turns
        // it back into the Dao_Content type.
        entity.setMeterReadingStatus(cursor.isNull(offset + 27) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 27)));
        entity.setTask_type(cursor.isNull(offset + 28) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 28)));
        entity.setUpdateTag(cursor.isNull(offset + 29) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 29)));
        // Last column, offset + 30. The call again goes through the field named
        // LocalUpdateTagConverter.
        entity.setLocalUpdateTag(cursor.isNull(offset + 30) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 30)));
     }

    /**
     * Called after an insert with the rowid SQLite assigned. Storing it in the entity lets getKey
     * and hasKey see the saved row, and the same value is returned boxed as the key. For example,
     * an entity inserted with a null id, when the largest id used so far is 41, comes back with id
     * 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Local_history_task entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(Local_history_task entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so entity must not be null. False means the entity
     * has no id yet, as when it was built with a null id and never inserted.
     */
    @Override
    public boolean hasKey(Local_history_task entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the greenDAO base class that entities of this type can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
