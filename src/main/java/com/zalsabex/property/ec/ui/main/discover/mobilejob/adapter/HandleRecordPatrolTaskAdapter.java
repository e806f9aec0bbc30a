/*
 * Renders one row per job object in a patrol task's handling record: a header that expands into a
 * sign-in section and a report section. For each row, convert reads the object's sign-in flag, its
 * first sign detail and its before/after site-photo flags. From these it picks the position icon,
 * the colour of the plan text, and which sign and report views are shown. The two constructor
 * values stay fixed for the adapter's whole life. Button clicks are only registered here as child
 * clicks, so the host must handle them through the adapter's item-child click listener.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HandleRecordPatrolTaskAdapter extends BaseQuickAdapter<JobObjectsBean, BaseViewHolder> {

    private final static String TAG = "PatrolTaskAdapter";

    /**
     * When this is 1, the per-object report section is always hidden, and the icon colour depends
     * only on whether the object is signed.
     */
    private final int onceSubmit;
    /**
     * The value 10 hides both report groups after all other visibility has been decided, whatever
     * onceSubmit and the report state are.
     */
    private int jobClassificationID;
    public HandleRecordPatrolTaskAdapter(int onceSubmit, int jobClassificationID) {
        super(R.layout.item_handle_patrol_task);
        this.onceSubmit = onceSubmit;
        this.jobClassificationID = jobClassificationID;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JobObjectsBean item) {
        String name = "";
        String hint = "--";
        String tips;
        name = item.getName();
        //标题
        baseViewHolder.setText(R.id.tv_job_name, name);
        //签到图标
        ImageView ivPosition = baseViewHolder.getView(R.id.iv_position);
        //签到规则展示
        TextView tvPlanName = baseViewHolder.getView(R.id.tv_plan_name);
        //签到实际
        TextView tvSignTime = baseViewHolder.getView(R.id.tv_sign_time);
        TextView tvUp = baseViewHolder.getView(R.id.tv_up);
        TextView tvDown = baseViewHolder.getView(R.id.tv_down);
        TextView btnPlanName = baseViewHolder.getView(R.id.btn_plan_name);
        ConstraintLayout clItem = baseViewHolder.getView(R.id.cl_item);
        ImageView ivArrow1 = baseViewHolder.getView(R.id.iv_arrow1);
        ImageView ivArrow4 = baseViewHolder.getView(R.id.iv_arrow4);
        //已签到
        TextView tvAlreadySign = baseViewHolder.getView(R.id.tv_already_sign);
        //去签到
        TextView btnSign = baseViewHolder.getView(R.id.btn_sign);
        //签到时间
        Group groupSignTime = baseViewHolder.getView(R.id.group_sign_time);
        //已填写表网
        Group groupAlreadyReport = baseViewHolder.getView(R.id.group_already_report);
        //表网组
        Group groupItemReport = baseViewHolder.getView(R.id.group_item_report);
        ImageView ivExp = baseViewHolder.getView(R.id.iv_exp);
        //填写表网
        TextView btnReport = baseViewHolder.getView(R.id.btn_report);
        Group groupSign = baseViewHolder.getView(R.id.group_sign);
        List<SignDetails> signDetails=item.getSignDetails();
        // Every branch below sets the visibility of the sign views it touches, because view
        // holders are reused and would otherwise keep the previous row's state.
        if(item.isSignIn()==0){//无签到记录

            ivExp.setVisibility(View.GONE);
            ivArrow4.setVisibility(View.GONE);
            tvSignTime.setVisibility(View.GONE);
            groupSignTime.setVisibility(View.GONE);
            groupSign.setVisibility(View.GONE);
            btnSign.setVisibility(View.GONE);
            tvAlreadySign.setVisibility(View.GONE);
            tvPlanName.setText("--");
            // Gray is the default; it stays gray when onceSubmit is not 1 and either photo flag is
            // null. Unlike the signed branch, the colour here is resolved to an actual colour
            // value at once, not kept as a resource id.
            int sign=R.mipmap.sign_position_gray;
            int netease_green= ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null);
            if(onceSubmit==1){
                sign=R.mipmap.sign_position_green;
                netease_green= ResourcesCompat.getColor(mContext.getResources(), R.color.netease_green, null);
            }else {
                // Both photo flags must be non-null before they are compared with 1; comparing a
                // null Integer with an int would unbox it and throw.
                if(item.getBeforeSitePhoto()!=null&&item.getAfterSitePhoto()!=null){
                    // If either photo is required (flag 1), the row turns green only once it is
                    // reported. For example, before=1, after=0 and not yet reported gives gray. If
                    // neither photo is required, the row is green straight away.
                    if(item.getBeforeSitePhoto()==1||item.getAfterSitePhoto()==1){
                        sign=item.isReported()?R.mipmap.sign_position_green:R.mipmap.sign_position_gray;
                        netease_green= ResourcesCompat.getColor(mContext.getResources(), item.isReported()?R.color.netease_green:R.color.font_gray, null);

                    }else {
                        sign=R.mipmap.sign_position_green;
                        netease_green= ResourcesCompat.getColor(mContext.getResources(), R.color.netease_green, null);
                    }

                }

            }
            ivPosition.setImageResource(sign);
            tvPlanName.setTextColor(netease_green);


        }else {

            // Only the first SignDetails entry is used; any later entries are ignored.
            tvSignTime.setVisibility(View.VISIBLE);
            groupSign.setVisibility(View.VISIBLE);
            if (signDetails != null && !signDetails.isEmpty()) {
                // signState is the plan state tested below: 1 turns the icon green, and 0 means
                // not yet signed, which shows the sign button.
                String time = signDetails.get(0).getSignTime();
                int timePlan = signDetails.get(0).getSignState();
                Integer compare=signDetails.get(0).getCompare();
                if(time==null){
                    time="";
                }
                // The appointed time is shown after DateUtils.formatTimeRange reformats it. If
                // parsing fails, the raw string is kept, and with no appointed time the hint stays
                // "--".
                if (!TextUtils.isEmpty(signDetails.get(0).getSignAppointedTime())) {
                    hint = signDetails.get(0).getSignAppointedTime();
                    try {
                        hint = DateUtils.formatTimeRange(hint);
                    } catch (ParseException e) {
                    }
                }
                baseViewHolder.setText(R.id.tv_sign_time, time);

                tvPlanName.setText(hint);
                int sign=R.mipmap.sign_position_gray;
                // This holds a colour resource id, not a colour value; it is resolved at the
                // setTextColor call further down.
                int netease_green=R.color.font_gray;
                // With onceSubmit 1, the colour follows only the sign state: green exactly when
                // signState is 1.
                if(onceSubmit==1){
                    if(timePlan==1){
                        sign=R.mipmap.sign_position_green;
                        netease_green= R.color.netease_green;
                    }else {
                        sign=R.mipmap.sign_position_gray;
                        netease_green= R.color.font_gray;
                    }

                }else {
                    // Same photo rule as the unsigned branch, but being signed (signState 1) is
                    // now also needed. Required photos need both reported and signed; photos that
                    // are not required need only signed.
                    if(item.getBeforeSitePhoto()!=null&&item.getAfterSitePhoto()!=null){
                        if(item.getBeforeSitePhoto()==1||item.getAfterSitePhoto()==1){
                            if(item.isReported()&&timePlan==1){
                                sign=R.mipmap.sign_position_green;
                                netease_green= R.color.netease_green;
                            }else {
                                sign=R.mipmap.sign_position_gray;
                                netease_green= R.color.font_gray;
                            }

                        }else {
                            if(timePlan==1){
                                sign=R.mipmap.sign_position_green;
                                netease_green= R.color.netease_green;
                            }else {
                                sign=R.mipmap.sign_position_gray;
                                netease_green= R.color.font_gray;
                            }
                        }

                    }else {
                        // Unlike the unsigned branch, a null photo flag here forces gray even when
                        // the object could otherwise count as complete.
                        sign=R.mipmap.sign_position_gray;
                        netease_green= R.color.font_gray;
                    }

                }
                ivPosition.setImageResource(sign);
                tvPlanName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), netease_green, null));

                // signState 0 shows the go-to-sign button and hides the sign-time group. Any other
                // value shows the already-signed label and the actual sign time.
                if(timePlan==0){

                    tvAlreadySign.setVisibility(View.GONE);
                    btnSign.setVisibility(View.VISIBLE);
                    groupSignTime.setVisibility(View.GONE);
                    ivExp.setVisibility(View.GONE);
                    ivArrow4.setVisibility(View.GONE);

                }else {
                    tvAlreadySign.setVisibility(View.VISIBLE);
                    btnSign.setVisibility(View.GONE);
                    groupSignTime.setVisibility(View.VISIBLE);
                    // A non-zero compare marks the sign time as deviating: the exp icon and arrow4
                    // appear and the time turns text_revise. A compare of 0, or null, keeps the
                    // time gray with no marker.
                    if(compare!=null){
                        ivExp.setVisibility(compare==0?View.GONE:View.VISIBLE);
                        ivArrow4.setVisibility(compare==0?View.GONE:View.VISIBLE);

                       if(compare==0){

                           tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
                       }else {
                           tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise, null));
                       }


                    }else {
                        ivExp.setVisibility(View.GONE);
                        ivArrow4.setVisibility(View.GONE);
                        tvSignTime.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));

                    }

                }

            } else {
                // Sign-in is flagged but there is no sign detail, so the row is treated as not yet
                // signed and offers the sign button with no time shown.
                tvPlanName.setText(hint);
                ivPosition.setImageResource(R.mipmap.sign_position_gray);
                tvPlanName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
                ivExp.setVisibility(View.GONE);
                ivArrow4.setVisibility(View.GONE);
                tvAlreadySign.setVisibility(View.GONE);
                btnSign.setVisibility(View.VISIBLE);
                groupSignTime.setVisibility(View.GONE);
                tvSignTime.setVisibility(View.GONE);
            }



        }

        // The report section applies only when onceSubmit is not 1. Its hint reads required when
        // either photo flag equals 1.
        if (onceSubmit == 1) {
            groupItemReport.setVisibility(View.GONE);
            groupAlreadyReport.setVisibility(View.GONE);
        } else {
            // Integer.valueOf(1).equals is used so that a null flag just counts as not required
            // instead of throwing.
            if(Integer.valueOf(1).equals(item.getBeforeSitePhoto())||Integer.valueOf(1).equals(item.getAfterSitePhoto())){
                tips="(必传)";
            }else {
                tips="(非必传)";
            }

            baseViewHolder.setText(R.id.tv_report_hint, tips);
            groupItemReport.setVisibility(View.VISIBLE);

            // Reported rows show the already-filled group and hide the fill-in button; unreported
            // rows show the reverse.
            if (item.isReported()) {
                groupAlreadyReport.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);

            } else {
                groupAlreadyReport.setVisibility(View.GONE);
                btnReport.setVisibility(View.VISIBLE);

            }
        }

        //判断第0项和最后一项
        if (baseViewHolder.getAdapterPosition() == 0) {
            // The up and down markers depend on position. In a list of 3, position 0 hides up,
            // position 2 hides down, and a single row hides both.
            tvUp.setVisibility(View.GONE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
        }
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            tvDown.setVisibility(View.GONE);
        } else {
            tvDown.setVisibility(View.VISIBLE);
        }

        // The expandable body cl_item and the arrow image follow the item's expanded flag, so
        // toggling the flag and refreshing the row opens or closes it.
        if (item.isExpanded()) {
            clItem.setVisibility(View.VISIBLE);
            ivArrow1.setImageResource(R.mipmap.arrow_up_1);
        } else {
            clItem.setVisibility(View.GONE);
            ivArrow1.setImageResource(R.mipmap.arrow_right_1);
        }
        if (item.isExpanded()) {
            clItem.setVisibility(View.VISIBLE);
            ivArrow1.setImageResource(R.mipmap.arrow_up_1);
        } else {
            clItem.setVisibility(View.GONE);
            ivArrow1.setImageResource(R.mipmap.arrow_right_1);
        }
        // This must come after the report block above, or that block would show the report groups
        // again for this classification.
        if(jobClassificationID == 10){
            groupItemReport.setVisibility(View.GONE);
            groupAlreadyReport.setVisibility(View.GONE);
        }
        // These child ids are sent to the adapter's item-child click listener; the host tells the
        // actions apart by view id.
        baseViewHolder.addOnClickListener(R.id.btn_job_name);
        baseViewHolder.addOnClickListener(R.id.btn_sign);
        baseViewHolder.addOnClickListener(R.id.tv_sign_time);
        baseViewHolder.addOnClickListener(R.id.btn_report);
        baseViewHolder.addOnClickListener(R.id.tv_already_write);
        baseViewHolder.addOnClickListener(R.id.tv_sign_time);
        baseViewHolder.addOnClickListener(R.id.btn_plan_name);

    }
}
