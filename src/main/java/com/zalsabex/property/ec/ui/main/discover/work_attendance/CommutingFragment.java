/*
 * Shows the commuting summary titled with the current year and month, and opens the commuting
 * detail screen when the outside-title label is tapped.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;

import java.util.Calendar;

public class CommutingFragment extends TyjDelegate {

    @BindView(R2.id.tv_outside_title)
    TextView tvOutside;


    @Override
    public Object setLayout() {
        return R.layout.fragment_commuting;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // MONTH is zero-based, so +1 turns, for instance, 7 into 8月.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        setTitle(currentYear + "年" + currentMonth + "月")
                .setTitleLeft();
        // Runs after the view fields are bound, since it attaches to tvOutside.
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        tvOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap pushes a new detail screen.
                start(new CommutingDetailFragment());
            }
        });
    }
}
