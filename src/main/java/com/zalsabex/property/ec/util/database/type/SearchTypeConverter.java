package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.searchType - Integer 转换: the column holds the constant's id.
 */
public class SearchTypeConverter implements PropertyConverter<Dao_Content.searchType, Integer> {

    @Override
    public Dao_Content.searchType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.searchType value : Dao_Content.searchType.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.searchType entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
