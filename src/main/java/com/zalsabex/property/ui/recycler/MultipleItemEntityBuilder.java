/*
 * A fluent builder: each setter puts into a LinkedHashMap, and build hands that map to
 * MultipleItemEntity, whose constructor copies it. Later setter calls therefore leave an entity
 * already built unchanged.
 */
package com.zalsabex.property.ui.recycler;

import java.util.LinkedHashMap;

/**
 * Collects the fields of one MultipleItemEntity.
 */
public class MultipleItemEntityBuilder {

    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    MultipleItemEntityBuilder() {
    }

    public final MultipleItemEntityBuilder setItemType(int itemType) {
        // Stored under MultipleFields.ITEM_TYPE, where MultipleItemEntity.getItemType reads it;
        // without it the type is 0.
        FIELDS.put(MultipleFields.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleItemEntityBuilder setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    public final MultipleItemEntity build() {
        return new MultipleItemEntity(FIELDS);
    }
}
