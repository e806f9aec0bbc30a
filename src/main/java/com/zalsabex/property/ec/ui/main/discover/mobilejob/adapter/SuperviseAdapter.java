package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.util.time.DateUtils;

/**
 * Binds one job to the item_child_all_task row. The numeric job state picks both a label and a
 * text color, the classification code picks a type label, and the start time is reshaped to drop
 * seconds. A null address or name becomes empty text. Every value is worked out first, and the
 * five text views are set together at the end, with the divider hidden on each bind.
 */
public class SuperviseAdapter extends BaseQuickAdapter<JobDataBean, BaseViewHolder> {
    public SuperviseAdapter() {
        super(R.layout.item_child_all_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobDataBean item) {
        //1、处理中；2、待处理；3、已取消;4、按时完成；5、超期未完成；6、超期完成
        TextView tvStatus = (TextView) helper.getView(R.id.tv_state);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvAddress = (TextView) helper.getView(R.id.tv_address);
        TextView tvType = (TextView) helper.getView(R.id.tv_classify);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvLine = (TextView) helper.getView(R.id.tv_divider1);
        String jobTime = item.getStartTime();
        String jobAddress = item.getAddress();
        String jobName = item.getJobName();

        String statusStr = "";
        // Only codes 1 to 6 are mapped. Codes 4 and 6 get text_green and the rest get text_revise.
        // For any other code the label is empty and the color is not set, so a recycled row keeps
        // whatever color its last binding gave it.
        switch (item.getJobState()) {
            case 1:

                statusStr = "处理中";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));
                break;
            case 2:
                statusStr = "待处理";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));
                break;
            case 3:
                statusStr = "已取消";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));
                break;
            case 4:
                statusStr = "按时完成";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_green, null));
                break;
            case 5:
                statusStr = "超期未完成";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));

                break;
            case 6:
                statusStr = "超期完成";
                tvStatus.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_green, null));
                break;
        }
        String typeStr = "";
        // Code 8, or any value outside the listed ones, leaves the type label empty.
        switch (item.getJobClassification()) {
//            1、日常工作；2、巡检；3、保养；4、清洁；5、联调；6、问答；7、计划任务;9:抽检
            case 1:
                typeStr = "日常工作";
                break;
            case 2:
                typeStr = "巡检";
                break;
            case 3:
                typeStr = "保养";
                break;
            case 4:
                typeStr = "清洁";
                break;
            case 5:
                typeStr = "联调";
                break;
            case 6:
                typeStr = "问答";
                break;
            case 7:
                typeStr = "计划任务";
                break;
            case 9:
                typeStr = "抽检";
                break;
        }
        String timeStr;
        // A null or empty start time yields empty text and skips the conversion. Otherwise the
        // string is read with the seconds pattern and rewritten with the minutes pattern, so the
        // two patterns differ only by the trailing :ss.
        if (TextUtils.isEmpty(jobTime)) {
            timeStr = "";
        } else {
            timeStr = DateUtils.convertTimeFormat(jobTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        // The divider is set to GONE on every bind, so it never shows in this list whatever the
        // layout default is.
        tvLine.setVisibility(View.GONE);
        String addressStr, taskNameStr;
        if (jobAddress == null) {
            addressStr = "";
        } else {
            addressStr = jobAddress;
        }
        if (jobName == null) {
            taskNameStr = "";
        } else {
            taskNameStr = jobName;
        }

        tvStatus.setText(statusStr);
        tvTime.setText(timeStr);
        tvAddress.setText(addressStr);
        tvType.setText(typeStr);
        tvName.setText(taskNameStr);
    }
}
