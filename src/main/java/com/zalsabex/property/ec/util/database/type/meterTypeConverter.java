package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.meterType - Integer 转换: the column holds the constant's id.
 */
public class meterTypeConverter implements PropertyConverter<Dao_Content.meterType, Integer> {

    @Override
    public Dao_Content.meterType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.meterType value : Dao_Content.meterType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.meterType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
