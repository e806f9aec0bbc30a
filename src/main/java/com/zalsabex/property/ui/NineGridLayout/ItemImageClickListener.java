/*
 * Callback for a tap on one image in a grid, given its index and the full item list.
 */
package com.zalsabex.property.ui.NineGridLayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
