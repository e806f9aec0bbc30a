package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.isYesType - Integer 转换: the column holds the constant's id.
 */
public class isYesTypeConverter implements PropertyConverter<Dao_Content.isYesType, Integer> {

    @Override
    public Dao_Content.isYesType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.isYesType value : Dao_Content.isYesType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.isYesType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
