package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.Task_type - Integer 转换: the column holds the constant's id.
 */
public class TaskTypeConverter implements PropertyConverter<Dao_Content.Task_type, Integer> {

    @Override
    public Dao_Content.Task_type convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.Task_type value : Dao_Content.Task_type.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.Task_type entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
