/*
 * An adapter over BaseMultiItemQuickAdapter that makes the library build MultipleViewHolder rows
 * through createBaseViewHolder. create(DataConverter) calls convert() once, at construction, so
 * the converter's JSON must already be set; if getJsonData is read while it is unset, it throws
 * there.
 */
package com.zalsabex.property.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Adapter of MultipleItemEntity rows: subclasses register a layout per item type and bind the
 * rows in convert.
 */
public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    protected MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }

    public static MultipleRecyclerAdapter create(List<MultipleItemEntity> data) {
        return new MultipleRecyclerAdapter(data);
    }

    public static MultipleRecyclerAdapter create(DataConverter converter) {
        return new MultipleRecyclerAdapter(converter.convert());
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    /**
     * Empty here, so the base adapter binds nothing; subclasses override this.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    }
}
