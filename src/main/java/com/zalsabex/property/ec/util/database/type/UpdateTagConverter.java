package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.update_Tag - Integer 转换: the column holds the constant's id.
 */
public class UpdateTagConverter implements PropertyConverter<Dao_Content.update_Tag, Integer> {

    @Override
    public Dao_Content.update_Tag convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.update_Tag value : Dao_Content.update_Tag.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.update_Tag entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
