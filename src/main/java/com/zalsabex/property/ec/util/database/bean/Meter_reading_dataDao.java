/*
 * Maps Meter_reading_data objects to and from rows of a 39-column SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and queries. createTable and
 * dropTable manage the table itself. Each Properties ordinal is a column's position: readEntity
 * reads that column at the cursor offset plus the ordinal, and the two bindValues overloads write
 * it at the 1-based parameter index ordinal plus one. Strings pass through unchanged, four
 * enum-typed fields go through converter objects held as fields and are stored as INTEGER, and
 * rate is stored as REAL. A null field is left unbound on writes and comes back as null on reads,
 * and after an insert the new row id is copied into the entity's id.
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
 * DAO for table "METER_READING_DATA".
 */
public class Meter_reading_dataDao extends AbstractDao<Meter_reading_data, Long> {

    /**
     * Table name as the base class sees it; createTable and dropTable write the same quoted name
     * out in their SQL, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "METER_READING_DATA";

    /**
     * Properties of entity Meter_reading_data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column's ordinal, Java type, entity field name, primary-key flag
         * and column name. The ordinal is the zero-based column position: readEntity reads it at
         * offset plus ordinal and bindValues binds it at ordinal plus one, so Id at ordinal 0 is
         * bound at index 1 and stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MeterCode = new Property(1, String.class, "meterCode", false, "METER_CODE");
        public final static Property TaskId = new Property(2, String.class, "taskId", false, "TASK_ID");
        public final static Property MeterName = new Property(3, String.class, "meterName", false, "METER_NAME");
        public final static Property PeakReading = new Property(4, String.class, "peakReading", false, "PEAK_READING");
        public final static Property VallyReading = new Property(5, String.class, "vallyReading", false, "VALLY_READING");
        public final static Property CommonReading = new Property(6, String.class, "commonReading", false, "COMMON_READING");
        public final static Property TotalReading = new Property(7, String.class, "totalReading", false, "TOTAL_READING");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Year = new Property(9, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(10, String.class, "month", false, "MONTH");
        public final static Property Dosage = new Property(11, String.class, "dosage", false, "DOSAGE");
        public final static Property Correction = new Property(12, String.class, "correction", false, "CORRECTION");
        public final static Property LastMonthData = new Property(13, String.class, "lastMonthData", false, "LAST_MONTH_DATA");
        public final static Property LastPeakReading = new Property(14, String.class, "lastPeakReading", false, "LAST_PEAK_READING");
        public final static Property LastVallyReading = new Property(15, String.class, "lastVallyReading", false, "LAST_VALLY_READING");
        public final static Property LastCommonReading = new Property(16, String.class, "lastCommonReading", false, "LAST_COMMON_READING");
        public final static Property LastTotalReading = new Property(17, String.class, "lastTotalReading", false, "LAST_TOTAL_READING");
        public final static Property ReadingPersonName = new Property(18, String.class, "readingPersonName", false, "READING_PERSON_NAME");
        public final static Property MeterBuilding = new Property(19, String.class, "meterBuilding", false, "METER_BUILDING");
        public final static Property MeterClient = new Property(20, String.class, "meterClient", false, "METER_CLIENT");
        public final static Property MeterLastMonthReading = new Property(21, String.class, "meterLastMonthReading", false, "METER_LAST_MONTH_READING");
        public final static Property MeterLastMonthDosage = new Property(22, String.class, "meterLastMonthDosage", false, "METER_LAST_MONTH_DOSAGE");
        public final static Property MeterYearOnYearDosage = new Property(23, String.class, "meterYearOnYearDosage", false, "METER_YEAR_ON_YEAR_DOSAGE");
        public final static Property MeterMonthlyAverageDosage = new Property(24, String.class, "meterMonthlyAverageDosage", false, "METER_MONTHLY_AVERAGE_DOSAGE");
        public final static Property MeterTotalReading = new Property(25, String.class, "meterTotalReading", false, "METER_TOTAL_READING");
        public final static Property MeterDosage = new Property(26, String.class, "meterDosage", false, "METER_DOSAGE");
        public final static Property ImageUrl = new Property(27, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property MeterReadingEndTime = new Property(28, String.class, "meterReadingEndTime", false, "METER_READING_END_TIME");
        public final static Property TaskMonth = new Property(29, String.class, "taskMonth", false, "TASK_MONTH");
        public final static Property MeterRemark = new Property(30, String.class, "meterRemark", false, "METER_REMARK");
        /**
         * The four Integer-typed properties from here on hold enum-like entity values that
         * converters turn into whole numbers; the Property type records the stored form, not the
         * type the entity getter returns.
         */
        public final static Property Task_type = new Property(31, Integer.class, "task_type", false, "TASK_TYPE");
        public final static Property UpdateTag = new Property(32, Integer.class, "updateTag", false, "UPDATE_TAG");
        public final static Property MeterReadingStatus = new Property(33, Integer.class, "meterReadingStatus", false, "METER_READING_STATUS");
        public final static Property LocalUpdateTag = new Property(34, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
        public final static Property LocalImageUrl = new Property(35, String.class, "localImageUrl", false, "LOCAL_IMAGE_URL");
        public final static Property Alienation = new Property(36, String.class, "alienation", false, "ALIENATION");
        /**
         * Rate is the only floating-point column: it is written with bindDouble into a REAL column
         * and read back with getFloat.
         */
        public final static Property Rate = new Property(37, Float.class, "rate", false, "RATE");
        /**
         * Remarks, ordinal 38, is the last column: it is bound at index 39 and read at offset plus
         * 38. A new column would have to continue this numbering in Properties, createTable, both
         * bindValues overloads and both readEntity overloads.
         */
        public final static Property Remarks = new Property(38, String.class, "remarks", false, "REMARKS");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads; for a stored INTEGER to come back as the same entity value, each converter's
     * convertToDatabaseValue and convertToEntityProperty have to be inverse to each other.
     */
    private final TaskTypeConverter task_typeConverter = new TaskTypeConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();
    private final MeterReadingStatusConverter meterReadingStatusConverter = new MeterReadingStatusConverter();
    /**
     * This field has the same simple name as its type. In expressions such as
     * LocalUpdateTagConverter.convertToDatabaseValue, Java resolves the name to this field before
     * the type, so the calls below go through this instance.
     */
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();

    /**
     * Builds the DAO from a configuration alone; the base class receives no DaoSession in this
     * form.
     */
    public Meter_reading_dataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession, which is passed on to the base class together with the
     * configuration.
     */
    public Meter_reading_dataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order, matching Properties and the binding indexes
        // below. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with NULL there gets a new
        // row id from SQLite. The four converted fields are INTEGER and rate is REAL, every other
        // column is TEXT, and no column has a NOT NULL constraint, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"METER_READING_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"METER_CODE\" TEXT," + // 1: meterCode
                "\"TASK_ID\" TEXT," + // 2: taskId
                "\"METER_NAME\" TEXT," + // 3: meterName
                "\"PEAK_READING\" TEXT," + // 4: peakReading
                "\"VALLY_READING\" TEXT," + // 5: vallyReading
                "\"COMMON_READING\" TEXT," + // 6: commonReading
                "\"TOTAL_READING\" TEXT," + // 7: totalReading
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"YEAR\" TEXT," + // 9: year
                "\"MONTH\" TEXT," + // 10: month
                "\"DOSAGE\" TEXT," + // 11: dosage
                "\"CORRECTION\" TEXT," + // 12: correction
                "\"LAST_MONTH_DATA\" TEXT," + // 13: lastMonthData
                "\"LAST_PEAK_READING\" TEXT," + // 14: lastPeakReading
                "\"LAST_VALLY_READING\" TEXT," + // 15: lastVallyReading
                "\"LAST_COMMON_READING\" TEXT," + // 16: lastCommonReading
                "\"LAST_TOTAL_READING\" TEXT," + // 17: lastTotalReading
                "\"READING_PERSON_NAME\" TEXT," + // 18: readingPersonName
                "\"METER_BUILDING\" TEXT," + // 19: meterBuilding
                "\"METER_CLIENT\" TEXT," + // 20: meterClient
                "\"METER_LAST_MONTH_READING\" TEXT," + // 21: meterLastMonthReading
                "\"METER_LAST_MONTH_DOSAGE\" TEXT," + // 22: meterLastMonthDosage
                "\"METER_YEAR_ON_YEAR_DOSAGE\" TEXT," + // 23: meterYearOnYearDosage
                "\"METER_MONTHLY_AVERAGE_DOSAGE\" TEXT," + // 24: meterMonthlyAverageDosage
                "\"METER_TOTAL_READING\" TEXT," + // 25: meterTotalReading
                "\"METER_DOSAGE\" TEXT," + // 26: meterDosage
                "\"IMAGE_URL\" TEXT," + // 27: imageUrl
                "\"METER_READING_END_TIME\" TEXT," + // 28: meterReadingEndTime
                "\"TASK_MONTH\" TEXT," + // 29: taskMonth
                "\"METER_REMARK\" TEXT," + // 30: meterRemark
                "\"TASK_TYPE\" INTEGER," + // 31: task_type
                "\"UPDATE_TAG\" INTEGER," + // 32: updateTag
                "\"METER_READING_STATUS\" INTEGER," + // 33: meterReadingStatus
                "\"LOCAL_UPDATE_TAG\" INTEGER," + // 34: LocalUpdateTag
                "\"LOCAL_IMAGE_URL\" TEXT," + // 35: localImageUrl
                "\"ALIENATION\" TEXT," + // 36: alienation
                "\"RATE\" REAL," + // 37: rate
                "\"REMARKS\" TEXT);"); // 38: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with
        // ifExists true the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METER_READING_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity's fields into a prepared insert or update statement through greenDAO's
     * DatabaseStatement wrapper. Parameter indexes are 1-based, one more than the Property
     * ordinal: meterCode at ordinal 1 goes to index 2, remarks at ordinal 38 to index 39. The
     * SQLiteStatement overload below does the same work for a plain Android statement, so the two
     * have to be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Meter_reading_data entity) {
        // A statement can be bound again for another entity; clearing first makes every parameter
        // NULL, so a field skipped below because it is null is written as NULL instead of keeping
        // a value bound for an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite assign the next row id to the
        // AUTOINCREMENT _id column on insert; updateKeyAfterInsert then copies that id into the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Only null is skipped: an empty string is bound and stored as an empty string, not as
        // NULL.
        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(2, meterCode);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(4, meterName);
        }

        String peakReading = entity.getPeakReading();
        if (peakReading != null) {
            stmt.bindString(5, peakReading);
        }

        String vallyReading = entity.getVallyReading();
        if (vallyReading != null) {
            stmt.bindString(6, vallyReading);
        }

        String commonReading = entity.getCommonReading();
        if (commonReading != null) {
            stmt.bindString(7, commonReading);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(8, totalReading);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(11, month);
        }

        String dosage = entity.getDosage();
        if (dosage != null) {
            stmt.bindString(12, dosage);
        }

        String correction = entity.getCorrection();
        if (correction != null) {
            stmt.bindString(13, correction);
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(14, lastMonthData);
        }

        String lastPeakReading = entity.getLastPeakReading();
        if (lastPeakReading != null) {
            stmt.bindString(15, lastPeakReading);
        }

        String lastVallyReading = entity.getLastVallyReading();
        if (lastVallyReading != null) {
            stmt.bindString(16, lastVallyReading);
        }

        String lastCommonReading = entity.getLastCommonReading();
        if (lastCommonReading != null) {
            stmt.bindString(17, lastCommonReading);
        }

        String lastTotalReading = entity.getLastTotalReading();
        if (lastTotalReading != null) {
            stmt.bindString(18, lastTotalReading);
        }

        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(19, readingPersonName);
        }

        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(20, meterBuilding);
        }

        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(21, meterClient);
        }

        String meterLastMonthReading = entity.getMeterLastMonthReading();
        if (meterLastMonthReading != null) {
            stmt.bindString(22, meterLastMonthReading);
        }

        String meterLastMonthDosage = entity.getMeterLastMonthDosage();
        if (meterLastMonthDosage != null) {
            stmt.bindString(23, meterLastMonthDosage);
        }

        String meterYearOnYearDosage = entity.getMeterYearOnYearDosage();
        if (meterYearOnYearDosage != null) {
            stmt.bindString(24, meterYearOnYearDosage);
        }

        String meterMonthlyAverageDosage = entity.getMeterMonthlyAverageDosage();
        if (meterMonthlyAverageDosage != null) {
            stmt.bindString(25, meterMonthlyAverageDosage);
        }

        String meterTotalReading = entity.getMeterTotalReading();
        if (meterTotalReading != null) {
            stmt.bindString(26, meterTotalReading);
        }

        String meterDosage = entity.getMeterDosage();
        if (meterDosage != null) {
            stmt.bindString(27, meterDosage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(28, imageUrl);
        }

        String meterReadingEndTime = entity.getMeterReadingEndTime();
        if (meterReadingEndTime != null) {
            stmt.bindString(29, meterReadingEndTime);
        }

        String taskMonth = entity.getTaskMonth();
        if (taskMonth != null) {
            stmt.bindString(30, taskMonth);
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(31, meterRemark);
        }

        // Enum-typed fields are turned into whole numbers by their converter and bound as long
        // values into the INTEGER columns; a null field never reaches the converter, so the
        // converter is called only with non-null values.
        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(32, task_typeConverter.convertToDatabaseValue(task_type));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(33, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        if (meterReadingStatus != null) {
            stmt.bindLong(34, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }

        // LocalUpdateTag here is a local variable; the receiver of convertToDatabaseValue is the
        // converter field that shares its class's name.
        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(35, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(36, localImageUrl);
        }

        String alienation = entity.getAlienation();
        if (alienation != null) {
            stmt.bindString(37, alienation);
        }

        // The Float is widened to double for binding into the REAL column, which keeps the value
        // exactly.
        Float rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(38, rate);
        }

        // Index 39 is the last parameter; indexes 1 to 39 line up with the column order in
        // createTable only while every field keeps its ordinal plus one.
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(39, remarks);
        }
    }

    /**
     * Same binding as the overload above, for a raw android.database.sqlite.SQLiteStatement. Index
     * numbering, null skipping and conversions are identical, so a change to one overload has to
     * be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Meter_reading_data entity) {
        // As above, clearing sets every parameter to NULL, so skipped null fields do not inherit
        // values from an earlier binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(2, meterCode);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(4, meterName);
        }

        String peakReading = entity.getPeakReading();
        if (peakReading != null) {
            stmt.bindString(5, peakReading);
        }

        String vallyReading = entity.getVallyReading();
        if (vallyReading != null) {
            stmt.bindString(6, vallyReading);
        }

        String commonReading = entity.getCommonReading();
        if (commonReading != null) {
            stmt.bindString(7, commonReading);
        }

        String totalReading = entity.getTotalReading();
        if (totalReading != null) {
            stmt.bindString(8, totalReading);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(11, month);
        }

        String dosage = entity.getDosage();
        if (dosage != null) {
            stmt.bindString(12, dosage);
        }

        String correction = entity.getCorrection();
        if (correction != null) {
            stmt.bindString(13, correction);
        }

        String lastMonthData = entity.getLastMonthData();
        if (lastMonthData != null) {
            stmt.bindString(14, lastMonthData);
        }

        String lastPeakReading = entity.getLastPeakReading();
        if (lastPeakReading != null) {
            stmt.bindString(15, lastPeakReading);
        }

        String lastVallyReading = entity.getLastVallyReading();
        if (lastVallyReading != null) {
            stmt.bindString(16, lastVallyReading);
        }

        String lastCommonReading = entity.getLastCommonReading();
        if (lastCommonReading != null) {
            stmt.bindString(17, lastCommonReading);
        }

        String lastTotalReading = entity.getLastTotalReading();
        if (lastTotalReading != null) {
            stmt.bindString(18, lastTotalReading);
        }

        String readingPersonName = entity.getReadingPersonName();
        if (readingPersonName != null) {
            stmt.bindString(19, readingPersonName);
        }

        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(20, meterBuilding);
        }

        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(21, meterClient);
        }

        String meterLastMonthReading = entity.getMeterLastMonthReading();
        if (meterLastMonthReading != null) {
            stmt.bindString(22, meterLastMonthReading);
        }

        String meterLastMonthDosage = entity.getMeterLastMonthDosage();
        if (meterLastMonthDosage != null) {
            stmt.bindString(23, meterLastMonthDosage);
        }

        String meterYearOnYearDosage = entity.getMeterYearOnYearDosage();
        if (meterYearOnYearDosage != null) {
            stmt.bindString(24, meterYearOnYearDosage);
        }

        String meterMonthlyAverageDosage = entity.getMeterMonthlyAverageDosage();
        if (meterMonthlyAverageDosage != null) {
            stmt.bindString(25, meterMonthlyAverageDosage);
        }

        String meterTotalReading = entity.getMeterTotalReading();
        if (meterTotalReading != null) {
            stmt.bindString(26, meterTotalReading);
        }

        String meterDosage = entity.getMeterDosage();
        if (meterDosage != null) {
            stmt.bindString(27, meterDosage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(28, imageUrl);
        }

        String meterReadingEndTime = entity.getMeterReadingEndTime();
        if (meterReadingEndTime != null) {
            stmt.bindString(29, meterReadingEndTime);
        }

        String taskMonth = entity.getTaskMonth();
        if (taskMonth != null) {
            stmt.bindString(30, taskMonth);
        }

        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(31, meterRemark);
        }

        // Uses the same converter instances as the other overload, so both statement types store
        // the same number for the same enum value.
        Dao_Content.Task_type task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(32, task_typeConverter.convertToDatabaseValue(task_type));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(33, updateTagConverter.convertToDatabaseValue(updateTag));
        }

        Dao_Content.Meter_reading_status meterReadingStatus = entity.getMeterReadingStatus();
        if (meterReadingStatus != null) {
            stmt.bindLong(34, meterReadingStatusConverter.convertToDatabaseValue(meterReadingStatus));
        }

        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(35, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(36, localImageUrl);
        }

        String alienation = entity.getAlienation();
        if (alienation != null) {
            stmt.bindString(37, alienation);
        }

        // Rate is widened to double here too, matching the REAL column and the getFloat read in
        // readEntity.
        Float rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(38, rate);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(39, remarks);
        }
    }

    /**
     * Reads the primary key from the first column of the entity's block, at offset plus 0. A NULL
     * id yields null rather than a number, so a row without a key is reported as keyless.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row. offset is the index of the id column, so the
     * entity's columns need not start at 0: with offset 5, meterCode is read from column 6 and
     * remarks from column 43. Each value is tested with isNull first, so a NULL column becomes a
     * null field rather than whatever the typed getter returns for NULL.
     */
    @Override
    public Meter_reading_data readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the parameter order of the
        // Meter_reading_data constructor. For the converted columns, the value from getInt reaches
        // convertToEntityProperty only when the column is not NULL.
        Meter_reading_data entity = new Meter_reading_data( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // meterCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // peakReading
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vallyReading
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // commonReading
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // totalReading
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // year
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // month
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dosage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // correction
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastMonthData
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lastPeakReading
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lastVallyReading
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lastCommonReading
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastTotalReading
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // readingPersonName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // meterBuilding
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // meterClient
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // meterLastMonthReading
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // meterLastMonthDosage
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // meterYearOnYearDosage
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // meterMonthlyAverageDosage
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // meterTotalReading
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // meterDosage
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imageUrl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // meterReadingEndTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // taskMonth
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // meterRemark
            cursor.isNull(offset + 31) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 31)), // task_type
            cursor.isNull(offset + 32) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 32)), // updateTag
            cursor.isNull(offset + 33) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 33)), // meterReadingStatus
            cursor.isNull(offset + 34) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 34)), // LocalUpdateTag
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // localImageUrl
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // alienation
            cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37), // rate
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // remarks
        );
        // The result is a new object; the overload below fills in an existing one instead.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row, including its id, using
     * the same offset scheme and null checks as the constructor-based readEntity. Fields whose
     * columns are NULL are set to null, so no earlier value on the object survives.
     */
    @Override
    public void readEntity(Cursor cursor, Meter_reading_data entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeterCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPeakReading(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVallyReading(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommonReading(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalReading(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMonth(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDosage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCorrection(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastMonthData(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastPeakReading(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastVallyReading(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastCommonReading(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastTotalReading(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReadingPersonName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMeterBuilding(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMeterClient(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMeterLastMonthReading(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMeterLastMonthDosage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMeterYearOnYearDosage(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMeterMonthlyAverageDosage(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMeterTotalReading(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMeterDosage(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImageUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMeterReadingEndTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTaskMonth(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMeterRemark(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The four converted fields come back through convertToEntityProperty on the same
        // converter instances the bindValues overloads use, so a value written and read back
        // passes through both directions of one converter.
        entity.setTask_type(cursor.isNull(offset + 31) ? null : task_typeConverter.convertToEntityProperty(cursor.getInt(offset + 31)));
        entity.setUpdateTag(cursor.isNull(offset + 32) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 32)));
        entity.setMeterReadingStatus(cursor.isNull(offset + 33) ? null : meterReadingStatusConverter.convertToEntityProperty(cursor.getInt(offset + 33)));
        entity.setLocalUpdateTag(cursor.isNull(offset + 34) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 34)));
        entity.setLocalImageUrl(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAlienation(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // getFloat hands back a float, the type setRate takes; a rate bound as double was widened
        // from a float, so reading it back as float returns the value that was stored.
        entity.setRate(cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37));
        entity.setRemarks(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }

    /**
     * Called after an insert with the row id SQLite returned. Writing it into the entity gives a
     * previously keyless entity its id, so getKey and hasKey report that id from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(Meter_reading_data entity, long rowId) {
        entity.setId(rowId);
        // The same row id is returned as the entity's key, boxed to Long.
        return rowId;
    }

    /**
     * Returns the entity's id, or null when the entity itself is null or has no id yet; it reads
     * only the object and never the database.
     */
    @Override
    public Long getKey(Meter_reading_data entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote it.
     * The entity is dereferenced directly, so unlike getKey it must not be null here.
     */
    @Override
    public boolean hasKey(Meter_reading_data entity) {
        return entity.getId() != null;
    }

    /**
     * Constant true, reported to the base class for every entity of this type regardless of the
     * entity's own state.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
