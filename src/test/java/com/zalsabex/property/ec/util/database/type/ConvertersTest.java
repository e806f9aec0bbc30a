/*
 * Checks the greenDAO PropertyConverter classes of the database beans. Each enum converter goes
 * through one shared round trip over all its constants, plus the null and unknown-id cases. The
 * reading-meter converter is tested on its own because two of its constants share an id. The date
 * converter is checked for its text format and its millisecond scale.
 */
package com.zalsabex.property.ec.util.database.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.junit.Test;

/**
 * The property converters: each enum constant is stored as its id and read back, null stays
 * null, an unknown id reads as null; dates are stored as milliseconds.
 */
public class ConvertersTest {

    /**
     * Raw types let one helper take any converter, but the casts hold only while every converter
     * passed here stores Integer ids.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void roundTrip(PropertyConverter converter, Enum<?>[] values) {
        for (Enum<?> value : values) {
            final Integer stored = (Integer) converter.convertToDatabaseValue(value);
            // The constant's name is the failure message, so a broken round trip names the
            // constant that failed.
            assertEquals(value.name(), value, converter.convertToEntityProperty(stored));
        }
        assertNull(converter.convertToDatabaseValue(null));
        assertNull(converter.convertToEntityProperty(null));
        // 99 is taken as an id that none of these enums uses; it must read back as null rather
        // than throw.
        assertNull(converter.convertToEntityProperty(99));
    }

    @Test
    public void enumsAreStoredAsTheirIdsAndReadBack() {
        roundTrip(new TaskStatusConverter(), Dao_Content.task_status.values());
        roundTrip(new MeterReadingStatusConverter(), Dao_Content.Meter_reading_status.values());
        roundTrip(new TaskTypeConverter(), Dao_Content.Task_type.values());
        roundTrip(new UpdateTagConverter(), Dao_Content.update_Tag.values());
        roundTrip(new LocalUpdateTagConverter(), Dao_Content.Local_update_Tag.values());
        roundTrip(new WorkOrderStatusConverter(), Dao_Content.work_order_status.values());
        roundTrip(new SourceTypeConverter(), Dao_Content.sourceType.values());
        roundTrip(new IsUrgentConverter(), Dao_Content.IsUrgent.values());
        roundTrip(new IsPushConverter(), Dao_Content.IsPush.values());
        roundTrip(new VisitorTypeConverter(), Dao_Content.VisitorType.values());
        roundTrip(new SearchTypeConverter(), Dao_Content.searchType.values());
        roundTrip(new LevelMeterTypeConverter(), Dao_Content.levelMeterType.values());
        roundTrip(new StateTypeConverter(), Dao_Content.stateType.values());
        roundTrip(new isYesTypeConverter(), Dao_Content.isYesType.values());
        roundTrip(new meterTypeConverter(), Dao_Content.meterType.values());
        roundTrip(new natureOfUseTypeConverter(), Dao_Content.natureOfUseType.values());
        // Round trips alone never pin the stored numbers, so one known id is checked directly:
        // TERMINAL is stored as 13.
        assertEquals(Integer.valueOf(13), new LevelMeterTypeConverter().convertToDatabaseValue(Dao_Content.levelMeterType.TERMINAL));
    }

    @Test
    public void remoteReadingSharesOutdoorsIdAndReadsBackAsOutdoor() {
        final readingMeterTypeConverter converter = new readingMeterTypeConverter();
        // LONG_RANGE is stored as 1, the same id as OUTDOOR, so reading 1 back gives OUTDOOR;
        // roundTrip would fail on LONG_RANGE, which is why this enum is tested apart.
        assertEquals(Integer.valueOf(1), converter.convertToDatabaseValue(Dao_Content.readingMeterType.LONG_RANGE));
        assertEquals(Dao_Content.readingMeterType.OUTDOOR, converter.convertToEntityProperty(1));
        assertEquals(Dao_Content.readingMeterType.INDOOR, converter.convertToEntityProperty(0));
    }

    @Test
    public void datesAreStoredAsMillisecondsAndReadBackFormatted() {
        final DateLongConverter converter = new DateLongConverter();
        final Long stored = converter.convertToDatabaseValue("2024-05-01 08:30:00");
        assertEquals("2024-05-01 08:30:00", converter.convertToEntityProperty(stored));
        // A time one minute later is stored as exactly 60000 more, which shows the stored Long
        // counts milliseconds.
        assertEquals(Long.valueOf(stored + 60000), converter.convertToDatabaseValue("2024-05-01 08:31:00"));
        assertNull(converter.convertToEntityProperty(null));
    }
}
