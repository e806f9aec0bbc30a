package com.zalsabex.property.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One list row: its fields by key, the item type under MultipleFields.ITEM_TYPE. Screens hand a
 * row on in a Bundle, so it is Serializable (its field values must be too).
 */
public class MultipleItemEntity implements MultiItemEntity, Serializable {

    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        FIELDS.putAll(fields);
    }

    public static MultipleItemEntityBuilder builder() {
        return new MultipleItemEntityBuilder();
    }

    @Override
    public int getItemType() {
        final Object type = FIELDS.get(MultipleFields.ITEM_TYPE);
        return type == null ? 0 : (int) type;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) FIELDS.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }
}
