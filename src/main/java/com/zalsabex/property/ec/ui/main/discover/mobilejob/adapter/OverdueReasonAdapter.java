/*
 * Shows each overdue-reason string as the text of one arrow_item_layout row; the adapter displays
 * whatever list of reasons it is given.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;

/**
 * 描述: 超期填写理由-适配器
 */
public class OverdueReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OverdueReasonAdapter() {
        super(R.layout.arrow_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_arrow_text, item);
    }
}
