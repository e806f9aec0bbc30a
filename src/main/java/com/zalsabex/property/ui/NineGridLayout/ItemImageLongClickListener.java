/*
 * Callback for a long press on one image in a grid, given its index and the full list; it returns
 * a boolean to the caller.
 */
package com.zalsabex.property.ui.NineGridLayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageLongClickListener<T> {
    boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list);
}
