/*
 * Shows one staff member's monthly calendar together with two lists for the selected day:
 * scheduled posts and duty posts. On view binding it sets the current year, month and day,
 * attaches adapters to two shared post lists, wires the listeners and loads the schedule. A
 * successful schedule load marks calendar days with shift text, refreshes the schedule list and
 * then requests duty data, so duty always loads after schedule. Selecting a day only re-filters
 * the cached month data, while changing month rebuilds the query month and reloads both requests.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ShiftAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MySchedulingBean;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合统计
 * Summary statistics
 */
public class SynthesizeFragment extends TyjDelegate {

    /**
     * Injected by SynthesizeFragment_ViewBinding, so these views are null until binding has run
     * and must not be touched earlier.
     */
    @BindView(R2.id.calendarView)
    CalendarView calendarView;

    @BindView(R2.id.tv_date)
    TextView tvDate;

    //上班
    @BindView(R2.id.rv_duty)
    RecyclerView rvDuty;
    //排班
    @BindView(R2.id.rv_scheduling)
    RecyclerView rvSchedule;
    //按钮
    @BindView(R2.id.tv_change)
    TextView tvChange;


    /**
     * Indexed directly by Calendar.getWeek() in onCalendarSelect, so index 0 must stay the first
     * weekday label.
     */
    private String[] weekStr = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * year and month follow the month the calendar shows; selectDay is the day-of-month compared
     * with DataBean.getDate() when filtering both lists.
     */
    private int year;
    private int month;
    private int selectDay;
    private String dateValue;
    /**
     * Read from the fragment arguments in onCreate; loadDuty does nothing while it is empty.
     */
    private String staffId;

    /**
     * Month sent as the "date" parameter: year, a hyphen, then the month as formatted by
     * ClickUtils.getDisPlayNumber.
     */
    String queryDate = "";

    /**
     * Whole-month responses kept in memory so a day click can re-filter without another request.
     */
    List<MySchedulingBean.DataBean> scheduleData = new ArrayList<>();
    List<MySchedulingBean.DataBean> dutyData = new ArrayList<>();
    //排班
    private ShiftAdapter mySchedulingItemAdapter;
    private ShiftAdapter myDutyAdapter;
    /**
     * The same list instances are handed to the adapters, so refresh methods clear and refill them
     * in place; reassigning them would detach the adapters.
     */
    private List<MySchedulingBean.DataBean.PostDateBean> schedulePostDateBeanList = new ArrayList<>();
    private List<MySchedulingBean.DataBean.PostDateBean> dutyPostDateBeanList = new ArrayList<>();

    /**
     * Toggles the button between moving one month forward and one month back, so the user only
     * alternates between two adjacent months.
     */
    private boolean isNext = true;

    /**
     * The staff id travels in the arguments under "STAFF_ID" and is read back in onCreate.
     */
    public static SynthesizeFragment newInstance(String staffId) {
        Bundle bundle = new Bundle();
        bundle.putString("STAFF_ID", staffId);
        SynthesizeFragment fragment = new SynthesizeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_synthesize;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initDate must run before loadSchedule so queryDate and selectDay are set, and
        // initRecyclerViews must run before it because the success callback calls refreshSchedule,
        // which uses the adapter.
        initDate();
        initRecyclerViews();

        bindListeners();
        loadSchedule();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments staffId stays null, and loadDuty then returns early.
        Bundle arguments = getArguments();
        if (arguments != null) {
            staffId = arguments.getString("STAFF_ID");
        }
    }

