/*
 * Callback that hands one changed list entry to whoever implements it.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

import com.zalsabex.property.ui.recycler.MultipleItemEntity;

/**
 * desc   : 接口
 */

public interface InotifyItemChanged {
     void onNotifyItemChanged(MultipleItemEntity data);
}
