package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.IsPush - Integer 转换: the column holds the constant's id.
 */
public class IsPushConverter implements PropertyConverter<Dao_Content.IsPush, Integer> {

    @Override
    public Dao_Content.IsPush convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.IsPush value : Dao_Content.IsPush.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.IsPush entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
