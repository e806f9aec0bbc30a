/*
 * Shows the current time as hour and minute with a flashing colon, and opens a remarks dialog when
 * the remarks text is tapped. The time is written once in onBindView and then refreshed by a
 * receiver for the system's per-minute time-tick broadcast. That receiver is registered with the
 * host activity when the view is bound and unregistered in onDestroyView, so the two calls pair up
 * for each view lifetime.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.AnimationUtils;

import java.util.Calendar;

public class OutsideClockInFragment extends TyjDelegate {
    private static final String TAG = "OutsideClockInFragment";
    @BindView(R2.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R2.id.tv_clock_in_time_hour)
    TextView tvHour;
    @BindView(R2.id.tv_clock_in_time_colon)
    TextView tvColon;
    @BindView(R2.id.tv_clock_in_time_min)
    TextView tvMin;
    /**
     * Replaced by a new instance on every tap of the remarks text while a context is available.
     */
    private OutsideRemarksDialog dialog;

    @Override
    public Object setLayout() {
        return R.layout.fragment_inside_clockin;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setListener();
        AnimationUtils.startFlick(tvColon);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);

        // The tick broadcast fires only when the minute changes, so the time is set here at once
        // rather than waiting up to a minute.
        Calendar calendar = Calendar.getInstance();
        // Hours are not padded; 9:05 shows as "9" and "05".
        tvHour.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        String min = String.valueOf(calendar.get(Calendar.MINUTE));
        // Pads single-digit minutes, so 7 becomes "07".
        if(calendar.get(Calendar.MINUTE)<10){
            min = "0"+min;
        }
        tvMin.setText(min);

        // Without an attached activity no receiver is registered and the time stays as first
        // written.
        if (getActivity()!=null){
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        tvRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext()!=null){
                    dialog = new OutsideRemarksDialog(getContext());
                }
                if (dialog!=null){
                    // Prevents showing the same dialog a second time while it is already visible.
                    if (!dialog.isShowing()){
                        dialog.show();
                    }
                }
            }
        });
    }

    private final  BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            // The filter registers only the tick action, but the check keeps any other action from
            // touching the views.
            if (action.equals(Intent.ACTION_TIME_TICK)){
                Calendar calendar = Calendar.getInstance();
                tvHour.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                String min = String.valueOf(calendar.get(Calendar.MINUTE));
                if(calendar.get(Calendar.MINUTE)<10){
                    min = "0"+min;
                }
                tvMin.setText(min);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onBindView so it no longer updates views after
        // they are destroyed.
        if (getActivity()!=null){
            getActivity().unregisterReceiver(receiver);
        }
    }

}
