/*
 * Fills each row of the conflicting-task list from a ConflictTaskBean: task name, address after a
 * prefix, comma-joined leaders and a category label. Unlike the plan adapters, the category
 * arrives as an Integer, so the switch compares int codes rather than strings.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ConflictJobBean;

import java.util.List;

public class PopupMissionAdapter extends BaseQuickAdapter<ConflictJobBean.DataBean.ConflictTaskBean, BaseViewHolder> {
    public PopupMissionAdapter() {
        super(R.layout.item_popup_mission);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ConflictJobBean.DataBean.ConflictTaskBean item) {
        helper.setText(R.id.tv_name, item.getTaskName());
        helper.setText(R.id.tv_address, "地址：" + item.getTaskAddress());

        List<String> leaderList = item.getLeader();
        // A null or empty leader list shows only the prefix. Otherwise the names are joined in
        // order, so ["A","B","C"] becomes "A,B,C".
        if (leaderList != null && !leaderList.isEmpty()) {
            StringBuilder leader = new StringBuilder();
            for (int i = 0; i < leaderList.size(); i++) {
                leader.append(leaderList.get(i));
                // The separator is appended only when i is not the last index, which keeps a
                // trailing comma off the end.
                if (i != leaderList.size() - 1) {
                    leader.append(",");
                }
            }
            helper.setText(R.id.tv_handler, "负责人：" + leader);
        } else {
            helper.setText(R.id.tv_handler, "负责人：");
        }

        String classifyText = "";
        // The null check must come before the switch, because switching on a null Integer unboxes
        // it and throws NullPointerException. Codes 1 to 7 and 9 have labels; any other value
        // reaches default and leaves the text empty.
        if (item.getTaskClassify() != null) {
            switch (item.getTaskClassify()) {
                case 1:
                    classifyText = "日常工作";
                    break;
                case 2:
                    classifyText = "巡检";
                    break;
                case 3:
                    classifyText = "保养";
                    break;
                case 4:
                    classifyText = "清洁";
                    break;
                case 5:
                    classifyText = "联调";
                    break;
                case 6:
                    classifyText = "问答";
                    break;
                case 7:
                    classifyText = "计划任务";
                    break;
                case 9:
                    classifyText = "抽检";
                    break;
                default:
                    break;
            }
        }
        // This call sits outside the null check, so every bind overwrites the label a recycled row
        // showed before, even with empty text.
        helper.setText(R.id.tv_classify, classifyText);
    }
}
