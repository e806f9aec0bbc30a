/*
 * Shows one staff member's monthly shift schedule on a calendar, plus a list of the posts and
 * shifts for the selected day. loadDutyData fetches the month named by yearMonth. On success it
 * stores the result in myDutyList, then updateSchemeMap writes short shift labels onto the
 * calendar days, and updateDayItems refills the list for selectDay. Month changes on the calendar
 * reload data, and picking a day only rebuilds the list from the stored month. postDateBeanList is
 * shared with the adapter, so it is changed in place and the adapter is then notified.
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
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.MySchedulingAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MySchedulingBean;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 考勤月度排班
 */
public class MyDutyFragment extends TyjDelegate {
    @BindView(R2.id.tv_change)
    TextView tvChange;
    @BindView(R2.id.tv_date)
    TextView tvDate;

    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.rv_item)
    RecyclerView rvItem;
    @BindView(R2.id.tv_date_value)
    TextView tvDateValue;


    /**
     * The year and month the calendar shows; they are used for the scheme dates and changed by the
     * month listener.
     */
    private int year;
    private int month;
    private String dateValue;                                                                       //日期展示
    private List<String> weekList;

    private String staffId;                                                                         //员工id
    /**
     * 月度排班
     */
    String yearMonth = "";
    /**
     * The last loaded month of schedule entries; selecting a day rebuilds the list from it without
     * a new request.
     */
    private List<MySchedulingBean.DataBean> myDutyList = new ArrayList<>();
    private MySchedulingAdapter mySchedulingItemAdapter;

    /**
     * The same list object is given to MySchedulingAdapter, so updateDayItems clears and refills
     * it rather than replacing it.
     */
    private List<MySchedulingBean.DataBean.PostDateBean> postDateBeanList = new ArrayList<>();              //子级每一天数据

    /**
     * 日期点标记
     */
    private Map<String, Calendar> map;
    /**
     * 选中的那一天
     */
    private int selectDay;
    private final int currentWeek = 1;
    private List<String> stringList = new ArrayList<>();
    /**
     * True while the month toggle's next tap should move forward one month; the toggle only
     * switches between two adjacent months.
     */
    private boolean isNext = true;


    /**
     * 创建Calendar标记
     */
    private Calendar createScheme(int year, int month, int day, int color, String scheme) {
        // Builds a calendar day with a main scheme text and color. It also always adds an empty
        // Scheme and two fixed green schemes labelled "假" and "节".
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);

        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }


    /**
     * The staff id travels in the arguments; onCreate restores it, and loadDutyData does nothing
     * while it is empty.
     */
    public static MyDutyFragment newInstance (String staffId) {
        final Bundle args = new Bundle();
        args.putString("STAFF_ID",staffId);
        final MyDutyFragment fragment = new MyDutyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 0：周日 1:周一 ... 6:周六
     */
    private String[] weekStr = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};


    /**
     * Picks a color from the label text. The default is sort_text_color, "假" gives text_revise and
     * "休" gives text_green. "假" is tested first, so "请假,休" gets text_revise. With no context it
     * returns 0.
     */
    private int getSchemeColor(String string) {
        if (getContext() != null) {
            int schemeColor = ResourcesCompat.getColor(getResources(), R.color.sort_text_color, null);
            if (string.contains("假")) {
                schemeColor = ResourcesCompat.getColor(getResources(), R.color.text_revise, null);
            } else if (string.contains("休")) {
                schemeColor = ResourcesCompat.getColor(getResources(), R.color.text_green, null);
            }
            return schemeColor;
        }
        return 0;
    }

    /**
     * 当天班次文本
     */
    private String buildShiftText(MySchedulingBean.DataBean dataBean) {
        // Stays empty unless dataBean's day number matches a day in the calendar's current month
        // and that day has posts with shifts.
        String testXs = "";
        if (dataBean != null && calendarView != null && calendarView.getCurrentMonthCalendars() != null &&
                !calendarView.getCurrentMonthCalendars().isEmpty()) {
            for (int i = 0; i < calendarView.getCurrentMonthCalendars().size(); i++) {
                if (dataBean.getDate() == (calendarView.getCurrentMonthCalendars().get(i).getDay())) {
                    if (dataBean.getPostDate() != null && dataBean.getPostDate().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < dataBean.getPostDate().size(); j++) {
                            if (dataBean.getPostDate().get(j).getShift() != null &&
                                    dataBean.getPostDate().get(j).getShift().size() > 0) {
                                for (int k = 0; k < dataBean.getPostDate().get(j).getShift().size(); k++) {
                                    String shift = dataBean.getPostDate().get(j).getShift().get(k);
                                    if (shift != null) {
                                        // Only the part before "(" is kept, so "早班(08:00-17:00)"
                                        // becomes "早班". A "休" shift is skipped once the text
                                        // already holds a "休", and a "请假" shift is skipped once it
                                        // already holds a "请假".
                                        int xIndex = shift.indexOf("(");
                                        int xsIndex = stringBuilder.indexOf("休");
                                        int taskIndex = stringBuilder.indexOf("请假");
                                        int xIIndex = shift.indexOf("休");
                                        int taskIIndex = shift.indexOf("请假");
                                        if ((xsIndex != -1 && xIIndex != -1) || (taskIndex != -1 && taskIIndex != -1)) {
                                            //休 、请假(类型)，只显示一个
                                        } else {
                                            stringBuilder.append(xIndex != -1 ?
                                                    shift.substring(0, xIndex) : shift);
                                            // Commas go between shifts and between posts. For two
                                            // posts that each have ["休"], the text becomes "休,"
                                            // after the first post; the second "休" is skipped, and
                                            // the trailing comma is removed below, which gives
                                            // "休".
                                            if (k != dataBean.getPostDate().get(j).getShift().size() - 1) {
                                                stringBuilder.append(",");
                                            }
                                        }


                                    }
                                }
                                if (j != dataBean.getPostDate().size() - 1) {
                                    stringBuilder.append(",");
                                }
                                // Set after every post that has shifts, so the text always
                                // reflects everything added up to that post.
                                testXs = stringBuilder.toString();
                            }
                        }
                    }

                }


            }
        }
        //判断最后一个字符是否==","，是就去掉***/
        if (!testXs.isEmpty()) {
            //存在","
            int index = testXs.lastIndexOf(",");
            //判断是否是最后一个
            if (index == testXs.length() - 1) {
                // Only one trailing comma is removed.
                String strNew = testXs.substring(0, index) + testXs.substring(index + 1);
                testXs = strNew;
            }
        }
        return testXs;
    }

    /**
     * Cuts labels longer than five characters for the calendar cell, so "早班,中班,晚班" becomes
     * "早班,中班...".
     */
    private String shortenText(String text) {
        if (text.length() > 5) {
            return text.substring(0, 5) + "...";
        }
        return text;
    }



    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        // Starts on today's date, so the first request loads the current month and the list shows
        // today. weekStr is indexed by getCurWeek, where 0 is Sunday.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        //当前星期
        int week = calendarView.getCurWeek();
        //年月
        yearMonth = year + "-" + ClickUtils.getDisPlayNumber(month);
        selectDay = calendarView.getCurDay();
        tvDate.setText(year + "年" + month + "月");
        //日期
        dateValue = month + "月" + day + "日";
        weekList = Arrays.asList(this.getResources().getStringArray(R.array.week));
        tvDateValue.setText(dateValue + " " + weekStr[week]);
        //滚动到今天的时间
        calendarView.scrollToCalendar(year, month, day);
    }



    @Override
    public Object setLayout() {
        return R.layout.fragment_my_custom_schulding;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initCurrentDate must run first, because loadDutyData sends yearMonth and the list uses
        // selectDay.
        initCurrentDate();
        setupRecyclerView();
        loadDutyData();
        setListeners();
    }

    /**
     * 初始化子级
     */
    private void setupRecyclerView () {
        mySchedulingItemAdapter = new MySchedulingAdapter(getContext(), postDateBeanList);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvItem.setLayoutManager(manager);
        rvItem.setAdapter(mySchedulingItemAdapter);
    }

    /**
     * 标记
     */
    private void updateSchemeMap(List<MySchedulingBean.DataBean> dataBeans) {
        //打卡标记
        map = new HashMap<>();
        if (dataBeans != null) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // The map key is the toString of a calendar for that day that holds the full
                // label; the value holds the shortened label with the color chosen from the full
                // text.
                map.put(createScheme(year, month, dataBeans.get(i).getDate(),
                        getSchemeColor(buildShiftText(dataBeans.get(i))), buildShiftText(dataBeans.get(i))).toString(),
                        createScheme(year, month, dataBeans.get(i).getDate(),
                                getSchemeColor(buildShiftText(dataBeans.get(i))), shortenText(buildShiftText(dataBeans.get(i)))));
            }
            // A new map is built and set on every load, so marks from the previous month are
            // replaced.
            if (calendarView != null) {
                calendarView.setSchemeDate(map);
            }

        }
    }

    /**
     * 根据日期存储当天数据
     */
    private void updateDayItems(List<MySchedulingBean.DataBean> dataBeans) {
        // The list for the selected day is emptied first. When no entry matches selectDay, the
        // adapter is notified with an empty list.
        postDateBeanList.clear();
        stringList.clear();
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).getDate() == selectDay && dataBeans.get(i).getPostDate() != null) {
                    postDateBeanList.addAll(dataBeans.get(i).getPostDate());
                    if (postDateBeanList.size() > 0) {
                        for (int j = 0; j < postDateBeanList.size(); j++) {
                            // Each row is the post name plus "：", or nothing when the name is
                            // empty, followed by all its shifts joined with no separator.
                            StringBuilder stringBuilder = new StringBuilder(TextUtils.isEmpty(postDateBeanList.get(j).getPostName()) ?
                                    "" : postDateBeanList.get(j).getPostName() + "：");
                            if (postDateBeanList.get(j).getShift() != null) {
                                if (postDateBeanList.get(j).getShift().size() > 0) {
                                    for (int k = 0; k < postDateBeanList.get(j).getShift().size(); k++) {
                                        stringBuilder.append(postDateBeanList.get(j).getShift().get(k));
                                    }
                                }
                                stringList.add(stringBuilder.toString());
                            }
                        }
                    }
                }
            }
        }

        if (mySchedulingItemAdapter != null) {
            mySchedulingItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 监听
     */
    private void setListeners () {
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names where the next tap goes: after moving forward it reads "上个月" and
                // the next tap moves back.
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

        //月视图改变监听
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {

            @Override
            public void onMonthChange(int year, int month) {
                // The listener parameters hide the fields, so the fields are set through
                // MyDutyFragment.this. Then yearMonth is rebuilt and the new month is requested.
                MyDutyFragment.this.year = year;
                MyDutyFragment.this.month = month;

                yearMonth = MyDutyFragment.this.year + "-" + ClickUtils.getDisPlayNumber(MyDutyFragment.this.month);
                tvDate.setText(MyDutyFragment.this.year + "年" + MyDutyFragment.this.month + "月");
                loadDutyData();
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only the cached myDutyList is used here. Picking a day in the same month needs
                // no new request.
                dateValue = calendar.getMonth() + "月" + calendar.getDay() + "日 " + weekStr[calendar.getWeek()];
                selectDay = calendar.getDay();
                tvDateValue.setText(dateValue);
                //更新日期
                updateDayItems(myDutyList);
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            staffId = args.getString("STAFF_ID");
        }
    }

    /****************************************************************************
     * 网络请求
     **************************************************************************/
    private void loadDutyData () {
        // Without a staff id, no request is sent and the calendar and list keep their current
        // contents.
        if (TextUtils.isEmpty(staffId)) return;
        final String requestYearMonth = yearMonth;
        HttpRequest.builder()
                .loader(getContext())
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("date", yearMonth)
                .params("staffId", staffId)
                .url(ApiUrls.MY_SCHEDULING)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!requestYearMonth.equals(yearMonth)) {
                            return;
                        }
                        MySchedulingBean result = JsonUtils.json2bean(response, MySchedulingBean.class);
                        // The old month is cleared before the response is checked. The marks are
                        // rebuilt only when data is present; the day list is always rebuilt.
                        myDutyList.clear();
                        if (result != null && result.getData() != null){
                            myDutyList.addAll(result.getData());
                            //标记
                            updateSchemeMap(myDutyList);
                        }
                        //显示
                        updateDayItems(myDutyList);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),"网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),msg);
                        }
                    }
                })
                .build()
                .post(true);
    }
}
