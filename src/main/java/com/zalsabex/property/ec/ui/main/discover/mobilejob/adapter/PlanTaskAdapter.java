/*
 * Binds each plan task into an item_plan_task row: the clock time is shown twice, once bare and
 * once behind a prefix, and the address and name are written as text. Null fields become empty
 * text or the bare prefix, and the category code string is mapped to a fixed label. Only convert
 * is overridden: the base adapter inflates rows from the layout passed to the constructor and
 * calls convert for each visible item.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskBean;

public class PlanTaskAdapter extends BaseQuickAdapter<PlanTaskBean.DataBean.PlanTaskItemBean, BaseViewHolder> {
    public PlanTaskAdapter() {
        super(R.layout.item_plan_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanTaskBean.DataBean.PlanTaskItemBean item) {
        // A null clock time leaves tv_time empty and tv_start_time showing only its prefix. Both
        // views are written on every bind, so a recycled row never keeps an earlier item's time.
        String timeText = "";
        String startTimeText = "时间：";
        if (item.getClockTime() != null) {
            timeText = item.getClockTime();
            startTimeText = "时间：" + item.getClockTime();
        }

        helper.setText(R.id.tv_time, timeText);
        helper.setText(R.id.tv_start_time, startTimeText);

        String addressText = "地址：";
        if (item.getAddress() != null) {
            addressText = "地址：" + item.getAddress();
        }
        helper.setText(R.id.tv_address, addressText);

        String titleText = "";
        if (item.getName() != null) {
            titleText = item.getName();
        }
        helper.setText(R.id.tv_name, titleText);

        // Only the codes "1" to "7" and "9" have labels. Any other string, for example "8",
        // matches no case, so typeText stays empty.
        String typeText = "";
        if (item.getCategory() != null) {
            String classify = item.getCategory();
            switch (classify) {
                case "1":
                    typeText = "日常工作";
                    break;
                case "2":
                    typeText = "巡检";
                    break;
                case "3":
                    typeText = "保养";
                    break;
                case "4":
                    typeText = "清洁";
                    break;
                case "5":
                    typeText = "联调";
                    break;
                case "6":
                    typeText = "问答";
                    break;
                case "7":
                    typeText = "计划任务";
                    break;
                case "9":
                    typeText = "抽检";
                    break;
            }
        }
        helper.setText(R.id.tv_classify, typeText);
    }
}
