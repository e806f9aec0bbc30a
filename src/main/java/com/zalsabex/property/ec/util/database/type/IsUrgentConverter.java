package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.IsUrgent - Integer 转换: the column holds the constant's id.
 */
public class IsUrgentConverter implements PropertyConverter<Dao_Content.IsUrgent, Integer> {

    @Override
    public Dao_Content.IsUrgent convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.IsUrgent value : Dao_Content.IsUrgent.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.IsUrgent entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
