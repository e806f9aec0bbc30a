/*
 * Renders each maintenance measure of a JobGuideBean as an item_maintenance row with its theme,
 * time slot and frequency. Each value sits behind a fixed label, so a null field shows the label
 * alone.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean;

public class MaintenanceAdapter extends BaseQuickAdapter<JobGuideBean.DataBean.MaintainanceDetailBean.MeasureBean, BaseViewHolder> {

    public MaintenanceAdapter() {
        super(R.layout.item_maintenance);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobGuideBean.DataBean.MaintainanceDetailBean.MeasureBean item) {
        String theme = item.getTitle() != null ? "保养主题：" + item.getTitle() : "保养主题：";
        helper.setText(R.id.tv_name, theme);

        String time = item.getIntervelTime() != null ? "时段：" + item.getIntervelTime() : "时段：";
        helper.setText(R.id.tv_time, time);

        // The frequency starts as the bare label and stays that way when cycleRate is null.
        String period = "频率：";
        if (null != item.getCycleRate()) {
            // cycleRate codes 0 to 6 and 8 map to daily, weekly, biweekly, monthly, quarterly,
            // half-yearly, yearly and on-demand text.
            switch (item.getCycleRate()) {
                case "0":
                    period = "频率：每日";
                    break;
                case "1":
                    period = "频率：每周";
                    break;
                case "2":
                    period = "频率：双周";
                    break;
                case "3":
                    period = "频率：每月";
                    break;
                case "4":
                    period = "频率：每季";
                    break;
                case "5":
                    period = "频率：半年";
                    break;
                case "6":
                    period = "频率：每年";
                    break;
                case "8":
                    period = "频率：按需";
                    break;
                // Any other code, such as 7, is shown as a custom interval built from cycleDay: a
                // cycleDay of 10 gives the label followed by 10 and the day unit.
                default:
                    period = period + item.getCycleDay() + "天";
                    break;
            }
        }
        helper.setText(R.id.tv_frequency, period);
    }
}
