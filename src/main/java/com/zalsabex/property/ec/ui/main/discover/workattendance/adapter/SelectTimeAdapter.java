/*
 * Shows each string item as the text of address_name in the item_work_order_address row layout.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;

public class SelectTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectTimeAdapter() {
        super(R.layout.item_work_order_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.address_name, item);
    }
}
