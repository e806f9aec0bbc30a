/*
 * Callback contract: implementers receive the MultipleItemEntity whose list item changed.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean;

import com.zalsabex.property.ui.recycler.MultipleItemEntity;

public interface InotifyItemChanged {
    void onNotifyItemChanged(MultipleItemEntity entity);
}
