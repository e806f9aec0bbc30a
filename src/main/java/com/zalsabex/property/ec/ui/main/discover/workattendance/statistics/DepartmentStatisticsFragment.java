/*
 * Shows one department's attendance statistics for a single day, chosen on a calendar. A request
 * posts the company, project and date, and the reply fills two grids of counters and a percentage
 * circle. onBindView seeds intentDate with today, builds the grid rows from string-array
 * resources, loads once and then wires the listeners. After that, every day selection and every
 * RxBus event with code 46 reloads. The row lists are created once and only their counts change
 * later, so the adapters keep the same lists and just need notifyDataSetChanged. intentDate is the
 * shared state, passed both to the request and to the detail screens opened from the two title
 * views.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.BaseBottomFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ExceptionPunchAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.AttendanceStatBean;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.calendar.CirclePercentView;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DepartmentStatisticsFragment extends TyjDelegate {
    private static final String TAG = "DepartmentStatisticsFra";
    @BindView(R2.id.calendar_view)
    CalendarView calendarView;
    @BindView(R2.id.tv_outside_title)
    TextView tvOutside;
    @BindView(R2.id.tv_overtime_title)
    TextView tvOvertime;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.rv_commuting)
    RecyclerView rvCommuting;
    @BindView(R2.id.circle_percent_view)
    CirclePercentView circlePercentView;
    @BindView(R2.id.rv_no_scheduling)
    RecyclerView rvNoScheduling;
    @BindView(R2.id.cl_commuting)
    ConstraintLayout constraintLayout;

    /**
     * Rows of the first three-column grid, in the order of the department_commuting array.
     * loadStatistics writes the late, early-leave and absence counts into indices 0, 1 and 2
     * purely by position.
     */
    List<OrderRecordBean> commutingList = new ArrayList<>();
    private ExceptionPunchAdapter exceptionPunchAdapter;
    private ExceptionPunchAdapter noSchedulingAdapter;
    /**
     * Date sent to the server and to CommutingDetailFragment, built as year-month-day with month
     * and day passed through ClickUtils.getDisPlayNumber. It is set in onBindView and on each
     * calendar selection.
     */
    private String intentDate = "";
    /**
     * Rows of the second grid, created in initAdapters. Only index 0 ever receives a server count
     * (the normal figure of noSchedulingCount); the other rows keep "0".
     */
    private List<OrderRecordBean> noSchedulingList;


    /**
     * Posts company id, project code and intentDate to the department statistics endpoint with a
     * loader. On success it shows the container and copies the first details entry into the grid
     * rows and the circle. On failure or error it hides the container and toasts if an activity is
     * still attached.
     */
    private void loadStatistics() {
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("date", intentDate)
                .url(ApiUrls.DEPARTMENT_ATTENDANCE_STATISTICS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        AttendanceStatBean attendanceStatBean = JsonUtils.json2bean(data, AttendanceStatBean.class);
                        boolean hasDetails = attendanceStatBean.getData() != null
                                && attendanceStatBean.getData().getDetails() != null
                                && !attendanceStatBean.getData().getDetails().isEmpty();
                        // The reply can arrive after the views were unbound, so the container is
                        // touched only while the binding still exists.
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
                        }
                        // Missing data, null details or an empty details list all return here. The
                        // container is hidden so counts from an earlier date are not shown.
                        if (attendanceStatBean.getData() == null) {
                            return;
                        }

                        if (attendanceStatBean.getData().getDetails() == null) {
                            return;
                        }

                        if (attendanceStatBean.getData().getDetails().isEmpty()) {
                            return;
                        }

                        // Counts are matched to rows by position, so reordering the
                        // department_commuting array changes which label shows which number. Rows
                        // past index 2 keep their value.
                        for (int i = 0; i < commutingList.size(); i++) {
                            OrderRecordBean recordBean = commutingList.get(i);
                            switch (i) {
                                case 0:
                                    recordBean.setRecordCount(String.valueOf(attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getBeLate()));
                                    break;
                                case 1:
                                    recordBean.setRecordCount(String.valueOf(attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getLeaveEEarly()));
                                    break;
                                case 2:
                                    recordBean.setRecordCount(String
                                            .valueOf(attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getAbsenteeism()));
                                    break;
                                default:
                                    break;
                            }
                        }

                        for (int i = 0; i < noSchedulingList.size(); i++) {
                            OrderRecordBean recordBean = noSchedulingList.get(i);
                            switch (i) {
                                case 0:
                                    recordBean.setRecordCount(String.valueOf(attendanceStatBean.getData().getDetails().get(0).getNoSchedulingCount().getNormal()));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Both adapters wrap the very lists just mutated, so a full data-set
                        // refresh is enough to redraw the new counts.
                        noSchedulingAdapter.notifyDataSetChanged();
                        exceptionPunchAdapter.notifyDataSetChanged();
                        // Adds the late, early-leave and absence counts, with absence cast to int.
                        // For example, 2 late + 1 early + 3 absent gives 6, which the circle shows
                        // against the total punch-person count.
                        int successCount = attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getBeLate() +
                                attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getLeaveEEarly() +
                                (int) attendanceStatBean.getData().getDetails().get(0).getPunchExpPersonCountVO().getAbsenteeism();
                        int totalCount = attendanceStatBean.getData().getDetails().get(0).getPunchPersonCount();
                        // The total is passed first and the summed exception count second.
                        if (circlePercentView != null) {
                            circlePercentView.setText(String.valueOf(totalCount), String.valueOf(successCount));
                        }

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Hiding the container keeps stale counts from earlier dates from being
                        // shown after a failed request.
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(View.GONE);
                        }
                        // Without an attached activity there is nothing to toast on, so the
                        // message is dropped.
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(View.GONE);
                        }
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Fills each grid from its string-array resource with every count set to "0", then attaches a
     * three-column GridLayoutManager and an ExceptionPunchAdapter over that list. This must run
     * before loadStatistics, whose callback iterates these lists and notifies both adapters.
     */
    private void initAdapters() {
        commutingList.clear();
        String[] commutingString = getResources().getStringArray(R.array.department_commuting);
        for (String s : commutingString) {
            OrderRecordBean recordBean = new OrderRecordBean();
            recordBean.setRecordName(s);
            recordBean.setRecordCount("0");
            commutingList.add(recordBean);
        }
        GridLayoutManager commutingManager = new GridLayoutManager(getContext(), 3);
        rvCommuting.setLayoutManager(commutingManager);
        exceptionPunchAdapter = new ExceptionPunchAdapter(getContext(), commutingList);
        rvCommuting.setAdapter(exceptionPunchAdapter);

        noSchedulingList = new ArrayList<>();
        String[] noSchedulingStrings = getResources().getStringArray(R.array.no_scheduling);

        for (String string : noSchedulingStrings) {
            OrderRecordBean recordBean = new OrderRecordBean();
            recordBean.setRecordName(string);
            recordBean.setRecordCount("0");
            noSchedulingList.add(recordBean);
        }

        GridLayoutManager schedulingManager = new GridLayoutManager(getContext(), 3);
        rvNoScheduling.setLayoutManager(schedulingManager);
        noSchedulingAdapter = new ExceptionPunchAdapter(getContext(), noSchedulingList);
        rvNoScheduling.setAdapter(noSchedulingAdapter);
    }

    /**
     * Rewrites the header as the year, the year character, the month number and the month
     * character. Called on every month swipe of the calendar.
     */
    private void updateDateText(int year, int month){
        String date = year + "年" + month + "月";
        tvDate.setText(date);
    }

    /**
     * Both title views open CommutingDetailFragment with the current intentDate, passing mode 1
     * for overtime and 2 for outside. Month swipes only update the header, and picking a day
     * recomputes intentDate and reloads.
     */
    private void bindListeners(){
        tvOvertime.setOnClickListener(v -> {
            // The detail screen is started through the grandparent fragment, cast to
            // BaseBottomFragment; if either ancestor is missing the tap does nothing.
            if (getParentFragment() == null) return;
            if (getParentFragment().getParentFragment() == null) return;
            ((BaseBottomFragment)getParentFragment().getParentFragment()).startBrotherFragment(CommutingDetailFragment.newInstance(1, intentDate));

        });

        tvOutside.setOnClickListener(v -> {
            if (getParentFragment() == null) return;
            if (getParentFragment().getParentFragment() == null) return;
            ((BaseBottomFragment)getParentFragment().getParentFragment()).startBrotherFragment(CommutingDetailFragment.newInstance(2, intentDate));

        });

        // Swiping months changes only the header text; data reloads only when a day is selected.
        calendarView.setOnMonthChangeListener((year, month) -> updateDateText(year, month));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // Built the same way as in onBindView, so the server and the detail screens always
                // receive one date format.
                intentDate = year + "-" + ClickUtils.getDisPlayNumber(month) + "-" + ClickUtils.getDisPlayNumber(day);
                loadStatistics();
            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // The calendar's current date becomes the initial selection and request date.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        calendarView.getCurWeek();
        intentDate = year + "-" + ClickUtils.getDisPlayNumber(month )+ "-" + ClickUtils.getDisPlayNumber(day);
        tvDate.setText(year + "年" + month + "月");
        // The listeners are bound only after the first load, so this scroll cannot start a second
        // request through onCalendarSelect.
        calendarView.scrollToCalendar(year, month, day);

        // Order matters: the lists and adapters must exist before the first response arrives, and
        // the listeners come last.
        initAdapters();
        loadStatistics();
        bindListeners();
    }

    /**
     * RxBus handler for code 46; it reloads for whatever date is currently selected.
     */
    @Subscribe(code = 46)
    public void refresh(){
        loadStatistics();
    }

    @Override
    public Object setLayout() {
        // Layout holding the calendar, both grids, the circle and the title views bound above.
        return R.layout.fragment_commuting;
    }
}
