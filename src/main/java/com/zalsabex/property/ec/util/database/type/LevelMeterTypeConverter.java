package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.levelMeterType - Integer 转换: the column holds the constant's id.
 */
public class LevelMeterTypeConverter implements PropertyConverter<Dao_Content.levelMeterType, Integer> {

    @Override
    public Dao_Content.levelMeterType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.levelMeterType value : Dao_Content.levelMeterType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.levelMeterType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
