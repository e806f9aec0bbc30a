package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.VisitorType - Integer 转换: the column holds the constant's id.
 */
public class VisitorTypeConverter implements PropertyConverter<Dao_Content.VisitorType, Integer> {

    @Override
    public Dao_Content.VisitorType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.VisitorType value : Dao_Content.VisitorType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.VisitorType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
