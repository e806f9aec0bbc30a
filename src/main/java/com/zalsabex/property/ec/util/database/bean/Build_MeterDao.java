/*
 * Maps Build_Meter objects to and from the SQLite table BUILD__METER through greenDAO's
 * AbstractDao, keyed by a Long row id. The Properties ordinals, the column order in createTable,
 * the parameter slots in bindValues and the cursor offsets in readEntity all follow one 37-column
 * order: ordinal n is column n, bound at parameter n+1 and read at offset+n. Plain string fields
 * are copied as TEXT. Enum-typed fields pass through the converter fields to INTEGER values on
 * write and back on read. A null field is left unbound and stored as NULL, and a NULL column reads
 * back as null. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.LevelMeterTypeConverter;
import com.zalsabex.property.ec.util.database.type.LocalUpdateTagConverter;
import com.zalsabex.property.ec.util.database.type.StateTypeConverter;
import com.zalsabex.property.ec.util.database.type.isYesTypeConverter;
import com.zalsabex.property.ec.util.database.type.meterTypeConverter;
import com.zalsabex.property.ec.util.database.type.natureOfUseTypeConverter;
import com.zalsabex.property.ec.util.database.type.readingMeterTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUILD__METER".
*/
public class Build_MeterDao extends AbstractDao<Build_Meter, Long> {

