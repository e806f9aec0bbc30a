package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.readingMeterType - Integer 转换: the column holds the constant's id.
 */
public class readingMeterTypeConverter implements PropertyConverter<Dao_Content.readingMeterType, Integer> {

    @Override
    public Dao_Content.readingMeterType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.readingMeterType value : Dao_Content.readingMeterType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.readingMeterType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
