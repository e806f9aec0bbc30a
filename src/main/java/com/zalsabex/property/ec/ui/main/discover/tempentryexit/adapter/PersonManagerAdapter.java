/*
 * Binds each entry record to one row of a person list. It writes name, labelled entry time and
 * address, status, entry reason and mobile into their text views.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.EntryRecord;

public class PersonManagerAdapter extends BaseQuickAdapter<EntryRecord, BaseViewHolder> {

    public PersonManagerAdapter() {
        super(R.layout.item_person_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryRecord item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvEntryTime, "进入时间：" + item.getEntryTime());
        helper.setText(R.id.tvAddress, "进出地址：" + item.getAddress());
        helper.setText(R.id.tvState, item.getStatus());
        helper.setText(R.id.tv_reason, item.getEntryReason());
        helper.setText(R.id.tvPhone, item.getMobile());

        // Both the phone icon and the number text are registered as child click targets, so the
        // host's item-child click listener gets a tap on either of them.
        helper.addOnClickListener(R.id.iv_phone, R.id.tvPhone);
    }
}
