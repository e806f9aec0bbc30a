package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener;

import com.zalsabex.property.ec.util.database.bean.Build_Table;

/**
 * Called with the building item that became the single checked selection, or null when the
 * clicked row was unchecked.
 */
public interface InotifyBuildItemChanged {

    void onNotifyItemChanged(Build_Table selectItem);

}
