/*
 * Binds each JobTaskCountBean into an item_job_task row, using the bean's icon resource as the
 * background of iv_icon and its name as the text of tv_name.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobTaskCountBean;

public class JobTaskCountAdapter extends BaseQuickAdapter<JobTaskCountBean, BaseViewHolder> {
    public JobTaskCountAdapter() {
        super(R.layout.item_job_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobTaskCountBean item) {
        helper.setBackgroundRes(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_name, item.getName());
    }
}
