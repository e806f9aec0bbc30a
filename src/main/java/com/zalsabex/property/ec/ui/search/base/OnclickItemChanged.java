/*
 * Callback that hands a tapped Search record to the listener.
 */
package com.zalsabex.property.ec.ui.search.base;

import com.zalsabex.property.ec.util.database.bean.Search;

public interface OnclickItemChanged {
    void onclickItemChanged(Search searchBean);
}
