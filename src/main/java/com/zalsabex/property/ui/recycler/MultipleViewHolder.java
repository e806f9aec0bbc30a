/*
 * The constructor is private, so create is the only way in;
 * MultipleRecyclerAdapter.createBaseViewHolder calls it for each row.
 */
package com.zalsabex.property.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of MultipleRecyclerAdapter rows.
 */
public class MultipleViewHolder extends BaseViewHolder {

    private MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
