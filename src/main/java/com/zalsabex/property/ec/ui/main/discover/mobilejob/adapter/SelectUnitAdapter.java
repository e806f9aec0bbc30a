/*
 * Shows plain strings one per row, writing each into address_name of item_work_order_address. This
 * adapter keeps no state or click handling.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;

public class SelectUnitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectUnitAdapter() {
        super(R.layout.item_work_order_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.address_name, item);
    }
}
