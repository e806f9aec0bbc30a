/*
 * Shows one staff member's shifts for a month: a calendar marked with each day's shifts, plus a
 * list of posts for the selected day. onBindView sets today's date, builds the list, sends the
 * month request and then attaches listeners. A successful response fills mySchedulingList, which
 * feeds both the calendar markers (addSchemeDates) and the day's post list (updatePostDates). A
 * month change updates year, month and yearMonth and sends the request again. Selecting a day only
 * changes selectDay and refilters data already loaded. The staff id comes from the arguments set
 * by newInstance.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySchedulingFragment extends TyjDelegate  {

    private static final String TAG = "MyCustomCalendar";
    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.tv_change)
    TextView tvChange;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.rv_item)
    RecyclerView rvItem;
    @BindView(R2.id.tv_date_value)
    TextView tvDateValue;

    /**
     * Sent as the request's date parameter, built as year + "-" + the ClickUtils display form of
     * month. initDate and onMonthChange set it before each loadSchedule.
     */
    String yearMonth = "";
    private MySchedulingAdapter mySchedulingItemAdapter;
    /**
     * Days of the loaded month; cleared on each successful response and refilled when it has data.
     */
    private List<MySchedulingBean.DataBean> mySchedulingList = new ArrayList<>();
    /**
     * Posts of the selected day. This is the list handed to the adapter in initRecyclerView, so it
     * is cleared and refilled in place and never reassigned.
     */
    private List<MySchedulingBean.DataBean.PostDateBean> postDateBeanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    private String dateValue;
    private List<String> weekList;
    /**
     * Day-of-month number compared with each DataBean's getDate() to choose which posts to list.
     */
    private int selectDay;
    private int year;
    private int month;
    /**
     * Flips on every toggle click, so successive clicks alternate between scrolling forward and
     * back.
     */
    private boolean isNext = true;
    private String staffId;
    /**
     * Indexed by the calendar's week value, index 0 being 周日; used by initDate and
     * onCalendarSelect.
     */
    private String[] weekStr = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Builds a marker Calendar for one day of the given year and month, carrying the colour and
     * text that MyMonthView's onDrawText reads via getSchemeColor and getScheme. Every marker also
     * gets an empty Scheme and two fixed-colour schemes labelled 假 and 节.
     */
    private Calendar createScheme(int year, int month, int day, int color,
                                  String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }
    /**
     * 文字截取展示
     *
     * @param stringToAbbreviate  带截取String
     * @return String
     */
    private String abbreviate(String stringToAbbreviate) {
        // Keeps the first five chars and appends "...", e.g. "早班,中班,晚班" (8 chars) becomes
        // "早班,中班...". Strings of five chars or fewer, including empty ones, are returned
        // unchanged.
        if (stringToAbbreviate.length() > 5) {
            String substring = stringToAbbreviate.substring(0, 5);
            stringToAbbreviate = substring + "...";
        }
        return stringToAbbreviate;
    }

    /**
     * 组装日期下班次
     *
     * @param bean 每天的排班  班次
     */
    private String buildShiftText(MySchedulingBean.DataBean bean) {
        String text = "";
        // Returns "" unless the bean, the view and its current-month calendars are all present.
        // The bean is used only when its getDate() equals the day of one of those calendars.
        if (bean != null && calendarView != null && calendarView.getCurrentMonthCalendars() != null && calendarView.getCurrentMonthCalendars().size() > 0) {
            for (int i = 0; i < calendarView.getCurrentMonthCalendars().size(); i++) {
                if (bean.getDate() == calendarView.getCurrentMonthCalendars().get(i).getDay()) {
                    if(bean.getPostDate() != null && bean.getPostDate().size() > 0){
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < bean.getPostDate().size(); j++) {
                            // text is written only after a post with a non-empty shift list, so a
                            // day whose posts all lack shifts yields "".
                            if(bean.getPostDate().get(j).getShift() != null && bean.getPostDate().get(j).getShift().size() > 0){
                                for (int k = 0; k < bean.getPostDate().get(j).getShift().size(); k++) {
                                    String string = bean.getPostDate().get(j).getShift().get(k);
                                    if(string != null){
                                        // A shift containing 休 is skipped if the text built so far
                                        // already contains 休, and the same holds for 请假. All other
                                        // shifts are appended.
                                        int bracketsIndexOf = string.indexOf("(");
                                        int reviseIndexOf = stringBuilder.indexOf("休");
                                        int reviseIndexOf1 = stringBuilder.indexOf("请假");
                                        int ReviseIndexOf = string.indexOf("休");
                                        int ReviseIndexOf1 = string.indexOf("请假");

                                        // 存在休息 不添加   存在请假 不添加
                                        if(!((reviseIndexOf != -1 && ReviseIndexOf != -1) || (reviseIndexOf1 != -1 && ReviseIndexOf1 != -1))){
                                            // Everything from the first "(" on is dropped, e.g.
                                            // "早班(x)" becomes "早班".
                                            if(bracketsIndexOf != -1){
                                                string = string.substring(0,bracketsIndexOf);
                                            }
                                            stringBuilder.append(string);
                                            // 最后一个班次后面不加逗号 其他的加逗号
                                            if(k != bean.getPostDate().get(j).getShift().size() - 1){
                                                stringBuilder.append(",");
                                            }
                                        }

                                    }
                                }
                                // 最后一个岗位 班次后面不加逗号 其他的加逗号
                                if(j != bean.getPostDate().size() - 1){
                                    stringBuilder.append(",");
                                }
                                text = stringBuilder.toString();
                            }
                        }

                    }
                }
            }
        }

        // 去除多余逗号 （先判断string是否左后一位为逗号）
        if(!text.isEmpty()){
            int lastIndexOf = text.lastIndexOf(",");
            if(lastIndexOf == text.length() - 1){
                String firstString = text.substring(0, lastIndexOf);
                String suffixString = text.substring(lastIndexOf+1);
                text = firstString + suffixString;
            }
        }

        return text;
    }

    /**
     * 初始化时间
     */
    private void initDate() {
        // Starts from the calendar view's current date. year, month and yearMonth must be set here
        // before onBindView calls loadSchedule, and selectDay starts as today, so the first
        // response lists today's posts.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        int dayInWeek = calendarView.getCurWeek();
        yearMonth = year + "-" + ClickUtils.getDisPlayNumber(month);

        selectDay = calendarView.getCurDay();

        tvDate.setText(year + "年" + month + "月");
        dateValue = month + "月" + day + "日";
        weekList = Arrays.asList(getResources().getStringArray(R.array.week));
        tvDateValue.setText(dateValue + " " + weekStr[dayInWeek]);
        // Runs before initListeners, so the month and selection listeners are not yet attached
        // when this scroll happens.
        calendarView.scrollToCalendar(year, month, day);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The adapter receives postDateBeanList itself; updatePostDates refills that list and then
        // calls notifyDataSetChanged.
        mySchedulingItemAdapter = new MySchedulingAdapter(getContext(), postDateBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(mySchedulingItemAdapter);
    }

    /**
     * 更新日历上排班的标记
     *
     * @param mySchedulingList 排班列表
     */
    private void addSchemeDates(List<MySchedulingBean.DataBean> mySchedulingList) {
        // For each day, key and value are two scheme Calendars. The key is the toString() of one
        // built with the full shift text; the value is built with the abbreviated text.
        // buildShiftText is recomputed for each argument. Nothing reaches the calendar view when
        // the list is null or empty.
        Map<String, Calendar> map = new HashMap<>();
        if (mySchedulingList != null && mySchedulingList.size() > 0) {
            for (int i = 0; i < mySchedulingList.size(); i++) {
                if (mySchedulingList.get(i) != null) {
                    //设置颜色  设置文字
                    map.put(createScheme(year, month, mySchedulingList.get(i).getDate(),
                            getShiftColor(buildShiftText(mySchedulingList.get(i))), buildShiftText(mySchedulingList.get(i))).toString(),
                            createScheme(year, month, mySchedulingList.get(i).getDate(),
                                    getShiftColor(buildShiftText(mySchedulingList.get(i))), abbreviate(buildShiftText(mySchedulingList.get(i)))));
                }
            }
            if (calendarView != null){
                calendarView.addSchemeDate(map);
            }
        }
    }

    /**
     * 根据选中日期 更新相应岗位信息
     *
     * @param mySchedulingList 排班列表
     */
    private void updatePostDates(List<MySchedulingBean.DataBean> mySchedulingList) {
        // Both lists are cleared first, so a selected day with no matching entry shows an empty
        // list.
        postDateBeanList.clear();
        stringList.clear();
        if (mySchedulingList != null && mySchedulingList.size() > 0) {
            for (int i = 0; i < mySchedulingList.size(); i++) {
                // 选中的哪一天
                if (mySchedulingList.get(i).getDate() == selectDay) {
                    if (mySchedulingList.get(i).getPostDate() != null) {
                        postDateBeanList.addAll(mySchedulingList.get(i).getPostDate());
                    }
                    if (postDateBeanList.size() > 0) {
                        for (int j = 0; j < postDateBeanList.size(); j++) {
                            // Each line is the post name plus a full-width colon when a name
                            // exists, then the shift strings with no separator. Posts whose shift
                            // list is null add no line.
                            StringBuilder sb = new StringBuilder((TextUtils.isEmpty(postDateBeanList.get(j).getPostName()) ? "" : (postDateBeanList.get(j).getPostName() + "：")));
                            if (postDateBeanList.get(j).getShift() != null) {
                                if (postDateBeanList.get(j).getShift().size() > 0) {
                                    for (int k = 0; k < postDateBeanList.get(j).getShift().size(); k++) {
                                        sb.append(postDateBeanList.get(j).getShift().get(k));
                                    }
                                }
                                stringList.add(sb.toString());
                            }
                        }
                    }
                }
            }
        }
        // The adapter is null only before initRecyclerView, which onBindView calls before the
        // first request is sent.
        if (mySchedulingItemAdapter != null) {
            mySchedulingItemAdapter.notifyDataSetChanged();
        }
    }

    private void initListeners() {
        //切换上个月/下个月
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click goes forward and relabels the button 上个月. The next click goes
                // back and relabels it 下个月.
                if(isNext){
                    tvChange.setText("上个月");
                    calendarView.scrollToNext();
                    isNext = false;
                }else {
                    tvChange.setText("下个月");
                    calendarView.scrollToPre();
                    isNext =true;
                }

            }
        });
        //年月改变，更新数据
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The parameters shadow the fields, so the fields are written through
                // MySchedulingFragment.this. loadSchedule then sends the yearMonth built here.
                MySchedulingFragment.this.year = year;
                MySchedulingFragment.this.month = month;
                yearMonth = MySchedulingFragment.this.year + "-" + ClickUtils.getDisPlayNumber(month);

                tvDate.setText(MySchedulingFragment.this.year + "年" + MySchedulingFragment.this.month + "月");
                loadSchedule();
            }
        });
        //日历选项改变，相应选择的日期，岗位信息也改变
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only the day number is kept in selectDay. updatePostDates matches it against
                // entries already loaded, with no new request.
                dateValue = calendar.getMonth() + "月" + calendar.getDay() + "日" + " "+weekStr[calendar.getWeek()];
                selectDay = calendar.getDay();
                tvDateValue.setText(dateValue );
                //选中的数据
                updatePostDates(mySchedulingList);
            }
        });
    }

    /**
     * Stores staffId under STAFF_ID. onCreate reads it back, and loadSchedule sends it as the
     * staffId parameter.
     */
    public static MySchedulingFragment newInstance(String  staffId) {
        Bundle args = new Bundle();
        args.putString("STAFF_ID",staffId);
        MySchedulingFragment fragment = new MySchedulingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据班次信息 返回对应的颜色
     *
     * @param shiftName     班次信息
     */
    private int getShiftColor(String shiftName ) {

        // 假 is checked before 休, so text with both, such as "请假,休息", gets text_revise. Without an
        // attached context the method returns 0.
        if (getContext() != null) {
            //默认颜色
            int color = ResourcesCompat.getColor(getResources(), R.color.sort_text_color, null);
            if (shiftName.contains("假")) {
                color = ResourcesCompat.getColor(getResources(), R.color.text_revise, null);
            } else if (shiftName.contains("休")) {
                color = ResourcesCompat.getColor(getResources(), R.color.text_green, null);
            }
            return color;
        }
        return 0;
    }

    /**
     * Posts projectCode from the app profile, yearMonth and staffId. Failures and server errors
     * show a toast only while an activity is attached.
     */
    private void loadSchedule() {
        final String requestYearMonth = yearMonth;
        HttpRequest.builder()
                .loader(getContext())
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("date", yearMonth)
                .params("staffId",staffId)
                .url(ApiUrls.MY_SCHEDULING)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!requestYearMonth.equals(yearMonth)) {
                            return;
                        }
                        MySchedulingBean mySchedulingBean = JsonUtils.json2bean(response, MySchedulingBean.class);
                        // The list is cleared before the null check, so a response without data
                        // leaves mySchedulingList empty and does not redraw the calendar; the
                        // list is always redrawn.
                        mySchedulingList.clear();
                        if (mySchedulingBean != null && mySchedulingBean.getData() != null) {
                            mySchedulingList.addAll(mySchedulingBean.getData());
                            addSchemeDates(mySchedulingList);
                        }
                        updatePostDates(mySchedulingList);

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getActivity() != null) {
                    ToastUtils.showError(getActivity(), msg);
                }
            }
        }).build().post(true);
    }



    
    /**
     * Order matters. initDate sets yearMonth and selectDay, which loadSchedule and updatePostDates
     * use, and initRecyclerView creates the adapter before the request is sent.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initDate();
        initRecyclerView();
        loadSchedule();
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, staffId stays null.
        Bundle args = getArguments();
        if(args != null){
            staffId = args.getString("STAFF_ID");
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.fragment_my_custom_schulding;
    }
}
