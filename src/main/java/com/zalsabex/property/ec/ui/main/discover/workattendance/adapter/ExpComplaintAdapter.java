/*
 * Binds one row per backlog record to a fixed layout, reading every value from the record's
 * application info. The row shows the reason as title, the apply time after a label, a
 * review-stage text and color, and the approval result after a label. Each field falls back to an
 * empty text or the bare label when its value is missing or unknown.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;

public class ExpComplaintAdapter extends BaseQuickAdapter<BacklogBean.DataBean.RecordsBean, BaseViewHolder> {
    public ExpComplaintAdapter() {
        super(R.layout.item_exp_complaint);
    }

    @Override
    protected void convert(BaseViewHolder helper, BacklogBean.DataBean.RecordsBean item) {
        // A null or empty reason leaves the title blank rather than showing null.
        String title = "";
        if (!TextUtils.isEmpty(item.getApplicationInfo().getReason())) {
            title = item.getApplicationInfo().getReason();
        }

        helper.setText(R.id.tv_title, title);

        // The label is always set. The time is appended only when present, so a missing time shows
        // just the label.
        String time = "申请时间：";
        if (!TextUtils.isEmpty(item.getApplicationInfo().getApplyTime())) {
            time += item.getApplicationInfo().getApplyTime();
        }
        helper.setText(R.id.tv_time, time);

        String state = "";
        // Marks 1 and 2 share the text_revise color and differ only in text. Mark 3 turns green.
        // Any other mark leaves the text empty and does not set the color.
        switch (String.valueOf(item.getApplicationInfo().getNodeMark())) {
            case "1":
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_revise));
                state = "待审核";
                break;
            case "2":
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_revise));
                state = "待复核";
                break;
            case "3":
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.green));
                state = "审核完成";
                break;
        }
        helper.setText(R.id.tv_state, state);
        String approval = "审批结果：";
        // Any value other than 0 or 1 leaves only the label.
        switch (String.valueOf(item.getApplicationInfo().getFinalResult())) {//0为审核不同意,1为审核同意
            case "0":
                approval += "不同意";
                break;
            case "1":
                approval += "同意";
                break;
        }
        helper.setText(R.id.tv_approval, approval);
    }
}
