package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.sourceType - Integer 转换: the column holds the constant's id.
 */
public class SourceTypeConverter implements PropertyConverter<Dao_Content.sourceType, Integer> {

    @Override
    public Dao_Content.sourceType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.sourceType value : Dao_Content.sourceType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.sourceType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
