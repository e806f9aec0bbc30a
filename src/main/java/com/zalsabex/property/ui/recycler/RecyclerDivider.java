/*
 * Draws exactly like BaseDecoration; create only returns the RecyclerDivider type.
 */
package com.zalsabex.property.ui.recycler;

import androidx.annotation.ColorInt;

/**
 * The newer screens' name for BaseDecoration.
 */
public class RecyclerDivider extends BaseDecoration {

    private RecyclerDivider(@ColorInt int color, int size) {
        super(color, size);
    }

    public static RecyclerDivider create(@ColorInt int color, int size) {
        return new RecyclerDivider(color, size);
    }
}
