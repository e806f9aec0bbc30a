/*
 * Renders each joint device of a JobGuideBean as an item_joint row showing its device name and,
 * behind a fixed label, its address.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;

public class JointAdapter extends BaseQuickAdapter<JobGuideBean.DataBean.JointDetailBean.JointDeviceBean, BaseViewHolder> {

    public JointAdapter() {
        super(R.layout.item_joint);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobGuideBean.DataBean.JointDetailBean.JointDeviceBean item) {
        String deviceName = item.getDeviceName() != null ? item.getDeviceName() : "";
        holder.setText(R.id.tv_name, deviceName);

        // A null address leaves just the label prefix instead of appending the word null through
        // string concatenation.
        String address = item.getDeviceAddress() != null ? "地址：" + item.getDeviceAddress() : "地址：";
        holder.setText(R.id.tv_address, address);
    }
}
