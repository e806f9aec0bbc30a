/*
 * Lists job tasks, showing each one's name, time, address, classification label and a status tag.
 * convert works out the time text from intentType, maps the classification id to a label, and
 * shows the tag only for job state 5. Finally it switches the whole row between a normal style and
 * a greyed style, based on compare and on the approval status.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobTaskBean;
import com.zalsabex.property.util.time.DateUtils;

public class JobTaskAdapter extends BaseQuickAdapter<JobTaskBean, BaseViewHolder> {

    /**
     * 0 shows only the start time; any other value shows a start-to-end range.
     */
    private int intentType;
    public JobTaskAdapter(int intentType) {
        super(R.layout.item_job_task_daily);
        this.intentType=intentType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JobTaskBean item) {

        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        TextView tvClassify = baseViewHolder.getView(R.id.tv_classify);
        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
        ImageView ivTime = baseViewHolder.getView(R.id.iv_time);
        ImageView ivAddress = baseViewHolder.getView(R.id.iv_address);
        String name = "", time = "", address = "", jobClassifyName = "";

        if (item.getJobName() != null) {
            name = item.getJobName();
        }
        tvName.setText(name);
        // Times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy-MM-dd HH:mm, so the seconds
        // are dropped.
        if(intentType==0){
            if (item.getStartTime() != null) {
                String startTime = item.getStartTime();
                time = DateUtils.convertTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

            }
        }else {
            // An empty start string is kept as it is and not passed to the converter; only a null
            // start leaves time empty.
            if (item.getStartTime() != null) {
                String startTime = item.getStartTime();
                if(!TextUtils.isEmpty(startTime)){
                    startTime = DateUtils.convertTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

                }
                time=startTime;

            }
            // When an end time exists, it is added after the start with "至" between them. With no
            // start time, the text begins directly with "至".
            if(!TextUtils.isEmpty(item.getEndTime())){
                String endTime = item.getEndTime();
                endTime = DateUtils.convertTimeFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                time=time+"至"+endTime;

            }




        }
        tvTime.setText(time);
        if (item.getAddress() != null) {
            address = item.getAddress();
        }
        tvAddress.setText(address);
        // The classification id is mapped to a fixed label here; the name the item carries is not
        // displayed. Ids 1 to 7 and 9 have labels, and any other id leaves the label empty.
        int jobClassificationID = item.getJobClassificationID();
        switch (jobClassificationID) {

            case 1:
                jobClassifyName = "日常工作";
                break;
            case 2:
                jobClassifyName = "巡检";
                break;
            case 3:
                jobClassifyName = "保养";
                break;
            case 4:
                jobClassifyName = "清洁";
                break;
            case 5:
                jobClassifyName = "联调";
                break;
            case 6:
                jobClassifyName = "问答";
                break;
            case 7:
                jobClassifyName = "计划任务";
                break;
            case 9:
                jobClassifyName = "抽检";
                break;

        }
        // The mapped label is written only when the item has a classification name, even though
        // the name itself is not what gets shown; without a name the label is cleared.
        if (item.getJobClassificationName() != null) {
            tvClassify.setText(jobClassifyName);

        } else {
            tvClassify.setText("");
        }
        // The status tag is visible only when the job state is exactly 5; a null state or any
        // other value hides it.
        if (item.getJobState() != null) {

            if (item.getJobState()==5) {

                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);

            }
        }else {
            tvStatus.setVisibility(View.GONE);
        }



        //根据 compare 与审批状态切换正常/置灰样式
        if(item.getApproveStatus()==null){
            // With no approval status, the row looks normal when compare is 0 or more, and greyed
            // when compare is negative.
            if(item.getCompare()>=0){

                tvAddress.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTime.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                tvClassify.setTextColor(mContext.getResources().getColor(R.color.common_bg));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_revise));
                ivTime.setBackgroundResource(R.mipmap.ic_time);
                ivAddress.setBackgroundResource(R.mipmap.ic_address);

            }else {
                tvAddress.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvName.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvTime.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvClassify.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                ivTime.setBackgroundResource(R.mipmap.ic_time_disable);
                ivAddress.setBackgroundResource(R.mipmap.ic_address_diable);

            }


        }else {
            // Once an approval status exists, the row looks normal only when compare is 0 or more
            // and the status is not 0. For example, compare 2 with status 0 is still greyed.
            if(item.getCompare()>=0&&item.getApproveStatus()!=0){
                tvAddress.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTime.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                tvClassify.setTextColor(mContext.getResources().getColor(R.color.common_bg));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_revise));
                ivTime.setBackgroundResource(R.mipmap.ic_time);
                ivAddress.setBackgroundResource(R.mipmap.ic_address);
            }else {
                tvAddress.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvName.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvTime.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvClassify.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.disable_color));
                ivTime.setBackgroundResource(R.mipmap.ic_time_disable);
                ivAddress.setBackgroundResource(R.mipmap.ic_address_diable);

            }

        }

    }
}
