package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener;

import com.zalsabex.property.ec.util.database.bean.Build_Table;

/**
 * Called when a building item becomes the single checked selection.
 */
public interface InotifyBuildItemChanged {

    void onNotifyItemChanged(Build_Table selectItem);

}
