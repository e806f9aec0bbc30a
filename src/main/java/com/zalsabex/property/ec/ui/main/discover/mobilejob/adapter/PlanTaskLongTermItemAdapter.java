/*
 * Draws one title/value row inside a long-term plan task card. The row at adapter position 0,
 * which PlanTaskLongTermAdapter fills with the task name and category, gets its value in
 * common_bg; every later row uses font_gray.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskDetailBean;

public class PlanTaskLongTermItemAdapter extends BaseQuickAdapter<PlanTaskDetailBean, BaseViewHolder> {
    public PlanTaskLongTermItemAdapter() {
        super(R.layout.item_plan_task_long_term_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanTaskDetailBean item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        // The colour is set in both branches, so a view recycled from position 0 into a later
        // position loses the first-row colour.
        if (helper.getAdapterPosition() == 0) {
            tvValue.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.common_bg, null));
        } else {
            tvValue.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
        }

        helper.setText(R.id.tv_title, item.getTitle());
        tvValue.setText(item.getValue());
    }
}
