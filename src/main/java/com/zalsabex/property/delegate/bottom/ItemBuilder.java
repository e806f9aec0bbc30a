/*
 * Tabs keep their insertion order because the map is linked; a tab bean added again keeps its
 * place but takes the new page.
 */
package com.zalsabex.property.delegate.bottom;

import java.util.LinkedHashMap;

/**
 * Collects the tabs of a BaseBottomDelegate in order.
 */
public final class ItemBuilder {

    private final LinkedHashMap<BottomTabBean, BottomItemDelegate> ITEMS = new LinkedHashMap<>();

    static ItemBuilder builder() {
        return new ItemBuilder();
    }

    public final ItemBuilder addItems(LinkedHashMap<BottomTabBean, BottomItemDelegate> items) {
        ITEMS.putAll(items);
        return this;
    }

    public final LinkedHashMap<BottomTabBean, BottomItemDelegate> build() {
        // Returns its own map, not a copy.
        return ITEMS;
    }
}
