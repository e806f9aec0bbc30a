package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.Local_update_Tag - Integer 转换: the column holds the constant's id.
 */
public class LocalUpdateTagConverter implements PropertyConverter<Dao_Content.Local_update_Tag, Integer> {

    @Override
    public Dao_Content.Local_update_Tag convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.Local_update_Tag value : Dao_Content.Local_update_Tag.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.Local_update_Tag entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
