/*
 * Shows the attendance record screen: a title with the current year and month, a one-row grid of
 * weekday labels, and a month calendar whose cells are drawn by an inline adapter. onBindView sets
 * the title and loads the weekday strings, then builds the week grid and then the calendar. That
 * order matters because the grid adapter is built from weekList. Scrolling the calendar rewrites
 * the title to the month now shown, and the title's right button opens the monthly report screen.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.adapter.WeekAdapter;
import com.zalsabex.property.ec.util.calendar.CalendarAdapter;
import com.zalsabex.property.ec.util.calendar.CalendarBean;
import com.zalsabex.property.ec.util.calendar.CalendarDateView;
import com.zalsabex.property.ec.util.calendar.CalendarView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 考勤记录
 */
public class AttendanceRecordFragment extends TyjDelegate {
    /**
     * Log tag cut to 23 characters, the longest tag older Android releases accept.
     */
    private static final String TAG = "AttendanceRecordFragmen";

    @BindView(R2.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R2.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R2.id.calendar_date_view)
    CalendarDateView calendarDateView;

    WeekAdapter weekAdapter;
    List<String> weekList;


    @Override
    public Object setLayout() {
        return R.layout.fragment_attendance_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January comes back as 0 and is shown as 1月.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        setTitle(currentYear + "年" + currentMonth + "月").setTitleLeft().setTitleRight("月报");
        // Must be filled before initRecyclerView, which hands this list to the week adapter.
        weekList = Arrays.asList(getResources().getStringArray(R.array.week));
        initRecyclerView();
        initCalendarData();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        start(new MonthlyReportFragment());
    }

    private void initCalendarData() {

        calendarDateView.setAdapter(getContext(), new CalendarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are recycled: a fresh layout is inflated only when no old view is passed
                // in, so every property set below must be set on both paths.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                }
                TextView view = convertView.findViewById(R.id.text);
                ImageView imageView = convertView.findViewById(R.id.iv_flag);
                view.setText("" + bean.day);
                // A cell with a non-zero mothFlag is blanked by hiding both its day number and its
                // flag icon, and a zero-flag cell shows both. Both branches set visibility because
                // a recycled view may still carry the other state.
                if (bean.mothFlag != 0) {
                    imageView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        });
        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                Log.i(TAG, "onItemClick: ");
            }
        });
        calendarDateView.setOnScrollListener(new CalendarDateView.OnScrollListener() {
            @Override
            public void onScroll(View view, CalendarBean accurateBean) {
                // Keeps the title in step with the month the calendar has scrolled to, using the
                // year and month of the bean it reports.
                setTitle(accurateBean.getYear() + "年" + accurateBean.getMoth() + "月");
            }

        });
    }

    private void initRecyclerView() {
        weekAdapter = new WeekAdapter(getContext(), weekList);
        // Seven columns, so a seven-entry week array fills exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        rvWeek.setLayoutManager(layoutManager);
        rvWeek.setAdapter(weekAdapter);

    }


    private String getDisPlayNumber(int num) {
        // Left-pads single digits to two places: 7 gives "07", and 12 stays "12".
        return (num < 10 ? "0" + num : "" + num);
    }

}
