/*
 * Empty search-specific subtype of BaseAdapter, which WatchPropertyAdapter extends.
 */
package com.zalsabex.property.ec.ui.search.base;

import com.zalsabex.property.ui.adapter.BaseAdapter;

public abstract class BaseSearchAdapter<T> extends BaseAdapter<T> {

}
