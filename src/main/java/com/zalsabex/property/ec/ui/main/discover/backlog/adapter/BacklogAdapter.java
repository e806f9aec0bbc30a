/*
 * One row per backlog record: its type, applicant, department and apply time, and on the right the
 * stage it waits in (to-do list, listType 0) or the final result (completed list, listType 1).
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;

public class BacklogAdapter extends BaseQuickAdapter<BacklogBean.DataBean.RecordsBean, BaseViewHolder> {

    private final int listType;

    public BacklogAdapter(int listType) {
        super(R.layout.item_backlog);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BacklogBean.DataBean.RecordsBean item) {
        BacklogBean.DataBean.RecordsBean.ApplicationInfo info = item.getApplicationInfo();
        helper.setText(R.id.tv_title, info.getTypeName());
        helper.setText(R.id.tv_applicant, "申请人：" + info.getApplicant() + "  " + info.getDepartmentName());
        helper.setText(R.id.tv_time, "申请时间：" + info.getApplyTime());
        String state = "";
        if (listType == 0) {
            if ("1".equals(info.getNodeMark())) {
                state = "待审批";
            } else if ("2".equals(info.getNodeMark())) {
                state = "待复核";
            }
        } else if ("1".equals(info.getFinalResult())) {
            state = "同意";
        } else if ("0".equals(info.getFinalResult())) {
            state = "不同意";
        }
        helper.setText(R.id.tv_state, state);
    }
}