    /**
     * Table name without quotes; createTable and dropTable write the same name in double quotes,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "BUILD__METER";

    /**
     * Properties of entity Build_Meter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, the ordinal, the Java type, the entity property name,
         * whether it is the primary key and the column name. The ordinal is also the column's
         * position in every cursor and statement in this class. Id is the only entry marked as the
         * primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MeterCode = new Property(1, String.class, "meterCode", false, "METER_CODE");
        public final static Property MeterName = new Property(2, String.class, "meterName", false, "METER_NAME");
        public final static Property MeterBuilding = new Property(3, String.class, "meterBuilding", false, "METER_BUILDING");
        public final static Property MeterClient = new Property(4, String.class, "meterClient", false, "METER_CLIENT");
        public final static Property MeterClientCode = new Property(5, String.class, "meterClientCode", false, "METER_CLIENT_CODE");
        public final static Property MeterDescribe = new Property(6, String.class, "meterDescribe", false, "METER_DESCRIBE");
        /**
         * State is Integer.class here, but on the entity it is a Dao_Content.stateType.
         * stateConverter turns it into the stored integer, and the same pattern holds for every
         * Integer property except LocalUpdateTag (converted by LocalUpdateTagConverter) and Type
         * (converted by typeConverter).
         */
        public final static Property State = new Property(7, Integer.class, "state", false, "STATE");
        public final static Property Level = new Property(8, Integer.class, "level", false, "LEVEL");
        public final static Property HouseCode = new Property(9, String.class, "houseCode", false, "HOUSE_CODE");
        public final static Property BuildingCode = new Property(10, String.class, "buildingCode", false, "BUILDING_CODE");
        public final static Property BuildName = new Property(11, String.class, "buildName", false, "BUILD_NAME");
        public final static Property NatureOfUse = new Property(12, Integer.class, "natureOfUse", false, "NATURE_OF_USE");
        public final static Property IsCharging = new Property(13, Integer.class, "isCharging", false, "IS_CHARGING");
        public final static Property ReadingMeter = new Property(14, Integer.class, "readingMeter", false, "READING_METER");
        public final static Property IsPublic = new Property(15, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property ParentTableCode = new Property(16, String.class, "parentTableCode", false, "PARENT_TABLE_CODE");
        public final static Property IsCheck = new Property(17, Integer.class, "isCheck", false, "IS_CHECK");
        public final static Property GroupCode = new Property(18, String.class, "groupCode", false, "GROUP_CODE");
        public final static Property GroupName = new Property(19, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsShare = new Property(20, Integer.class, "isShare", false, "IS_SHARE");
        /**
         * Readings, limits and rate values are declared as String and stored as TEXT, so the
         * column keeps whatever text the entity holds. Ordering or comparing them in a query is
         * textual, not numeric.
         */
        public final static Property InitMeterReading = new Property(21, String.class, "initMeterReading", false, "INIT_METER_READING");
        public final static Property Brand = new Property(22, String.class, "brand", false, "BRAND");
        public final static Property SpecificationModel = new Property(23, String.class, "specificationModel", false, "SPECIFICATION_MODEL");
        public final static Property MinMeterReading = new Property(24, String.class, "minMeterReading", false, "MIN_METER_READING");
        public final static Property MaxMeterReading = new Property(25, String.class, "maxMeterReading", false, "MAX_METER_READING");
        public final static Property Rate = new Property(26, String.class, "rate", false, "RATE");
        public final static Property Operator = new Property(27, String.class, "operator", false, "OPERATOR");
        /**
         * The property name here starts with a capital letter, unlike the other entries; queries
         * that name properties by string must use it exactly as written.
         */
        public final static Property LocalUpdateTag = new Property(28, Integer.class, "LocalUpdateTag", false, "LOCAL_UPDATE_TAG");
        public final static Property MeterRemark = new Property(29, String.class, "meterRemark", false, "METER_REMARK");
        public final static Property Type = new Property(30, Integer.class, "type", false, "TYPE");
        public final static Property InitialPeak = new Property(31, String.class, "initialPeak", false, "INITIAL_PEAK");
        public final static Property InitialValleyValue = new Property(32, String.class, "initialValleyValue", false, "INITIAL_VALLEY_VALUE");
        public final static Property InitialLevel = new Property(33, String.class, "initialLevel", false, "INITIAL_LEVEL");
        public final static Property MaximumFlatValue = new Property(34, String.class, "maximumFlatValue", false, "MAXIMUM_FLAT_VALUE");
        public final static Property MaximumValleyValue = new Property(35, String.class, "maximumValleyValue", false, "MAXIMUM_VALLEY_VALUE");
        /**
         * Last ordinal, 36, so the table has 37 columns and bindValues uses parameter slots 1
         * through 37.
         */
        public final static Property MaxPeakValue = new Property(36, String.class, "maxPeakValue", false, "MAX_PEAK_VALUE");
    }

    /**
     * One converter per enum-typed column, each created with the DAO and used by both bindValues
     * overloads and both readEntity methods.
     */
    private final StateTypeConverter stateConverter = new StateTypeConverter();
    private final LevelMeterTypeConverter levelConverter = new LevelMeterTypeConverter();
    private final natureOfUseTypeConverter natureOfUseConverter = new natureOfUseTypeConverter();
    /**
     * isCharging, isPublic, isCheck and isShare each get their own isYesTypeConverter instance,
     * but all four map the same Dao_Content.isYesType.
     */
    private final isYesTypeConverter isChargingConverter = new isYesTypeConverter();
    private final readingMeterTypeConverter readingMeterConverter = new readingMeterTypeConverter();
    private final isYesTypeConverter isPublicConverter = new isYesTypeConverter();
    private final isYesTypeConverter isCheckConverter = new isYesTypeConverter();
    private final isYesTypeConverter isShareConverter = new isYesTypeConverter();
    /**
     * The field has the same name as its type. Where the methods write
     * LocalUpdateTagConverter.convertToDatabaseValue, Java resolves the name to this field, so the
     * calls are instance calls on this object.
     */
    private final LocalUpdateTagConverter LocalUpdateTagConverter = new LocalUpdateTagConverter();
    private final meterTypeConverter typeConverter = new meterTypeConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public Build_MeterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession as well, passed on to the base class with the config.
     */
    public Build_MeterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed because the next piece of SQL is
        // appended with no separator. With ifNotExists false the string is empty, so creating a
        // table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, because every read and bind uses
        // position, not column name. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
        // leaves it NULL gets an id from SQLite. The other columns have no NOT NULL constraint, so
        // any of them may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BUILD__METER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"METER_CODE\" TEXT," + // 1: meterCode
                "\"METER_NAME\" TEXT," + // 2: meterName
                "\"METER_BUILDING\" TEXT," + // 3: meterBuilding
                "\"METER_CLIENT\" TEXT," + // 4: meterClient
                "\"METER_CLIENT_CODE\" TEXT," + // 5: meterClientCode
                "\"METER_DESCRIBE\" TEXT," + // 6: meterDescribe
                "\"STATE\" INTEGER," + // 7: state
                "\"LEVEL\" INTEGER," + // 8: level
                "\"HOUSE_CODE\" TEXT," + // 9: houseCode
                "\"BUILDING_CODE\" TEXT," + // 10: buildingCode
                "\"BUILD_NAME\" TEXT," + // 11: buildName
                "\"NATURE_OF_USE\" INTEGER," + // 12: natureOfUse
                "\"IS_CHARGING\" INTEGER," + // 13: isCharging
                "\"READING_METER\" INTEGER," + // 14: readingMeter
                "\"IS_PUBLIC\" INTEGER," + // 15: isPublic
                "\"PARENT_TABLE_CODE\" TEXT," + // 16: parentTableCode
                "\"IS_CHECK\" INTEGER," + // 17: isCheck
                "\"GROUP_CODE\" TEXT," + // 18: groupCode
                "\"GROUP_NAME\" TEXT," + // 19: groupName
                "\"IS_SHARE\" INTEGER," + // 20: isShare
                "\"INIT_METER_READING\" TEXT," + // 21: initMeterReading
                "\"BRAND\" TEXT," + // 22: brand
                "\"SPECIFICATION_MODEL\" TEXT," + // 23: specificationModel
                "\"MIN_METER_READING\" TEXT," + // 24: minMeterReading
                "\"MAX_METER_READING\" TEXT," + // 25: maxMeterReading
                "\"RATE\" TEXT," + // 26: rate
                "\"OPERATOR\" TEXT," + // 27: operator
                "\"LOCAL_UPDATE_TAG\" INTEGER," + // 28: LocalUpdateTag
                "\"METER_REMARK\" TEXT," + // 29: meterRemark
                "\"TYPE\" INTEGER," + // 30: type
                "\"INITIAL_PEAK\" TEXT," + // 31: initialPeak
                "\"INITIAL_VALLEY_VALUE\" TEXT," + // 32: initialValleyValue
                "\"INITIAL_LEVEL\" TEXT," + // 33: initialLevel
                "\"MAXIMUM_FLAT_VALUE\" TEXT," + // 34: maximumFlatValue
                "\"MAXIMUM_VALLEY_VALUE\" TEXT," + // 35: maximumValleyValue
                "\"MAX_PEAK_VALUE\" TEXT);"); // 36: maxPeakValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds "IF EXISTS " so dropping a missing table does nothing. Without it, execSQL
        // fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILD__METER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update. Each value goes to parameter
     * ordinal+1, because statement parameters are numbered from 1 while Properties ordinals start
     * at 0. For example, meterCode (ordinal 1) is bound at 2 and maxPeakValue (ordinal 36) at 37.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Build_Meter entity) {
        // Prepared statements keep earlier bindings until they are cleared. Without this call, a
        // null field skipped below would reuse the previous entity's value at that slot instead of
        // writing NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, that is NULL, so on insert the AUTOINCREMENT
        // column gets a new row id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(2, meterCode);
        }
 
        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(3, meterName);
        }
 
        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(4, meterBuilding);
        }
 
        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(5, meterClient);
        }
 
        String meterClientCode = entity.getMeterClientCode();
        if (meterClientCode != null) {
            stmt.bindString(6, meterClientCode);
        }
 
        String meterDescribe = entity.getMeterDescribe();
        if (meterDescribe != null) {
            stmt.bindString(7, meterDescribe);
        }
 
        // Enum fields are bound as longs holding the converter's integer result, and only when the
        // field is non-null. A null enum is stored as NULL; the converter is never asked to
        // convert null.
        Dao_Content.stateType state = entity.getState();
        if (state != null) {
            stmt.bindLong(8, stateConverter.convertToDatabaseValue(state));
        }
 
        Dao_Content.levelMeterType level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(9, levelConverter.convertToDatabaseValue(level));
        }
 
        String houseCode = entity.getHouseCode();
        if (houseCode != null) {
            stmt.bindString(10, houseCode);
        }
 
        String buildingCode = entity.getBuildingCode();
        if (buildingCode != null) {
            stmt.bindString(11, buildingCode);
        }
 
        String buildName = entity.getBuildName();
        if (buildName != null) {
            stmt.bindString(12, buildName);
        }
 
        Dao_Content.natureOfUseType natureOfUse = entity.getNatureOfUse();
        if (natureOfUse != null) {
            stmt.bindLong(13, natureOfUseConverter.convertToDatabaseValue(natureOfUse));
        }
 
        Dao_Content.isYesType isCharging = entity.getIsCharging();
        if (isCharging != null) {
            stmt.bindLong(14, isChargingConverter.convertToDatabaseValue(isCharging));
        }
 
        Dao_Content.readingMeterType readingMeter = entity.getReadingMeter();
        if (readingMeter != null) {
            stmt.bindLong(15, readingMeterConverter.convertToDatabaseValue(readingMeter));
        }
 
        Dao_Content.isYesType isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(16, isPublicConverter.convertToDatabaseValue(isPublic));
        }
 
        String parentTableCode = entity.getParentTableCode();
        if (parentTableCode != null) {
            stmt.bindString(17, parentTableCode);
        }
 
        Dao_Content.isYesType isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(18, isCheckConverter.convertToDatabaseValue(isCheck));
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(19, groupCode);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(20, groupName);
        }
 
        Dao_Content.isYesType isShare = entity.getIsShare();
        if (isShare != null) {
            stmt.bindLong(21, isShareConverter.convertToDatabaseValue(isShare));
        }
 
        String initMeterReading = entity.getInitMeterReading();
        if (initMeterReading != null) {
            stmt.bindString(22, initMeterReading);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(23, brand);
        }
 
        String specificationModel = entity.getSpecificationModel();
        if (specificationModel != null) {
            stmt.bindString(24, specificationModel);
        }
 
        String minMeterReading = entity.getMinMeterReading();
        if (minMeterReading != null) {
            stmt.bindString(25, minMeterReading);
        }
 
        String maxMeterReading = entity.getMaxMeterReading();
        if (maxMeterReading != null) {
            stmt.bindString(26, maxMeterReading);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(27, rate);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(28, operator);
        }
 
        // The local variable shares its name with the LocalUpdateTag column property, and the
        // converter field shares its name with its class. The call below still goes to the
        // converter instance declared above.
        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(29, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
 
        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(30, meterRemark);
        }
 
        Dao_Content.meterType type = entity.getType();
        if (type != null) {
            stmt.bindLong(31, typeConverter.convertToDatabaseValue(type));
        }
 
        String initialPeak = entity.getInitialPeak();
        if (initialPeak != null) {
            stmt.bindString(32, initialPeak);
        }
 
        String initialValleyValue = entity.getInitialValleyValue();
        if (initialValleyValue != null) {
            stmt.bindString(33, initialValleyValue);
        }
 
        String initialLevel = entity.getInitialLevel();
        if (initialLevel != null) {
            stmt.bindString(34, initialLevel);
        }
 
        String maximumFlatValue = entity.getMaximumFlatValue();
        if (maximumFlatValue != null) {
            stmt.bindString(35, maximumFlatValue);
        }
 
        String maximumValleyValue = entity.getMaximumValleyValue();
        if (maximumValleyValue != null) {
            stmt.bindString(36, maximumValleyValue);
        }
 
        // The last binding, slot 37. A new column needs a step here at ordinal+1, in both
        // overloads, plus matching entries in createTable, Properties and both readEntity methods.
        String maxPeakValue = entity.getMaxPeakValue();
        if (maxPeakValue != null) {
            stmt.bindString(37, maxPeakValue);
        }
    }

    /**
     * Same binding steps as the DatabaseStatement overload, for a raw Android SQLiteStatement. The
     * two must stay identical, or entities written through one path would differ from those
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Build_Meter entity) {
        // Clears earlier bindings for the same reason as in the other overload, so skipped null
        // fields become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String meterCode = entity.getMeterCode();
        if (meterCode != null) {
            stmt.bindString(2, meterCode);
        }
 
        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(3, meterName);
        }
 
        String meterBuilding = entity.getMeterBuilding();
        if (meterBuilding != null) {
            stmt.bindString(4, meterBuilding);
        }
 
        String meterClient = entity.getMeterClient();
        if (meterClient != null) {
            stmt.bindString(5, meterClient);
        }
 
        String meterClientCode = entity.getMeterClientCode();
        if (meterClientCode != null) {
            stmt.bindString(6, meterClientCode);
        }
 
        String meterDescribe = entity.getMeterDescribe();
        if (meterDescribe != null) {
            stmt.bindString(7, meterDescribe);
        }
 
        Dao_Content.stateType state = entity.getState();
        if (state != null) {
            stmt.bindLong(8, stateConverter.convertToDatabaseValue(state));
        }
 
        Dao_Content.levelMeterType level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(9, levelConverter.convertToDatabaseValue(level));
        }
 
        String houseCode = entity.getHouseCode();
        if (houseCode != null) {
            stmt.bindString(10, houseCode);
        }
 
        String buildingCode = entity.getBuildingCode();
        if (buildingCode != null) {
            stmt.bindString(11, buildingCode);
        }
 
        String buildName = entity.getBuildName();
        if (buildName != null) {
            stmt.bindString(12, buildName);
        }
 
        Dao_Content.natureOfUseType natureOfUse = entity.getNatureOfUse();
        if (natureOfUse != null) {
            stmt.bindLong(13, natureOfUseConverter.convertToDatabaseValue(natureOfUse));
        }
 
        Dao_Content.isYesType isCharging = entity.getIsCharging();
        if (isCharging != null) {
            stmt.bindLong(14, isChargingConverter.convertToDatabaseValue(isCharging));
        }
 
        Dao_Content.readingMeterType readingMeter = entity.getReadingMeter();
        if (readingMeter != null) {
            stmt.bindLong(15, readingMeterConverter.convertToDatabaseValue(readingMeter));
        }
 
        Dao_Content.isYesType isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(16, isPublicConverter.convertToDatabaseValue(isPublic));
        }
 
        String parentTableCode = entity.getParentTableCode();
        if (parentTableCode != null) {
            stmt.bindString(17, parentTableCode);
        }
 
        Dao_Content.isYesType isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(18, isCheckConverter.convertToDatabaseValue(isCheck));
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(19, groupCode);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(20, groupName);
        }
 
        Dao_Content.isYesType isShare = entity.getIsShare();
        if (isShare != null) {
            stmt.bindLong(21, isShareConverter.convertToDatabaseValue(isShare));
        }
 
        String initMeterReading = entity.getInitMeterReading();
        if (initMeterReading != null) {
            stmt.bindString(22, initMeterReading);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(23, brand);
        }
 
        String specificationModel = entity.getSpecificationModel();
        if (specificationModel != null) {
            stmt.bindString(24, specificationModel);
        }
 
        String minMeterReading = entity.getMinMeterReading();
        if (minMeterReading != null) {
            stmt.bindString(25, minMeterReading);
        }
 
        String maxMeterReading = entity.getMaxMeterReading();
        if (maxMeterReading != null) {
            stmt.bindString(26, maxMeterReading);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(27, rate);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(28, operator);
        }
 
        Dao_Content.Local_update_Tag LocalUpdateTag = entity.getLocalUpdateTag();
        if (LocalUpdateTag != null) {
            stmt.bindLong(29, LocalUpdateTagConverter.convertToDatabaseValue(LocalUpdateTag));
        }
 
        String meterRemark = entity.getMeterRemark();
        if (meterRemark != null) {
            stmt.bindString(30, meterRemark);
        }
 
        Dao_Content.meterType type = entity.getType();
        if (type != null) {
            stmt.bindLong(31, typeConverter.convertToDatabaseValue(type));
        }
 
        String initialPeak = entity.getInitialPeak();
        if (initialPeak != null) {
            stmt.bindString(32, initialPeak);
        }
 
        String initialValleyValue = entity.getInitialValleyValue();
        if (initialValleyValue != null) {
            stmt.bindString(33, initialValleyValue);
        }
 
        String initialLevel = entity.getInitialLevel();
        if (initialLevel != null) {
            stmt.bindString(34, initialLevel);
        }
 
        String maximumFlatValue = entity.getMaximumFlatValue();
        if (maximumFlatValue != null) {
            stmt.bindString(35, maximumFlatValue);
        }
 
        String maximumValleyValue = entity.getMaximumValleyValue();
        if (maximumValleyValue != null) {
            stmt.bindString(36, maximumValleyValue);
        }
 
        String maxPeakValue = entity.getMaxPeakValue();
        if (maxPeakValue != null) {
            stmt.bindString(37, maxPeakValue);
        }
    }

    /**
     * Reads only the primary key column at offset+0, without building an entity. It returns null
     * when the column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Build_Meter from the cursor row, reading column offset+n for ordinal n. offset
     * lets this table's columns start later in a wider row. For example, with offset 5, meterCode
     * is read from cursor column 6. Constructor arguments are positional, so their order must
     * match both the entity constructor and the Properties ordinals.
     */
    @Override
    public Build_Meter readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first. getLong, getInt and getString would not yield
        // null for a NULL column, so without the check an unset id, enum or text would not come
        // back as null. Integer columns are read with getInt before being passed to the matching
        // converter.
        Build_Meter entity = new Build_Meter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // meterCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meterName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meterBuilding
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // meterClient
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meterClientCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // meterDescribe
            cursor.isNull(offset + 7) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // state
            cursor.isNull(offset + 8) ? null : levelConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // level
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // houseCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // buildingCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // buildName
            cursor.isNull(offset + 12) ? null : natureOfUseConverter.convertToEntityProperty(cursor.getInt(offset + 12)), // natureOfUse
            cursor.isNull(offset + 13) ? null : isChargingConverter.convertToEntityProperty(cursor.getInt(offset + 13)), // isCharging
            cursor.isNull(offset + 14) ? null : readingMeterConverter.convertToEntityProperty(cursor.getInt(offset + 14)), // readingMeter
            cursor.isNull(offset + 15) ? null : isPublicConverter.convertToEntityProperty(cursor.getInt(offset + 15)), // isPublic
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // parentTableCode
            cursor.isNull(offset + 17) ? null : isCheckConverter.convertToEntityProperty(cursor.getInt(offset + 17)), // isCheck
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // groupName
            cursor.isNull(offset + 20) ? null : isShareConverter.convertToEntityProperty(cursor.getInt(offset + 20)), // isShare
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // initMeterReading
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // brand
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // specificationModel
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // minMeterReading
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // maxMeterReading
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // operator
            cursor.isNull(offset + 28) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 28)), // LocalUpdateTag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // meterRemark
            cursor.isNull(offset + 30) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 30)), // type
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // initialPeak
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // initialValleyValue
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // initialLevel
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // maximumFlatValue
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // maximumValleyValue
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // maxPeakValue
        );
        // The returned entity is a fresh object; attaching it to a session or identity scope is
        // left to the caller in the base class.
        return entity;
    }
     
    /**
     * Overwrites every property of an existing entity from the cursor row instead of creating a
     * new one, using the same offset+ordinal positions and null checks as the constructing
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, Build_Meter entity, int offset) {
        // The id is overwritten too, so after this call the object takes the key of the row it was
        // refilled from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeterCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeterBuilding(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeterClient(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeterClientCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeterDescribe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Enum columns go through the same converter instances used for binding, so a value
        // written by bindValues reads back through the matching convertToEntityProperty.
        entity.setState(cursor.isNull(offset + 7) ? null : stateConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setLevel(cursor.isNull(offset + 8) ? null : levelConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        entity.setHouseCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBuildingCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNatureOfUse(cursor.isNull(offset + 12) ? null : natureOfUseConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
        entity.setIsCharging(cursor.isNull(offset + 13) ? null : isChargingConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
        entity.setReadingMeter(cursor.isNull(offset + 14) ? null : readingMeterConverter.convertToEntityProperty(cursor.getInt(offset + 14)));
        entity.setIsPublic(cursor.isNull(offset + 15) ? null : isPublicConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
        entity.setParentTableCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsCheck(cursor.isNull(offset + 17) ? null : isCheckConverter.convertToEntityProperty(cursor.getInt(offset + 17)));
        entity.setGroupCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsShare(cursor.isNull(offset + 20) ? null : isShareConverter.convertToEntityProperty(cursor.getInt(offset + 20)));
        entity.setInitMeterReading(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBrand(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSpecificationModel(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMinMeterReading(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMaxMeterReading(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOperator(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLocalUpdateTag(cursor.isNull(offset + 28) ? null : LocalUpdateTagConverter.convertToEntityProperty(cursor.getInt(offset + 28)));
        entity.setMeterRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setType(cursor.isNull(offset + 30) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 30)));
        entity.setInitialPeak(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setInitialValleyValue(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInitialLevel(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMaximumFlatValue(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMaximumValleyValue(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Last column, offset+36. Every field is reset, so a NULL column clears a value the entity
        // held before.
        entity.setMaxPeakValue(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Storing it in the entity lets later
     * updates, deletes and getKey find the row. For example, inserting an entity with a null id
     * into an empty table yields rowId 1, so the entity's id becomes 1 and 1 is returned as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Build_Meter entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and the entity's id otherwise, which is itself null for an
     * entity that was never inserted.
     */
    @Override
    public Long getKey(Build_Meter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only when its id is non-null, so an object not yet inserted
     * reports false.
     */
    @Override
    public boolean hasKey(Build_Meter entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, telling the base class that Build_Meter objects can be changed in place. This
     * matches the setter calls made by the refilling readEntity and by updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
