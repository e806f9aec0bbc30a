/*
 * Shows the outcome of one clock-in from a punch data bean that arrives in the arguments, is read
 * in onCreate and drives the screen once the view is bound. updateViews fills the time, address
 * and shift lines. It asks isOutOfLocationRange and isPunchTimeNormal whether to show the two
 * out-of-range notes, and shows or hides the submit button by the result id. Pressing submit
 * copies the bean into a plan item and opens ClockInExceptionFragment with it. Creating the
 * fragment without newInstance leaves bean null, so the screen shows empty values.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.PunchSuccess;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ui.adapter.PunchPlanBean;
import com.zalsabex.property.util.time.DateUtils;

import java.util.ArrayList;

public class ClockInSuccessFragment extends TyjDelegate {
    @BindView(4813)
    TextView tvPunchTime;
    @BindView(4632)
    TextView tvClasses;
    @BindView(4814)
    TextView tvPunchTimeScope;
    @BindView(4811)
    TextView tvPunchTimePosition;
    @BindView(4812)
    TextView tvPunchTimePositionScope;
    @BindView(3702)
    Group groupTime;

    @BindView(3696)
    Group groupPosition;

    @BindView(3448)
    Button btnSubmit;

    private PunchSuccess.DataBean bean;

    /**
     * The key stored here must match the one onCreate reads back; changing only one of them leaves
     * bean null.
     */
    public static ClockInSuccessFragment newInstance(PunchSuccess.DataBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("OnePunchDetailVOBean", bean);
        ClockInSuccessFragment fragment = new ClockInSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            bean = data.getParcelable("OnePunchDetailVOBean");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_clock_in_success;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("打卡成功")
                .setTitleLeft();
        updateViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void updateViews() {
        String punchTime = "";
        String punchAddress = "";
        // With no bean, time and address fall back to empty strings, and the shift line and the
        // button keep their layout state.
        if (bean != null) {
            punchTime = bean.getPunchTime();
            punchAddress = bean.getPunchAddress();
            // Submit is hidden only when the punch result id is 1; every other id, including 0 and
            // 6, shows it.
            if (bean.getPunchResultId() == 1) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }
            String text = "打卡班次：";
            if (bean.getPlanPunchDate() != null) {
                text = text + bean.getPlanPunchDate();
            }
            tvClasses.setText(text);
        }
        tvPunchTimePosition.setText(String.format("打卡位置：%s", punchAddress));
        tvPunchTime.setText(String.format("打卡时间：%s", punchTime));
        // 不在打卡定位范围
        if (!isOutOfLocationRange()) {
            tvPunchTimePositionScope.setVisibility(View.GONE);
        } else {
            tvPunchTimePositionScope.setText("不在打卡定位范围");
            tvPunchTimePositionScope.setVisibility(View.VISIBLE);
        }
        // 不在打卡时间范围内
        if (isPunchTimeNormal()) {
            tvPunchTimeScope.setVisibility(View.GONE);
        } else {
            tvPunchTimeScope.setVisibility(View.VISIBLE);
            if (bean != null) {
                tvPunchTimeScope.setVisibility(View.VISIBLE);
                String text = "";
                // Plan punch types 1 and 2 choose a prefix. Any other type leaves the prefix
                // empty, so only the bracketed planned date shows, e.g. type 3 with a date gives
                // just "(date)".
                switch (bean.getPlanPunchType()) {
                    case 1:
                        text = "超过打卡时间";
                        break;
                    case 2:
                        text = "未到打卡时间";
                        break;
                    default:
                        break;
                }
                if (bean.getPlanPunchDate() != null) {
                    text = text + "(" + bean.getPlanPunchDate() + ")";
                }
                tvPunchTimeScope.setText(text);
            }
        }
    }

    private boolean isOutOfLocationRange() {
        if (bean == null) {
            return false;
        }
        if (bean.getPunchResultId() == 6) {
            return true;
        }
        return false;
    }

    /**
     * Ids 0 and 1 count as normal outright. Id 6 counts as normal only when DateUtils.timeCompare
     * of the planned date against the punch time has the expected sign: positive for plan type 1,
     * negative for any other type. Any other id, or a null bean, is not normal, so updateViews
     * shows the time note.
     */
    private boolean isPunchTimeNormal() { // 检查打卡时间是否正常
        if (bean == null) {
            return false;
        }
        if (bean.getPunchResultId() == 1
                || bean.getPunchResultId() == 0) {
            return true;
        }
        if (bean.getPunchResultId() == 6) {
            if (bean.getPlanPunchType() == 1) {// 打卡晚
                if (DateUtils.timeCompare(bean.getPlanPunchDate(), bean.getPunchTime(), "yyyy-MM-dd HH:mm:ss") > 0) {
                    return true;
                }
            } else { // 打卡早
                if (DateUtils.timeCompare(bean.getPlanPunchDate(), bean.getPunchTime(), "yyyy-MM-dd HH:mm:ss") < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onSubmitClick(View view) {
        // Taps that ClickUtils reports as a fast repeat are dropped, so one press opens the next
        // screen only once.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        PunchPlanBean.DataBean punchItem = new PunchPlanBean.DataBean();
        if (bean != null) {
            punchItem.setPunchResultId(bean.getPunchResultId());
            punchItem.setPlanPunchDate(bean.getPlanPunchDate());
            punchItem.setPlanPunchType(bean.getPlanPunchType());
            // Location always starts as an empty list rather than being taken from the bean. With
            // a null bean, punchItem is passed on with none of these fields set.
            punchItem.setLocation(new ArrayList<>());
            punchItem.setPunchType(bean.getPunchType());
            punchItem.setPunchAddress(bean.getPunchAddress());
            punchItem.setPlanId(bean.getPlanId());
            punchItem.setPunchResult(bean.getPunchResult());
            punchItem.setPunchTime(bean.getPunchTime());
        }
        start(ClockInExceptionFragment.newInstance(1, punchItem));
    }
}
