package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.natureOfUseType - Integer 转换: the column holds the constant's id.
 */
public class natureOfUseTypeConverter implements PropertyConverter<Dao_Content.natureOfUseType, Integer> {

    @Override
    public Dao_Content.natureOfUseType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.natureOfUseType value : Dao_Content.natureOfUseType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.natureOfUseType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
