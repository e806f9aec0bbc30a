package com.zalsabex.property.ec.util.database.type;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Dao_Content.work_order_status - Integer 转换: the column holds the constant's id.
 */
public class WorkOrderStatusConverter implements PropertyConverter<Dao_Content.work_order_status, Integer> {

    @Override
    public Dao_Content.work_order_status convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The first constant with this id; an unknown id gives null.
        for (Dao_Content.work_order_status value : Dao_Content.work_order_status.values()) {
            if (value.getId() == databaseValue) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Dao_Content.work_order_status entityProperty) {
        return entityProperty == null ? null : entityProperty.getId();
    }
}
