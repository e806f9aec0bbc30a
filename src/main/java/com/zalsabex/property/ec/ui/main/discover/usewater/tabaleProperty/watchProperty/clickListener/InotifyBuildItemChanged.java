package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener;

import com.zalsabex.property.ec.util.database.bean.Build_Table;

/**
 * Receives the row that has just become checked; unchecking a row passes null.
 */
public interface InotifyBuildItemChanged {
    void onNotifyItemChanged(Build_Table SelectItem);
}