    //----------------------排班---------------------
    private void loadSchedule() {
        final String requestDate = queryDate;
        HttpRequest.builder()
                .loader(getContext())
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("date", queryDate)
                .params("staffId", staffId)
                .url(ApiUrls.SCHEDULE_URL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!requestDate.equals(queryDate)) {
                            return;
                        }
                        // A parse result or data list that is null leaves scheduleData empty
                        // instead of failing.
                        MySchedulingBean mySchedulingBean = JsonUtils.json2bean(data, MySchedulingBean.class);
                        scheduleData.clear();
                        if (mySchedulingBean != null && mySchedulingBean.getData() != null) {
                            scheduleData.addAll(mySchedulingBean.getData());
                        }

                        // Calendar marks are added before the list refresh; both read the same
                        // scheduleData.
                        addSchemes(scheduleData);

                        refreshSchedule();
                        // Duty is requested only after the schedule callback; a network failure
                        // shows a toast and skips the duty request.
                        loadDuty();

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        //如果排班接口没有数据，那么也要走上班接口
                        loadDuty();
                    }
                })
                .build()
                .post(true);
    }


    //--------------------上班---------------------
    private void loadDuty() {
        // With no staff id the duty list keeps its previous contents.
        if (TextUtils.isEmpty(staffId)) {
            return;
        }
        final String requestDate = queryDate;
        HttpRequest.builder()
                .loader(getContext())
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("staffId", AppProfileUtil.getCustomAppProfile(ProfileKey.staffId.name()))
                .params("date", queryDate)
                .params("staffId", staffId)
                .url(ApiUrls.DUTY_URL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!requestDate.equals(queryDate)) {
                            return;
                        }
                        // Same parse and null handling as the schedule response, but into
                        // dutyData.
                        MySchedulingBean mySchedulingBean = JsonUtils.json2bean(data, MySchedulingBean.class);
                        dutyData.clear();
                        if (mySchedulingBean != null && mySchedulingBean.getData() != null) {
                            dutyData.addAll(mySchedulingBean.getData());
                        }
                        refreshDuty();
                    }

                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String errCode, String errMsg) {

                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), errMsg);
                        }
                    }
                })
                .build()
                .post(true);

    }

    /**
     * Gathers the post entries of every DataBean whose date equals selectDay into the adapter's
     * list; if several entries share that day, their posts are appended together.
     */
    private void refreshSchedule() {
        schedulePostDateBeanList.clear();

        List<String> shifts = new ArrayList<>();
        if (scheduleData != null && scheduleData.size() > 0) {
            for (int i = 0; i < scheduleData.size(); i++) {
                if (scheduleData.get(i).getDate() == selectDay) {
                    if (scheduleData.get(i).getPostDate() != null) {
                        schedulePostDateBeanList.addAll(scheduleData.get(i).getPostDate());
                    }
                    if (schedulePostDateBeanList.size() > 0) {
                        for (int j = 0; j < schedulePostDateBeanList.size(); j++) {
                            String shiftName = TextUtils.isEmpty(schedulePostDateBeanList.get(j).getPostName()) ? "" : schedulePostDateBeanList.get(j).getPostName() + "：";
                            StringBuilder stringBuilder = new StringBuilder(shiftName);
                            if (schedulePostDateBeanList.get(j).getShift() != null) {
                                if (schedulePostDateBeanList.get(j).getShift().size() > 0) {
                                    for (int m = 0; m < schedulePostDateBeanList.get(j).getShift().size(); m++) {
                                        stringBuilder.append(schedulePostDateBeanList.get(j).getShift().get(m));
                                    }
                                }

                                shifts.add(stringBuilder.toString());
                            }
                        }
                    }

                }
            }
        }

        // Needed because the adapter's backing list was changed in place.
        mySchedulingItemAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors refreshSchedule for dutyData and the duty adapter.
     */
    private void refreshDuty() {
        //数据量   上班
        dutyPostDateBeanList.clear();

        List<String> shifts = new ArrayList<>();
        if (dutyData != null && dutyData.size() > 0) {
            for (int i = 0; i < dutyData.size(); i++) {
                if (dutyData.get(i).getDate() == selectDay) {
                    if (dutyData.get(i).getPostDate() != null) {
                        dutyPostDateBeanList.addAll(dutyData.get(i).getPostDate());
                    }
                    if (dutyPostDateBeanList.size() > 0) {
                        for (int j = 0; j < dutyPostDateBeanList.size(); j++) {
                            String shiftName = TextUtils.isEmpty(dutyPostDateBeanList.get(j).getPostName()) ? "" : dutyPostDateBeanList.get(j).getPostName() + "：";
                            StringBuilder stringBuilder = new StringBuilder(shiftName);
                            if (dutyPostDateBeanList.get(j).getShift() != null) {
                                if (dutyPostDateBeanList.get(j).getShift().size() > 0) {
                                    for (int m = 0; m < dutyPostDateBeanList.get(j).getShift().size(); m++) {
                                        stringBuilder.append(dutyPostDateBeanList.get(j).getShift().get(m));
                                    }
                                }

                                shifts.add(stringBuilder.toString());
                            }
                        }
                    }

                }
            }
        }

        myDutyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a Calendar for one day carrying the colour and scheme text; addSchemes calls it twice
     * per day, once with full text for the map key and once with shortened text for the value.
     */
    private Calendar createScheme(int year, int month, int currentDay, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(currentDay);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }


    private void initDate() {
        // Seeds the fields from the calendar view's current date, so the first load covers the
        // current month and the current day.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        int currentDay = calendarView.getCurDay();
        int week = calendarView.getCurWeek();
        queryDate = year + "-" + ClickUtils.getDisPlayNumber(month);
        selectDay = calendarView.getCurDay();
        tvDate.setText(year + "年" + month + "月");
        dateValue = month + "月" + currentDay + "日";
        // 设置日期
        calendarView.scrollToCalendar(year, month, currentDay);
    }

    private void initRecyclerViews() {

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mySchedulingItemAdapter = new ShiftAdapter(getContext(), schedulePostDateBeanList);
        rvSchedule.setLayoutManager(linearLayoutManager);
        rvSchedule.setAdapter(mySchedulingItemAdapter);


        LinearLayoutManager linearLayoutManagerD = new LinearLayoutManager(getContext());
        myDutyAdapter = new ShiftAdapter(getContext(), dutyPostDateBeanList);
        rvDuty.setLayoutManager(linearLayoutManagerD);
        rvDuty.setAdapter(myDutyAdapter);
    }

    //-------------------------------日历控件布局操作---------------------------------

    private void addSchemes(List<MySchedulingBean.DataBean> items) {
        // Keyed by the toString() of the full-text Calendar, with the abbreviated-text Calendar as
        // the value that addSchemeDate draws on the day.
        Map<String, Calendar> map = new HashMap<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    // buildShiftText is evaluated three times per item with the same input, so all
                    // three calls return the same text.
                    int color = getStatusColor(buildShiftText(items.get(i)));
                    Calendar schemeKey = createScheme(year, month, items.get(i).getDate(), color, buildShiftText(items.get(i)));
                    Calendar schemeValue = createScheme(year, month, items.get(i).getDate(), color, abbreviate(buildShiftText(items.get(i))));
                    map.put(schemeKey.toString(), schemeValue);
                }

            }
            // When items is empty the calendar is not touched at all.
            if (calendarView != null) {
                calendarView.addSchemeDate(map);
            }

        }
    }

    /**
     * 获取当前日期的排班信息
     */
    private String buildShiftText(MySchedulingBean.DataBean mySchedulingBean) {
        String shiftStr = "";
        if (mySchedulingBean != null && calendarView != null && calendarView.getCurrentMonthCalendars() != null && calendarView.getCurrentMonthCalendars().size() > 0) {
            for (int j = 0; j < calendarView.getCurrentMonthCalendars().size(); j++) {
                if (mySchedulingBean.getDate() == calendarView.getCurrentMonthCalendars().get(j).getDay()
                        && mySchedulingBean.getPostDate() != null && mySchedulingBean.getPostDate().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int k = 0; k < mySchedulingBean.getPostDate().size(); k++) {
                        if (mySchedulingBean.getPostDate().get(k).getShift() != null && mySchedulingBean.getPostDate().get(k).getShift().size() > 0) {
                            for (int i = 0; i < mySchedulingBean.getPostDate().get(k).getShift().size(); i++) {
                                String value = mySchedulingBean.getPostDate().get(k).getShift().get(i);

                                if (value != null) {
                                    // leftIndex cuts the bracketed suffix; ido and idq check the
                                    // text built so far, io and iq check the incoming value.
                                    int leftIndex = value.indexOf("(");
                                    int ido = stringBuilder.indexOf("休");
                                    int idq = stringBuilder.indexOf("请假");
                                    int io = value.indexOf("休");
                                    int iq = value.indexOf("请假");

                                    // 已有休息或请假时不再重复追加
                                    if (!((ido != -1 && io != -1) || (idq != -1 && iq != -1))) {
                                        if (leftIndex != -1) {
                                            value = value.substring(0, leftIndex);
                                        }
                                        stringBuilder.append(value);
                                        if (i != (mySchedulingBean.getPostDate().get(k).getShift().size() - 1)) {
                                            stringBuilder.append(",");
                                        }
                                    }


                                }

                            }
                            if (k != (mySchedulingBean.getPostDate().size() - 1)) {
                                stringBuilder.append(",");
                            }
                            // Reassigned after each post with shifts, so the final value holds the
                            // text from all posts.
                            shiftStr = stringBuilder.toString();
                        }
                    }
                }
            }
        }

        // Only one trailing comma is removed, e.g. "A,B," becomes "A,B".
        if (!shiftStr.isEmpty()) {
            int index = shiftStr.lastIndexOf(",");
            if (index == (shiftStr.length() - 1)) {
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append(shiftStr.substring(0, index));
                stringBuilder1.append(shiftStr.substring(index + 1));
                shiftStr = stringBuilder1.toString();
            }

        }
        return shiftStr;
    }

    /**
     * Keeps at most five characters, e.g. "ABCDEFG" becomes "ABCDE..."; a null argument would
     * throw, but buildShiftText never returns null.
     */
    private String abbreviate(String str) {
        return str.length() > 5 ? (str.substring(0, 5) + "...") : str;
    }


    private void bindListeners() {
        // Only moves the calendar; the resulting month change triggers the reload through the
        // month listener.
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    tvChange.setText("上个月");
                    calendarView.scrollToNext();
                    isNext = false;
                } else {
                    tvChange.setText("下个月");
                    calendarView.scrollToPre();
                    isNext = true;
                }


            }
        });
        // 设置日期点击回调
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selecting a day makes no request; both lists are re-filtered from the cached
                // month data.
                dateValue = calendar.getMonth() + "月" + calendar.getDay() + "日 " + weekStr[calendar.getWeek()];
                selectDay = calendar.getDay();
                refreshSchedule();
                refreshDuty();
            }

        });

        // 设置月份改变
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year1, int month1) {

                // Updating year and month first matters because addSchemes stamps marks with these
                // fields once the reload returns.
                year = year1;
                month = month1;
                queryDate = year + "-" + ClickUtils.getDisPlayNumber(month1);
                tvDate.setText(year + "年" + month + "月");
                // Reloads schedule, which then chains the duty request for the new month.
                loadSchedule();

            }
        });

    }

    /**
     * 获取对应Color颜色
     */
    private int getStatusColor(String value) {
        if (getContext() != null) {
            int color = ResourcesCompat.getColor(getResources(), R.color.sort_text_color, null);
            if (value.contains("假")) {
                color = ResourcesCompat.getColor(getResources(), R.color.text_revise, null);
            } else if (value.contains("休")) {
                color = ResourcesCompat.getColor(getResources(), R.color.text_green, null);
            }

            return color;
        }
        return 0;
    }
}
