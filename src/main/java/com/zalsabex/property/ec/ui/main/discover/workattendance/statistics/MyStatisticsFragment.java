/*
 * Shows one person's monthly attendance statistics and lets the user drill into the records behind
 * each count. onCreate reads the arguments. onBindView then sets the current year and month, fills
 * the display lists with zero counts, builds the recycler views and adapters, and attaches
 * listeners, in that order. It fires two requests for the month held in intentDate: one overwrites
 * the counts by position, and the other sorts daily punch records into per-category lists that the
 * grid click handlers pass to PunchRecordsFragment. Picking a month, or receiving bus event 47,
 * repeats both requests.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.BaseBottomFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.MonthPagerHelper;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ExceptionPunchAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.MonthAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MonthItem;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.StatisticsResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.OrderRecordAdapter;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.calendar.LinearLayoutPagerManager;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.PunchPlanBean;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyStatisticsFragment extends TyjDelegate {

    private static final String TAG = "MonthlyReportFragment";
    @BindView(R2.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R2.id.rv_commuting)
    RecyclerView rvCommuting;
    @BindView(R2.id.rv_overtime)
    RecyclerView rvOvertime;
    @BindView(R2.id.rv_holiday)
    RecyclerView rvHoliday;
    @BindView(R2.id.rv_no_scheduling)
    RecyclerView rvNoScheduling;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    private MonthAdapter monthlyAdapter;
    /**
     * Backing list for the horizontal month strip; initLists fills it with the month names
     * repeated many times so the strip can scroll a long way in either direction.
     */
    private List<MonthItem> monthList = new ArrayList<>();
    /**
     * Grid rows for the commuting statistics. loadPunchStatistics updates entries by index 0 to 5,
     * so the order of R.array.commuting must match the switch in that method and the click handler
     * in setListeners.
     */
    private List<OrderRecordBean> commutingList = new ArrayList<>();
    private List<OrderRecordBean> noSchedulingList = new ArrayList<>();
    private List<OrderRecordBean> overtimeList = new ArrayList<>();
    /**
     * Starts with the names from R.array.holiday at count "0". A non-empty holiday list from the
     * server replaces it entirely with server-supplied names and totals.
     */
    private List<OrderRecordBean> holidayList = new ArrayList<>();
    /**
     * Placeholder values; onBindView overwrites both from the device calendar before any list or
     * request uses them.
     */
    private int currentMonth = 1;
    private int currentYear = 2000;
    /**
     * Value sent as queryTime by both requests: the selected year, a dash, then the month number
     * passed through ClickUtils.getDisPlayNumber.
     */
    private String intentDate = "";
    /**
     * Year currently shown in tvDate. The month strip's page listener changes it, and the month
     * click handler combines it with the tapped month.
     */
    private String clickYear = "";
    private String userId;
    /**
     * When 1, the screen sets its own title and opens detail screens with start(). Any other value
     * routes navigation through the grandparent BaseBottomFragment.
     */
    private int type;
    private String staffId;
    private ExceptionPunchAdapter exceptionPunchAdapter;
    private OrderRecordAdapter holidayAdapter;
    private ExceptionPunchAdapter noSchedulingAdapter;
    private OrderRecordAdapter overTimeAdapter;
    private String userCode;
    private String departmentId;

    /**
     * 统计
     */
    private void loadPunchStatistics() {
        // Without a staff id no statistics request is sent, and the grids keep whatever counts
        // they already show.
        if (TextUtils.isEmpty(staffId)) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("queryTime", intentDate)
                .params("staffId", staffId)
                .url(ApiUrls.PUNCH_STATISTICS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        StatisticsResponse statisticsResponse = JsonUtils.json2bean(response, StatisticsResponse.class);
                        StatisticsResponse.StatisticsData data = statisticsResponse.getData();
                        if (data != null) {
                            StatisticsResponse.StatisticsData.PunchExpStats punchExp = data.getPunchExp();
                            if (punchExp != null) {
                                // The response fields are mapped onto the pre-built rows by
                                // position: 0 total punches, 1 late, 2 early leave, 3 absenteeism,
                                // 4 the position count, 5 the appeal total. If the resource array
                                // is shorter, the later fields are never shown.
                                for (int i = 0; i < commutingList.size(); i++) {
                                    OrderRecordBean bean = commutingList.get(i);
                                    switch (i) {
                                        case 0:
                                            bean.setRecordCount(String.valueOf(data.getPunchTotal()));
                                            break;
                                        case 1:
                                            bean.setRecordCount(String.valueOf(data.getPunchExp().getBeLate()));
                                            break;
                                        case 2:
                                            bean.setRecordCount(String.valueOf(data.getPunchExp().getLeaveEarly()));
                                            break;
                                        case 3:
                                            String scheduledHoursTotal1 = String.valueOf(data.getPunchExp().getAbsenteeism());
                                            // The absenteeism value prints with a decimal point,
                                            // so an exact zero would read "0.0". Only that case is
                                            // rewritten to "0"; a value such as 1.5 stays "1.5".
                                            if (scheduledHoursTotal1.equals("0.0")) {
                                                scheduledHoursTotal1 = "0";
                                            }
                                            bean.setRecordCount(scheduledHoursTotal1);
                                            break;
                                        case 4:
                                            bean.setRecordCount(String.valueOf(data.getPunchExp().getPosition()));
                                            break;
                                        case 5:
                                            StatisticsResponse.StatisticsData.AppealStats appeal = data.getAppeal();
                                            if (appeal != null) {
                                                // Shows the four appeal counts summed, e.g. 1
                                                // absenteeism + 2 late + 0 early + 1 position gives
                                                // "4". If appeal is null, the row keeps its previous
                                                // count.
                                                bean.setRecordCount((String.valueOf(appeal.getAbsenteeismAppeal() + appeal.getBeLateAppeal() + appeal.getLeaveEarlyAppeal() + appeal.getPositionAppeal())));
                                            }
                                            break;
                                    }
                                }
                                // Only the commuting adapter is refreshed here; each other section
                                // below refreshes its own adapter after it is updated.
                                exceptionPunchAdapter.notifyDataSetChanged();
                            }

                            if (statisticsResponse.getData().getWorkOvertime() != null) {
                                for (int i = 0; i < overtimeList.size(); i++) {
                                    OrderRecordBean bean = overtimeList.get(i);
                                    switch (i) {
                                        case 0:
                                            bean.setRecordCount(String.valueOf(statisticsResponse.getData().getWorkOvertime().getWorkDay()));
                                            break;
                                        case 1:
                                            bean.setRecordCount(String.valueOf(statisticsResponse.getData().getWorkOvertime().getOffDay()));
                                            break;
                                        case 2:
                                            bean.setRecordCount(String.valueOf(statisticsResponse.getData().getWorkOvertime().getHoliday()));
                                            break;
                                    }
                                }
                                overTimeAdapter.notifyDataSetChanged();
                            }
                            List<StatisticsResponse.StatisticsData.HolidayStats> holidays = statisticsResponse.getData().getHolidays();
                            // An empty or missing holiday list leaves the earlier rows untouched,
                            // whether those are the resource defaults or a previous month's server
                            // rows.
                            if (holidays != null && holidays.size() > 0) {
                                holidayList.clear();
                                for (int i = 0; i < holidays.size(); i++) {
                                    OrderRecordBean bean = new OrderRecordBean();
                                    bean.setRecordCount(holidays.get(i).getHolidayTotal());
                                    bean.setRecordName(holidays.get(i).getHolidayName());
                                    holidayList.add(bean);
                                }
                                holidayAdapter.notifyDataSetChanged();
                            }

                            if (statisticsResponse.getData().getNoScheduling() != null) {
                                // Only row 0 of the no-scheduling section gets a value from the
                                // response; any further rows from R.array.no_scheduling keep count
                                // "0".
                                for (int i = 0; i < noSchedulingList.size(); i++) {
                                    OrderRecordBean bean = noSchedulingList.get(i);
                                    switch (i) {
                                        case 0:
                                            bean.setRecordCount(String.valueOf(statisticsResponse.getData().getNoScheduling().getNormal()));
                                            break;
                                    }
                                }
                                noSchedulingAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The callback can arrive after the fragment's view is gone, so the
                        // message is shown only while a view exists to anchor it.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }
            }
        })
                .build()
                .post(false);
    }

    /**
     * 日历
     */
    private void loadPunchPlans() {
        // The calendar request depends on userId, not staffId, so either request can run without
        // the other.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("queryTime", intentDate)
                .params("userId", userId)
                .url(ApiUrls.PUNCH_PLAN)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PunchPlanBean result = JsonUtils.json2bean(response, PunchPlanBean.class);
                        if (result != null) {
                            List<PunchPlanBean.DataBean> data = result.getData();
                            // All six buckets are emptied before they are refilled. The click
                            // handlers in setListeners pass these same list objects to
                            // PunchRecordsFragment.newInstance, and a month change should not
                            // carry over the previous month's records.
                            normalList.clear();
                            absenteeismList.clear();
                            beLateList.clear();
                            leaveEarlyList.clear();
                            positionList.clear();
                            noScheduleList.clear();
                            if (data != null && !data.isEmpty()) {
                                for (PunchPlanBean.DataBean dataBean : data) {
                                    int punchResultId = dataBean.getPunchResultId();//考勤结果
                                    int planPunchType = dataBean. getPlanPunchType();//排班类型   3休息（不打卡）
                                    // A record of schedule type 3 never goes into a result bucket,
                                    // whatever its result id. Result ids other than 0, 1, 2, 3 and
                                    // 6 land in no bucket.
                                    if (punchResultId == 0 && planPunchType != 3) {//旷工
                                        absenteeismList.add(dataBean);
                                    }
                                    if (punchResultId == 1 && planPunchType != 3) {//正常
                                        normalList.add(dataBean);
                                    }
                                    if (punchResultId == 2 && planPunchType != 3) {//迟到
                                        beLateList.add(dataBean);
                                    }
                                    if (punchResultId == 3 && planPunchType != 3) {//早退
                                        leaveEarlyList.add(dataBean);
                                    }
                                    if (punchResultId == 6&& planPunchType != 3 ) {//班次外打卡
                                        positionList.add(dataBean);
                                    }

                                    // Every schedule type 3 record goes here, independent of its
                                    // punch result.
                                    if (planPunchType == 3) {//无排班
                                        noScheduleList.add(dataBean);
                                    }

                                }
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }
            }
        })
                .build()
                .post(true);
    }


    /**
     * Must run before initRecyclerViews, because the adapters are built over these lists. It runs
     * once per onBindView, and each run empties the lists before refilling them.
     */
    private void initLists() {
        monthList.clear();
        commutingList.clear();
        noSchedulingList.clear();
        overtimeList.clear();
        holidayList.clear();
        String[] month = getResources().getStringArray(R.array.month);
        // Both branches below yield month[i % month.length]. With a 12-entry array this builds
        // 1200 items, i.e. 100 copies of the year.
        for (int i = 0; i < month.length * 100; i++) {
            MonthItem item = new MonthItem();
            if (i > month.length - 1) {
                item.setName(month[i % month.length]);
            } else {
                item.setName(month[i]);
            }
            // Only the middle copy can be selected. With 12 months the middle copy spans indices
            // 600 to 611, so for currentMonth 3 only index 602 is marked.
            item.setSelected(i >= month.length * 100 / 2 && i < month.length * 100 / 2 + month.length && (i) % month.length + 1 == currentMonth);
            monthList.add(item);
        }

        String[] attendanceException = getResources().getStringArray(R.array.commuting);
        for (String s : attendanceException) {
            OrderRecordBean bean = new OrderRecordBean();
            bean.setRecordName(s);
            bean.setRecordCount("0");
            commutingList.add(bean);
        }
        String[] noexceptioSchedulingn = getResources().getStringArray(R.array.no_scheduling);
        for (String s : noexceptioSchedulingn) {
            OrderRecordBean bean = new OrderRecordBean();
            bean.setRecordName(s);
            bean.setRecordCount("0");
            noSchedulingList.add(bean);
        }
        String[] custom = getResources().getStringArray(R.array.overtime);
        for (String s : custom) {
            OrderRecordBean bean = new OrderRecordBean();
            bean.setRecordName(s);
            bean.setRecordCount("0");
            overtimeList.add(bean);
        }

        String[] holidays = getResources().getStringArray(R.array.holiday);
        for (String custo : holidays) {
            OrderRecordBean bean = new OrderRecordBean();
            bean.setRecordName(custo);
            bean.setRecordCount("0");
            holidayList.add(bean);
        }
    }

    private void initRecyclerViews() {
        // Horizontal pager-style layout manager; the month strip is also driven by
        // MonthPagerHelper below.
        LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(getContext(), LinearLayout.HORIZONTAL, false, 6);
        MonthPagerHelper helper = new MonthPagerHelper();
        rvMonth.setLayoutManager(linearLayoutPagerManager);
        monthlyAdapter = new MonthAdapter(getContext(), monthList);
        rvMonth.setAdapter(monthlyAdapter);
        // The first half of the year starts the strip at the middle copy. The second half starts
        // it six items later and passes one extra screen width. With 1200 items and a 1080 px
        // screen the two widths are 108000 and 109080, and the scroll targets are 600 and 606.
        if (currentMonth < 7) {
            helper.setUpRecycleView(rvMonth, monthList.size() / 12 * getDisplayMetrics(getActivity()).widthPixels);
            rvMonth.scrollToPosition(monthList.size() / 2);
        } else {
            helper.setUpRecycleView(rvMonth, monthList.size() / 12 * getDisplayMetrics(getActivity()).widthPixels + getDisplayMetrics(getActivity()).widthPixels);
            rvMonth.scrollToPosition(monthList.size() / 2 + 6);
        }
        helper.setOnPageChangeListener(new MonthPagerHelper.PageChangeListener() {
            @Override
            public void onPageChange(int position) {
                int i = 0;
                // Maps a page position to a year offset using integer division, which truncates
                // toward zero. Position 100 gives 0, 102 gives +1, 98 gives (98-101)/2 = -1 and 97
                // gives -2.
                if (position < 100) {
                    i = (position - 101) / 2;
                } else {
                    i = (position - 100) / 2;
                }
                // Only the label and clickYear change here; nothing is reloaded until a month is
                // tapped.
                clickYear = currentYear + i + "";
                tvDate.setText(clickYear + "年");
            }
        });

        // The four statistics sections all use three-column grids. Only the commuting and
        // no-scheduling sections get ExceptionPunchAdapter, which is the adapter type setListeners
        // attaches click handlers to.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        rvCommuting.setLayoutManager(linearLayoutManager);
        exceptionPunchAdapter = new ExceptionPunchAdapter(getContext(), commutingList);
        rvCommuting.setAdapter(exceptionPunchAdapter);

        GridLayoutManager overTimeLayoutManager = new GridLayoutManager(getContext(), 3);
        rvOvertime.setLayoutManager(overTimeLayoutManager);
        overTimeAdapter = new OrderRecordAdapter(overtimeList);
        rvOvertime.setAdapter(overTimeAdapter);

        GridLayoutManager holidayLayoutManager = new GridLayoutManager(getContext(), 3);
        rvHoliday.setLayoutManager(holidayLayoutManager);
        holidayAdapter = new OrderRecordAdapter(holidayList);
        rvHoliday.setAdapter(holidayAdapter);

        GridLayoutManager noSchedulingLayoutManager = new GridLayoutManager(getContext(), 3);
        rvNoScheduling.setLayoutManager(noSchedulingLayoutManager);
        noSchedulingAdapter = new ExceptionPunchAdapter(getContext(), noSchedulingList);
        rvNoScheduling.setAdapter(noSchedulingAdapter);
    }
    /**
     * Per-category punch records filled by loadPunchPlans and handed to the detail screen on a
     * grid click. Until that request succeeds they are empty.
     */
    private List<PunchPlanBean.DataBean> normalList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> beLateList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> leaveEarlyList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> absenteeismList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> positionList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> noScheduleList = new ArrayList<>();

    private void setListeners() {


        // monthlyAdapter is checked for null, but the two adapters below are used directly, so
        // this method must run after initRecyclerViews.
        if (monthlyAdapter != null) {
            monthlyAdapter.setOnItemClickListener(new MonthAdapter.MonthItemClickListener() {

                @Override
                public void onItemClicked(View view, int position) {
                    String month = monthList.get(position).getName();
                    // Drops the last character of the month label and parses the rest as an int,
                    // e.g. a label of "3" followed by one suffix character becomes 3. A label that
                    // does not end in exactly one non-digit suffix would throw
                    // NumberFormatException here.
                    int m = Integer.parseInt(month.substring(0, month.length() - 1));
                    intentDate = clickYear + "-" + ClickUtils.getDisPlayNumber(m);

                    // Both requests use the intentDate just set, so the statistics and the
                    // drill-down lists always describe the same month.
                    loadPunchStatistics();
                    loadPunchPlans();
                }
            });
        }
        exceptionPunchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Grid positions 0 to 4 open PunchRecordsFragment with that position and the matching
            // bucket. Position 5 opens the complaint screen for userCode and departmentId instead
            // of a record list.
            if (type == 1) {
                switch (position) {
                    case 0:
                        start(PunchRecordsFragment.newInstance(position, normalList));
                        break;
                    case 1:
                        start(PunchRecordsFragment.newInstance(position, beLateList));
                        break;
                    case 2:
                        start(PunchRecordsFragment.newInstance(position, leaveEarlyList));
                        break;
                    case 3:
                        start(PunchRecordsFragment.newInstance(position, absenteeismList));
                        break;
                    case 4:
                        start(PunchRecordsFragment.newInstance(position, positionList));
                        break;

                    case 5:
                        start(ExpComplaintFragment.newInstance(userCode, departmentId));
                        break;
                }

            } else {
                // When embedded, the detail screen is started from the grandparent, which is cast
                // to BaseBottomFragment. If either ancestor is missing, the tap does nothing.
                if (getParentFragment() == null) {
                    return;
                }
                if (getParentFragment().getParentFragment() == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(position, normalList));
                        break;
                    case 1:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(position, beLateList));
                        break;
                    case 2:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(position, leaveEarlyList));
                        break;
                    case 3:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(position, absenteeismList));
                        break;
                    case 4:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(position, positionList));
                        break;

                    case 5:
                        ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(ExpComplaintFragment.newInstance(userCode,departmentId));
                        break;
                }

            }
        });
        noSchedulingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (type == 1) {
                // Every no-scheduling cell passes 5 as the first argument, whichever cell was
                // tapped.
                start(PunchRecordsFragment.newInstance(5, noScheduleList));
            } else {
                if (getParentFragment() == null) {
                    return;
                }
                if (getParentFragment().getParentFragment() == null) {
                    return;
                }
                ((BaseBottomFragment) getParentFragment().getParentFragment()).startBrotherFragment(PunchRecordsFragment.newInstance(5, noScheduleList));
            }

        });
    }


    /**
     * The keys written here are the ones onCreate reads back; changing one side without the other
     * leaves the field at its default (0 or null).
     */
    public static MyStatisticsFragment newInstance(int type, String userId, String staffId,String userCode,String departmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_TYPE_MY_STAT", type);
        bundle.putString("USER_ID", userId);
        bundle.putString("STAFF_ID", staffId);

        bundle.putString("USER_CODE", userCode);
        bundle.putString("DEPARTMENT_ID", departmentId);
        MyStatisticsFragment fragment = new MyStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Only type 1 gets its own title bar with a back action.
        if (type == 1) {
            setTitle("考勤").setTitleLeft();
        }
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 value used for selection
        // and for intentDate.
        currentMonth = instance.get(Calendar.MONTH) + 1;
        intentDate = currentYear + "-" + ClickUtils.getDisPlayNumber(currentMonth);
        clickYear = currentYear + "";
        tvDate.setText(currentYear + "年");

        // Order matters: the lists must exist before the adapters are built, and the adapters must
        // exist before listeners are attached to them.
        initLists();
        initRecyclerViews();
        setListeners();

        loadPunchStatistics();
        loadPunchPlans();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Runs before onBindView, so type, userId and staffId are set before the first
            // requests. Without arguments, type stays 0 and the ids stay null, and both loads
            // return early.
            type = arguments.getInt("INTENT_TYPE_MY_STAT");
            userId = arguments.getString("USER_ID");
            staffId = arguments.getString("STAFF_ID");

            userCode = arguments.getString("USER_CODE");
            departmentId = arguments.getString("DEPARTMENT_ID");
        }
    }

    /**
     * Reloads both requests for the month last chosen, without touching the month strip or the
     * year label.
     */
    @Subscribe(code = 47)
    public void refresh() {
        loadPunchStatistics();
        loadPunchPlans();
    }

    /**
     * getRealMetrics reports the full display size, including areas taken by system bars.
     * initRecyclerViews uses widthPixels to size the month strip.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_statistics;
    }

}
