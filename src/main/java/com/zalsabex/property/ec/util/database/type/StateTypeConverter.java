package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.stateType - Integer 转换: the column holds the constant's id.
 */
public class StateTypeConverter implements PropertyConverter<Dao_Content.stateType, Integer> {

    @Override
    public Dao_Content.stateType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.stateType value : Dao_Content.stateType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.stateType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
