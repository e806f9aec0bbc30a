/*
 * Shows a monthly attendance report made of a percent ring, a horizontally paged strip of month
 * names, and three three-column grids of record counts for commuting, overtime and holiday.
 * onBindView reads the current year and month, then iniData fills all four lists from string-array
 * resources, initRecyclerView attaches adapters and the paging helper, and setListener hooks month
 * taps. That order matters because setListener does nothing unless monthlyAdapter already exists.
 * The month strip repeats the month array one hundred times and opens near its middle so the user
 * can page both ways, and each page change recomputes the year in the title.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.adapter.MonthlyAdapter;
import com.zalsabex.property.ec.ui.main.discover.work_attendance.databean.Monthly;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.OrderRecordAdapter;
import com.zalsabex.property.ec.util.calendar.CirclePercentView;
import com.zalsabex.property.ec.util.calendar.LinearLayoutPagerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyReportFragment extends TyjDelegate {
    private static final String TAG = "MonthlyReportFragment";
    @BindView(R2.id.circle_percent_view)
    CirclePercentView circlePercentView;
    @BindView(R2.id.rv_month)
    RecyclerView rvMonth;
    /**
     * Stays null until initRecyclerView runs; setListener checks for this.
     */
    MonthlyAdapter monthlyAdapter;
    @BindView(R2.id.rv_commuting)
    RecyclerView rvCommuting;
    @BindView(R2.id.rv_overtime)
    RecyclerView rvOvertime;
    @BindView(R2.id.rv_holiday)
    RecyclerView rvHoliday;
    /**
     * Reassigned for each of the three grids, so after initRecyclerView it refers to the holiday
     * adapter.
     */
    OrderRecordAdapter orderRecordAdapter;
    /**
     * Holds 100 consecutive copies of the month array, for example 1200 items for twelve names.
     */
    List<Monthly> monthList = new ArrayList<>();
    List<OrderRecordBean> commutingList = new ArrayList<>();
    List<OrderRecordBean> overtimeList = new ArrayList<>();
    List<OrderRecordBean> holidayList = new ArrayList<>();
    /**
     * Both defaults are replaced in onBindView before any other method reads them.
     */
    int currentMonth = 1;
    int currentYear = 2000;

    @Override
    public Object setLayout() {
        return R.layout.fragment_monthly_report;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12, matching the i %
        // month.length + 1 test in iniData.
        currentMonth = calendar.get(Calendar.MONTH)+1;
        setTitle(currentYear+"年").setTitleLeft();
        Log.i(TAG, "onBindView: "+currentMonth);

        circlePercentView.setTextColor("FD9601", 20.6);
        iniData();
        initRecyclerView();
        setListener();

    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        if (monthlyAdapter!=null){
            monthlyAdapter.setOnItemClickListener(new MonthlyAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, final int position) {
                    // The position indexes monthList directly because the adapter was built over
                    // this same list.
                    Log.i(TAG, "onItemClicked: "+monthList.get(position).getName());
                }
            });
        }
    }

    private void iniData() {
        String[] month = getResources().getStringArray(R.array.month);
        // Builds 100 full cycles of month names, so paging in either direction runs a long way
        // before reaching an end.
        for (int i = 0; i< 100*month.length;i++){
            Monthly monthly = new Monthly();
            // Names cycle through the array by index modulo its length; for the first cycle the
            // plain index gives the same result.
            if (i>month.length-1){
                monthly.setName(month[i%month.length]);
            }else{
                monthly.setName(month[i]);
            }

            // Only one item is marked: the one in the cycle that starts exactly at the list's
            // midpoint whose 1-based month equals currentMonth. With twelve names and March, the
            // range is 600 to 611 and i = 602 is selected.
            if (i>=100*month.length/2&&i<100*month.length/2+month.length&&i%month.length+1==currentMonth){
                monthly.setSelected(true);
            }else {
                monthly.setSelected(false);
            }

            monthList.add(monthly);
        }

        // Each commuting, overtime and holiday label starts with a count of "0".
        String[] commutings = getResources().getStringArray(R.array.commuting);
        for (int i = 0;i<commutings.length;i++){
            OrderRecordBean commuting = new OrderRecordBean();
            commuting.setRecordName(commutings[i]);
            commuting.setRecordCount("0");
            commutingList.add(commuting);
        }


        String[] overtimes = getResources().getStringArray(R.array.overtime);
        for (int i = 0;i<overtimes.length;i++){
            OrderRecordBean overtime = new OrderRecordBean();
            overtime.setRecordName(overtimes[i]);
            overtime.setRecordCount("0");
            overtimeList.add(overtime);
        }


        String[] holidays = getResources().getStringArray(R.array.holiday);
        for (int i = 0;i<holidays.length;i++){
            OrderRecordBean holiday = new OrderRecordBean();
            holiday.setRecordName(holidays[i]);
            holiday.setRecordCount("0");
            holidayList.add(holiday);
        }
    }

    private void initRecyclerView() {
        LinearLayoutPagerManager linearLayoutManager = new LinearLayoutPagerManager(getContext(),LinearLayoutManager.HORIZONTAL,false,6);
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        rvMonth.setLayoutManager(linearLayoutManager);
        monthlyAdapter = new MonthlyAdapter(getContext(),monthList);
        rvMonth.setAdapter(monthlyAdapter);
        // Months 1 to 6 open at the first item of the middle cycle (600 of 1200), later months six
        // items further on (606). With 1200 items, monthList.size() / 12 is 100, so the helper
        // receives 100 screen widths, plus one more width in the second case.
        if (currentMonth<7){
            scrollHelper.setUpRecycleView(rvMonth,monthList.size()/12*getDisplayMetrics(getActivity()).widthPixels);
            rvMonth.scrollToPosition(monthList.size()/2);
        }else{
            scrollHelper.setUpRecycleView(rvMonth,monthList.size()/12*getDisplayMetrics(getActivity()).widthPixels+getDisplayMetrics(getActivity()).widthPixels);
            rvMonth.scrollToPosition(monthList.size()/2+6);
        }
        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                Log.i(TAG, "onPageChange index "+index);
                int off;
                // Pairs pages into years around 100 and 101. Because Java truncates toward zero,
                // index 100 or 101 gives 0, index 102 or 103 gives 1, index 98 or 99 gives -1 and
                // index 97 gives -2.
                if (index<100){
                    off = (index-101)/2;
                }else{
                    off = (index-100)/2;
                }
                // currentYear + off is added as integers before the string is appended, since
                // evaluation runs left to right.
                setTitle(currentYear+off+"年");
            }
        });


        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(),3);
        rvCommuting.setLayoutManager(gridLayoutManager1);
        orderRecordAdapter = new OrderRecordAdapter(commutingList);
        rvCommuting.setAdapter(orderRecordAdapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(),3);
        rvOvertime.setLayoutManager(gridLayoutManager2);
        orderRecordAdapter = new OrderRecordAdapter(overtimeList);
        rvOvertime.setAdapter(orderRecordAdapter);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(),3);
        rvHoliday.setLayoutManager(gridLayoutManager3);
        orderRecordAdapter = new OrderRecordAdapter(holidayList);
        rvHoliday.setAdapter(orderRecordAdapter);
    }

    /**
     * Callers pass getActivity(), so this must run while the fragment is attached. getRealMetrics
     * reports the full physical display size.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
