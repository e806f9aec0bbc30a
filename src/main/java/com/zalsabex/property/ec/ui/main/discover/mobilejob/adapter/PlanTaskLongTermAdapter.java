/*
 * Renders each long-term plan task as a card holding a nested vertical list of four title/value
 * rows: name with category label, cycle rate, address and next work date. convert turns null
 * fields into empty strings and fills a new list in the list field with the four rows. It then hands that
 * list to a fresh PlanTaskLongTermItemAdapter on the card's inner RecyclerView, and that adapter
 * colours the first row's value differently.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskDetailBean;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlanTaskLongTermAdapter extends BaseQuickAdapter<PlanTaskBean.DataBean.PlanTaskItemBean, BaseViewHolder> {
    /**
     * Scratch list that is replaced by a new list and filled on every bind, then passed as data to the inner
     * adapter created in that same bind.
     */
    private List<PlanTaskDetailBean> list = new ArrayList<>();


    public PlanTaskLongTermAdapter() {
        super(R.layout.item_plan_task_long_term);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanTaskBean.DataBean.PlanTaskItemBean item) {
        RecyclerView mRv = helper.getView(R.id.rv_content);
        // The decoration count acts as a first-setup flag. A recycled inner RecyclerView already
        // has one decoration, so the layout manager and the spacing decoration are added only once
        // per view instead of stacking a new decoration on each bind.
        int count = mRv.getItemDecorationCount();
        if (count == 0) {
            mRv.setLayoutManager(new LinearLayoutManager(mContext));
            mRv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        }
        String titleText = "";
        if (item.getName() != null) {
            titleText = item.getName();
        }
        String typeText = "";
        if (item.getCategory() != null) {
            String classify = item.getCategory();
            // Same code-to-label mapping as the flat plan list: "1" to "7" and "9" get labels,
            // while other codes and null leave typeText empty. Here the label becomes the value of
            // the first row, paired with the task name as its title.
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

        String rateText = "";
        if (item.getCycleRate() != null) {
            rateText = item.getCycleRate();
        }

        String addressText = "";
        if (item.getAddress() != null) {
            addressText = item.getAddress();
        }

        String nextWorkText = "";
        if (item.getNextWorkDate() != null) {
            nextWorkText = item.getNextWorkDate();
        }

        int pos = helper.getAdapterPosition();
        list = new ArrayList<>();
        // Indexes 0 to 3 each hit exactly one case that adds one row. The list therefore always
        // ends with four rows in fixed order: name/category, frequency, address, next work.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    PlanTaskDetailBean bean1 = new PlanTaskDetailBean();
                    bean1.setTitle(titleText);
                    bean1.setValue(typeText);
                    list.add(bean1);
                    break;
                case 1:
                    PlanTaskDetailBean bean2 = new PlanTaskDetailBean();
                    bean2.setTitle("频率");
                    bean2.setValue(rateText);
                    list.add(bean2);
                    break;
                case 2:
                    PlanTaskDetailBean bean3 = new PlanTaskDetailBean();
                    bean3.setTitle("地址");
                    bean3.setValue(addressText);
                    list.add(bean3);
                    break;
                case 3:
                    PlanTaskDetailBean bean4 = new PlanTaskDetailBean();
                    bean4.setTitle("下次作业");
                    bean4.setValue(nextWorkText);
                    list.add(bean4);
                    break;
            }
        }
        // A new inner adapter is created on every bind and replaces whatever adapter the recycled
        // RecyclerView held, so the nested rows always come from the current item.
        PlanTaskLongTermItemAdapter adapter = new PlanTaskLongTermItemAdapter();
        mRv.setAdapter(adapter);
        adapter.setNewData(list);
    }
}
