/*
 * Binds each JobObjectsBean of a patrol task into an item_patrol_task row covering sign-in state,
 * planned and actual sign times, the photo-report section, the expand state and the tv_up and
 * tv_down views at the ends of the list. The onceSubmit flag given at construction switches the
 * row into a mode where sign state alone colours the position icon and the per-item report section
 * is hidden. Every view's visibility and colour is set on each bind in every branch, because a
 * recycled row would otherwise keep the previous item's state. Taps on the sign, report, name and
 * time views are registered as child clicks, so the host handles them through the adapter's child
 * click listener.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.util.time.DateUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 巡更巡检-任务
 */
public class PatrolTaskAdapter extends BaseQuickAdapter<JobObjectsBean, BaseViewHolder> {

    private static final String TAG = "PatrolTaskAdapter";
    /**
     * When this is 1, the row skips the per-item photo report and colours by sign state only; any
     * other value turns on the photo rules.
     */
    private final int onceSubmit;

    public PatrolTaskAdapter(int onceSubmit) {
        super(R.layout.item_patrol_task);
        this.onceSubmit = onceSubmit;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobObjectsBean item) {
        helper.setText(R.id.tv_job_name, item.getName());
        ImageView iv_position = helper.getView(R.id.iv_position);
        TextView tvPlanName = helper.getView(R.id.tv_plan_name);

        TextView tvSignTime = helper.getView(R.id.tv_sign_time);

        TextView tv_up = helper.getView(R.id.tv_up);
        TextView tv_down = helper.getView(R.id.tv_down);

        TextView btnPlanName = helper.getView(R.id.btn_plan_name);
        ConstraintLayout cl_item = helper.getView(R.id.cl_item);
        ImageView iv_arrow1 = helper.getView(R.id.iv_arrow1);
        ImageView iv_arrow4 = helper.getView(R.id.iv_arrow4);
        TextView tv_already_sign = helper.getView(R.id.tv_already_sign);
        TextView btn_sign = helper.getView(R.id.btn_sign);
        Group group_sign_time = helper.getView(R.id.group_sign_time);
        Group group_already_report = helper.getView(R.id.group_already_report);
        Group group_item_report = helper.getView(R.id.group_item_report);
        ImageView iv_exp = helper.getView(R.id.iv_exp);
        TextView btn_report = helper.getView(R.id.btn_report);

        Group group_sign = helper.getView(R.id.group_sign);

        // Only the first SignDetails entry is ever shown.
        List<SignDetails> signDetailList = item.getSignDetails();
        SignDetails signDetail;
        // An isSignIn of 0 hides every sign widget and shows -- as the planned time; only the
        // position icon colour is still decided.
        if (item.isSignIn() == 0) {//未签到
            iv_exp.setVisibility(View.GONE);
            iv_arrow4.setVisibility(View.GONE);
            tvSignTime.setVisibility(View.GONE);
            group_sign_time.setVisibility(View.GONE);
            group_sign.setVisibility(View.GONE);
            btn_sign.setVisibility(View.GONE);
            tv_already_sign.setVisibility(View.GONE);
            tvPlanName.setText("--");
            int resId;
            int colorInt;
            // Icon rules: onceSubmit 1 is always green. Otherwise both photo flags must be
            // non-null; if neither is 1, no photo is required and the icon is green, while a
            // required photo makes it green only once the item is reported. A null flag gives
            // gray.
            if (onceSubmit == 1) {
                resId = R.mipmap.sign_position_green;
                colorInt = ResourcesCompat.getColor(mContext.getResources(), R.color.netease_green, null);
            } else if (item.getBeforeSitePhoto() != null && item.getAfterSitePhoto() != null) {
                if (item.getBeforeSitePhoto() != 1 && item.getAfterSitePhoto() != 1) {
                    resId = R.mipmap.sign_position_green;
                    colorInt = ResourcesCompat.getColor(mContext.getResources(), R.color.netease_green, null);
                } else {
                    resId = item.isReported() ? R.mipmap.sign_position_green : R.mipmap.sign_position_gray;
                    colorInt = item.isReported() ? ResourcesCompat.getColor(mContext.getResources(), R.color.netease_green, null) : ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null);
                }
            } else {
                resId = R.mipmap.sign_position_gray;
                colorInt = ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null);
            }
            iv_position.setImageResource(resId);
            tvPlanName.setTextColor(colorInt);
        } else {
            tvSignTime.setVisibility(View.VISIBLE);

            group_sign.setVisibility(View.VISIBLE);
            // Sign-in is expected but no record exists yet, so only the sign button shows.
            if (signDetailList == null || signDetailList.isEmpty()) {
                iv_exp.setVisibility(View.GONE);
                iv_arrow4.setVisibility(View.GONE);
                tv_already_sign.setVisibility(View.GONE);
                btn_sign.setVisibility(View.VISIBLE);
                group_sign_time.setVisibility(View.GONE);
                tvSignTime.setVisibility(View.GONE);
                tvPlanName.setText("--");
                tvPlanName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
                iv_position.setImageResource(R.mipmap.sign_position_gray);
            } else {
                signDetail = signDetailList.get(0);
                String signTime = signDetail.getSignTime();
                if (!TextUtils.isEmpty(signTime)) {
                    // Reformatting drops the seconds, so a time of 08:30:15 becomes 08:30 with the
                    // date part kept; an empty time shows as empty text.
                    signTime = DateUtils.convertTimeFormat(signTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                } else {
                    signTime = "";
                }
                String signAppointedTime;
                if (!TextUtils.isEmpty(signDetail.getSignAppointedTime())) {
                    signAppointedTime = signDetail.getSignAppointedTime();
                    // formatTimeRange may throw ParseException; the catch keeps the raw appointed
                    // time, so unparseable text is shown as received.
                    try {
                        signAppointedTime = DateUtils.formatTimeRange(signAppointedTime);
                    } catch (ParseException e) {
                        // 解析失败时保留原值
                    }
                } else {
                    signAppointedTime = "--";
                }
                helper.setText(R.id.tv_sign_time, signTime);
                int signState = signDetail.getSignState(); // 1-- 已签到 0-- 未签到
                Integer compare = signDetail.getCompare();
                int resId;
                // Unlike the unsigned branch, colorInt holds a colour resource id here and is
                // resolved only at the setTextColor call below.
                int colorInt;

                tvPlanName.setText(signAppointedTime);

                // These are the same icon rules as the unsigned branch with sign state added:
                // green needs signState 1 and, when a photo is required, a reported item as well.
                if (onceSubmit == 1) {
                    if (signState == 1) {// 签到
                        resId = R.mipmap.sign_position_green;
                        colorInt = R.color.netease_green;
                    } else {// 未签到
                        resId = R.mipmap.sign_position_gray;
                        colorInt = R.color.font_gray;
                    }
                } else if (item.getBeforeSitePhoto() != null && item.getAfterSitePhoto() != null) {
                    if (item.getBeforeSitePhoto() != 1 && item.getAfterSitePhoto() != 1) {
                        if (signState == 1) {// 签到
                            resId = R.mipmap.sign_position_green;
                            colorInt = R.color.netease_green;
                        } else {// 未签到
                            resId = R.mipmap.sign_position_gray;
                            colorInt = R.color.font_gray;
                        }
                    } else if (item.isReported() && signState == 1) {// 签到
                        resId = R.mipmap.sign_position_green;
                        colorInt = R.color.netease_green;
                    } else {
                        resId = R.mipmap.sign_position_gray;
                        colorInt = R.color.font_gray;
                    }
                } else {
                    resId = R.mipmap.sign_position_gray;
                    colorInt = R.color.font_gray;
                }

                iv_position.setImageResource(resId);
                tvPlanName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), colorInt, null));
                // signState 0 shows the sign button; any other value is treated as signed and
                // shows the signed label and the time group.
                if (signState == 0) {// 未签到
                    tv_already_sign.setVisibility(View.GONE);
                    btn_sign.setVisibility(View.VISIBLE);
                    group_sign_time.setVisibility(View.GONE);
                    iv_exp.setVisibility(View.GONE);
                    iv_arrow4.setVisibility(View.GONE);
                } else {// 已签到
                    tv_already_sign.setVisibility(View.VISIBLE);
                    btn_sign.setVisibility(View.GONE);
                    group_sign_time.setVisibility(View.VISIBLE);
                    // A non-zero compare shows iv_exp and its arrow and colours the sign time
                    // text_revise; a compare of 0 or null hides both and keeps the text gray.
                    if (compare != null) {
                        iv_exp.setVisibility(compare == 0 ? View.GONE : View.VISIBLE);
                        iv_arrow4.setVisibility(compare == 0 ? View.GONE : View.VISIBLE);
                        if (compare == 0) {
                            tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
                        } else {
                            tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));
                        }
                    } else {
                        iv_exp.setVisibility(View.GONE);
                        iv_arrow4.setVisibility(View.GONE);
                        tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
                    }
                }
            }

        }
        // In once-submit mode the whole per-item report group is hidden, so the hint and the
        // report buttons are never set.
        if (onceSubmit == 1) {
            group_item_report.setVisibility(View.GONE);
        } else {
            // 任一照片要求为1时必传
            String task_nodeTip;
            // Integer.equals keeps this null-safe, so a missing photo flag counts as not required;
            // either flag at 1 marks the report as required.
            if (Integer.valueOf(1).equals(item.getBeforeSitePhoto()) || Integer.valueOf(1).equals(item.getAfterSitePhoto())) {
                task_nodeTip = "(必传)";
            } else {
                task_nodeTip = "(非必传)";
            }
            helper.setText(R.id.tv_report_hint, task_nodeTip);
            group_item_report.setVisibility(View.VISIBLE);
            // A reported item swaps the report button for the already-reported group.
            if (item.isReported()) {
                group_already_report.setVisibility(View.VISIBLE);
                btn_report.setVisibility(View.GONE);
            } else {
                group_already_report.setVisibility(View.GONE);
                btn_report.setVisibility(View.VISIBLE);
            }
        }


        // tv_up is hidden on the first row and tv_down on the last. With three rows, row 0 hides
        // tv_up, row 2 hides tv_down and row 1 shows both; a single row hides both.
        if (helper.getAdapterPosition() == 0) {
            tv_up.setVisibility(View.GONE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            tv_down.setVisibility(View.GONE);
        } else {
            tv_down.setVisibility(View.VISIBLE);
        }

        // Expanded rows show the detail layout with an up arrow, and collapsed rows hide it and
        // show a right arrow. The flag lives on the bean, so the row changes only when it is bound
        // again.
        if (item.isExpanded()) {
            cl_item.setVisibility(View.VISIBLE);
            iv_arrow1.setImageResource(R.mipmap.arrow_up_1);
        } else {
            cl_item.setVisibility(View.GONE);
            iv_arrow1.setImageResource(R.mipmap.arrow_right_1);
        }
        if (item.isExpanded()) {
            cl_item.setVisibility(View.VISIBLE);
            iv_arrow1.setImageResource(R.mipmap.arrow_up_1);
        } else {
            cl_item.setVisibility(View.GONE);
            iv_arrow1.setImageResource(R.mipmap.arrow_right_1);
        }

        // These ids reach the host only through the adapter's child click listener; no click
        // handler is set on the row itself here.
        helper.addOnClickListener(R.id.btn_job_name);
        helper.addOnClickListener(R.id.btn_sign);
        helper.addOnClickListener(R.id.tv_sign_time);
        helper.addOnClickListener(R.id.btn_report);
        helper.addOnClickListener(R.id.tv_already_write);
        helper.addOnClickListener(R.id.tv_sign_time);
        helper.addOnClickListener(R.id.btn_plan_name);
    }
}
