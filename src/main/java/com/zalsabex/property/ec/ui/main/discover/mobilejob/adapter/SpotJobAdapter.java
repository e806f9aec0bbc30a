/*
 * Shows each spot-check record as two labelled lines in the item_spot_job row: a check time and a
 * confirmation state. A null field still shows its label with nothing after it.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SpotJobBean;

public class SpotJobAdapter extends BaseQuickAdapter<SpotJobBean.DataBean.SpotRecordsBean, BaseViewHolder> {
    public SpotJobAdapter() {
        super(R.layout.item_spot_job);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpotJobBean.DataBean.SpotRecordsBean item) {
        String startTime = item.getCheckTime();
        // A null time gives the label alone, so the row never shows the text null.
        if (startTime!=null){
            startTime ="检查时间："+item.getCheckTime();
        }else {
            startTime ="检查时间：";
        }
        String confirmText = item.getCheckState();
        if (confirmText!=null){
            // State "0" becomes 未完成 and "1" becomes 已完成. Any other code is kept as the raw string,
            // so "2" would show 确认状态：2.
            switch (item.getCheckState()){
                case "0":
                    confirmText = "未完成";
                    break;
                case "1":
                    confirmText = "已完成";
                    break;
            }
            confirmText ="确认状态："+confirmText;
        }else {
            confirmText ="确认状态：";
        }
        helper.setText(R.id.tv_check_time,startTime)
                .setText(R.id.tv_check_state,confirmText);
    }
}
