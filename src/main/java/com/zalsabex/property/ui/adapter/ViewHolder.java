/*
 * Subclass of the quick-adapter library's BaseViewHolder with a constructor that takes the item
 * view; its setAdapter override defers to the parent.
 */
package com.zalsabex.property.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@SuppressWarnings("unchecked")
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View view) {
        super(view);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
    }


    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        return super.setAdapter(adapter);
    }
}
