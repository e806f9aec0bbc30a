/*
 * Collects the tabs of a BaseBottomFragment in order, the way ItemBuilder does for the main
 * screen's bottom bar: each tab paired with the page it shows.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BottomTab;

import java.util.LinkedHashMap;

public final class BottomTabProvider {

    private final LinkedHashMap<BottomTab, TyjDelegate> ITEMS = new LinkedHashMap<>();

    static BottomTabProvider create() {
        return new BottomTabProvider();
    }

    public final BottomTabProvider addItems(LinkedHashMap<BottomTab, TyjDelegate> items) {
        ITEMS.putAll(items);
        return this;
    }

    public final LinkedHashMap<BottomTab, TyjDelegate> build() {
        return ITEMS;
    }
}
