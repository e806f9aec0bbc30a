/*
 * Shows the time and position strings passed to newInstance on a screen titled 无排班打卡. newInstance
 * stores them in the arguments, onCreate copies them into fields, and onBindView writes them after
 * the 时间： and 位置： labels.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;

public class ClockInResultFragment extends TyjDelegate {
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    private String punchTime = "";
    private String punchPosition = "";

    public static ClockInResultFragment newInstance(String punchTime, String punchPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("PUNCH_TIME", punchTime);
        bundle.putString("PUNCH_POSITION", punchPosition);
        ClockInResultFragment fragment = new ClockInResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_clock_in_result;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("无排班打卡").setTitleLeft();
        tvTime.setText("时间：" + punchTime);
        tvAddress.setText("位置：" + punchPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, both fields keep their empty-string defaults. A missing key
            // yields null, which the concatenation in onBindView prints as null.
            punchTime = getArguments().getString("PUNCH_TIME");
            punchPosition = getArguments().getString("PUNCH_POSITION");
        }
    }
}
