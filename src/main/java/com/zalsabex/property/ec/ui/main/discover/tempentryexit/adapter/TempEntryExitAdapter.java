/*
 * Binds an entry record to a compact list row that shows the name, the mobile number, the labelled
 * entry time and address, and the status.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.EntryRecord;

public class TempEntryExitAdapter extends BaseQuickAdapter<EntryRecord, BaseViewHolder> {

    public TempEntryExitAdapter() {
        super(R.layout.item_temp_entry_exit);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryRecord item) {
        // The name and mobile share one text view, separated by two spaces.
        helper.setText(R.id.tvName, item.getName() + "  " + item.getMobile());
        helper.setText(R.id.tvEntryTime, "进入时间：" + item.getEntryTime());
        helper.setText(R.id.tvAddress, "进出地址：" + item.getAddress());
        helper.setText(R.id.tvState, item.getStatus());
    }
}
