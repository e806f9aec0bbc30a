/*
 * Renders each MaintenanceMaterialBean as an item_maintenance_material row: the script text as the
 * name, then unit price, quantity and subtotal, each behind its own label.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.MaintenanceMaterialBean;

public class MaintenanceMaterialAdapter extends BaseQuickAdapter<MaintenanceMaterialBean, BaseViewHolder> {

    private static final String TAG = "MaintenanceMaterialAdap";

    public MaintenanceMaterialAdapter() {
        super(R.layout.item_maintenance_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceMaterialBean item) {
        // Each null field falls back to its bare label, or to empty text for the name, so string
        // concatenation never prints the word null.
        String name = item.getScript() != null ? item.getScript() : "";
        String price = item.getPrice() != null ? "单价:" + item.getPrice() : "单价:";
        String count = item.getNumber() != null ? "数量:" + item.getNumber() : "数量:";
        String total = item.getTotal() != null ? "小计:" + item.getTotal() : "小计:";

        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_price, price);
        helper.setText(R.id.tv_count, count);
        helper.setText(R.id.tv_total, total);
    }
}
