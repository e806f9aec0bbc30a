package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.Meter_reading_status - Integer 转换: the column holds the constant's id.
 */
public class MeterReadingStatusConverter implements PropertyConverter<Dao_Content.Meter_reading_status, Integer> {

    @Override
    public Dao_Content.Meter_reading_status convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.Meter_reading_status value : Dao_Content.Meter_reading_status.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.Meter_reading_status entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
