/*
 * Shows one staff member's shift calendar for a month, lets the user pick a day, assign one shift
 * to it, and open the temporary-schedule screen. onCreate reads the arguments that newInstance
 * stored. onBindView then selects today, builds the shift list, requests the month's schedule and
 * wires the listeners. The request's success callback fills the day list and the selectable-shift
 * list, turns each day into a calendar scheme, and then refreshes the checklist and the
 * temporary-time panel for clickDate. Day selection reuses the cached lists. A month change, a
 * saved shift or event-bus code 42 reloads from the server.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SelectAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.ScheduleItemRequest;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SchedulingResponse;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SetTimeBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.Staffs;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单人排班设置页
 */
public class SetSingleSchedulingFragment extends TyjDelegate {
    private static final String TAG = "DemoFragment";
    private static final String STRUCTURE_CHILDREN_BEAN = "STRUCTURE_CHILDREN_BEAN";
    private static final String DEPARTMENT_PERSON_BEAN = "DEPARTMENT_PERSON_BEAN";
    /**
     * Read from the arguments in onCreate; every request uses only the first element of dataBean,
     * so the list must hold at least one staff entry.
     */
    private StructureBean.DataBean.ChildrenBean childrenBean;
    private List<DepartmentPersonBean.DataBean> dataBean;
    /**
     * The selected day; buildSchemeDay compares against these fields, and onShiftSelected builds
     * its request date from them.
     */
    private int clickYear, clickMonth, clickDay;
    private int curYear, curMonth, curDay;
    @BindView(R2.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.ibn_previous)
    ImageButton ibnPrevious;
    @BindView(R2.id.ibn_next)
    ImageButton ibnNext;
    @BindView(R2.id.tv_span)
    TextView tvSpan;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_temporary_time)
    TextView tvTemporaryTime;
    @BindView(R2.id.group_set)
    Group groupSet;
    @BindView(R2.id.group_edit)
    Group groupEdit;
    @BindView(R2.id.tv_set_scheduling)
    TextView tvSetScheduling;
    @BindView(R2.id.tv_choose_scheduling)
    TextView tvChooseScheduling;
    /**
     * Mirrors whether rvSelect is visible; it starts true because the list is shown expanded.
     */
    private boolean isSpan = true;
    private SelectAdapter selectAdapter;
    /**
     * queryDate is the year-month sent as the request's date; clickDate is the selected day and is
     * matched by string equality against ShiftDayBean.getDate(), so both must use the same format.
     */
    private String queryDate = "";
    private String clickDate = "";
    /**
     * shiftListBeanList holds the per-day entries of the first scheduling item in the last loaded
     * month. allShiftBeanList is the same list object handed to the adapter.
     */
    private List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftListBeanList = new ArrayList<>();
    private List<SchedulingResponse.SchedulingData.SelectableShift> allShiftBeanList = new ArrayList<>();
    /**
     * Rebuilt on every markSchemeDates call and keyed by Calendar.toString().
     */
    private Map<String, Calendar> map;
    /**
     * Temporary time strings for clickDate. It is cleared on every refreshTempView call that has
     * day entries, and refilled only when an entry with a matching date exists.
     */
    private List<String> tempList = new ArrayList<>();
    /**
     * Shift ids of the selected day, each wrapped as a Scheme. They are filled by
     * onCalendarSelect, or by buildSchemeDay when it builds the selected day.
     */
    private List<Calendar.Scheme> calendarSchemeList = new ArrayList<>();

    /**
     * The staff list is cast to ArrayList, so callers must pass an ArrayList of Parcelable
     * elements or the cast fails.
     */
    public static SetSingleSchedulingFragment newInstance(StructureBean.DataBean.ChildrenBean bean, List<DepartmentPersonBean.DataBean> dataBean) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(DEPARTMENT_PERSON_BEAN, (ArrayList<? extends Parcelable>) dataBean);
        args.putParcelable(STRUCTURE_CHILDREN_BEAN, bean);
        SetSingleSchedulingFragment fragment = new SetSingleSchedulingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_set_single_scheduling;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // The title falls back to empty when no staff list arrived.
        setTitle(dataBean == null ? "" : dataBean.get(0).getStaffName()).setTitleLeft();
        // initToday must run before loadScheduling because it sets queryDate. initRecycler must
        // run before bindListeners, which attaches the item listener to selectAdapter.
        initToday();
        initRecycler();
        loadScheduling();
        bindListeners();
    }

    /**
     * Reverses the join in refreshTempView: the text is split on the full-width semicolon, then
     * each piece on "-". For example, "08:00-12:00；13:00-17:00" yields two beans. A piece without
     * "-" still adds a bean, with no times set, and only the first two parts of a piece are used.
     */
    private List<SetTimeBean> parseTimeRanges(String timeStr) {
        List<SetTimeBean> setTimeList = new ArrayList<>();
        List<String> str = new ArrayList<>();

        if (!TextUtils.isEmpty(timeStr)) {
            str.addAll(Arrays.asList(timeStr.split("；")));
        }

        if (str.size() > 0) {
            for (int i = 0; i < str.size(); i++) {
                SetTimeBean setTimeBean = new SetTimeBean();
                String[] timeArr = str.get(i).split("-");
                if (timeArr.length > 1) {
                    setTimeBean.setBeginTime(timeArr[0]);
                    setTimeBean.setEndTime(timeArr[1]);
                }
                setTimeList.add(setTimeBean);
            }
        }

        return setTimeList;
    }

    /**
     * Keeps at most five characters: "ABCDEFG" becomes "ABCDE...", while "ABCDE" is returned
     * unchanged.
     */
    private String shortenText(String sourceText) {
        return sourceText.length() > 5 ? sourceText.substring(0, 5) + "..." : sourceText;
    }

    /**
     * Concatenates the shift names with no separator and appends a marker when temporary shifts
     * exist. A day with no shifts gives "" even if it has temporary shifts.
     */
    private String buildShiftLabel(SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean dayBean) {
        StringBuilder sb = new StringBuilder();
        if (dayBean.getShift() == null || dayBean.getShift().isEmpty()) return "";
        for (int i = 0; i < dayBean.getShift().size(); i++) {
            sb.append(dayBean.getShift().get(i).getName());
        }
        if (dayBean.getTempShift() != null && !dayBean.getTempShift().isEmpty()) {
            sb.append(",\u4e34");
        }
        return sb.toString();
    }

    /**
     * Both the selected day and today start as the calendar's current date, and the calendar is
     * scrolled there before the first request is built from queryDate.
     */
    private void initToday() {
        clickYear = calendarView.getCurYear();
        clickMonth = calendarView.getCurMonth();
        clickDay = calendarView.getCurDay();
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        calendarView.getCurWeek();
        calendarView.scrollToCalendar(clickYear, clickMonth, clickDay);
        queryDate = clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth);
        clickDate = clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth) + "-" + ClickUtils.getDisPlayNumber(clickDay);
        tvDate.setText(clickYear + "年" + clickMonth + "月");
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvSelect.setLayoutManager(linearLayoutManager);
        selectAdapter = new SelectAdapter(getContext());
        rvSelect.setAdapter(selectAdapter);
    }

    /**
     * Scrolling changes the displayed month, which reaches onMonthChange through the listener set
     * in bindListeners and reloads that month.
     */
    private void onPreviousClick(View v) {
        calendarView.scrollToPre();
    }

    private void onNextClick(View v) {
        calendarView.scrollToNext();
    }

    /**
     * Opens the editor only when temporary times are shown, passing them back as parsed ranges for
     * clickDate.
     */
    private void onEditClick(View v) {
        if (tvTemporaryTime != null && !TextUtils.isEmpty(tvTemporaryTime.getText()))
            start(SetTempSchedulingFragment.newInstance(parseTimeRanges(tvTemporaryTime.getText().toString()), childrenBean, dataBean, clickDate));
    }

    /**
     * Flips between a hidden and a visible shift list and swaps the label text, so each tap
     * reverses the previous one.
     */
    private void toggleSpan(View v) {
        if (isSpan) {
            tvSpan.setText("展开");
            rvSelect.clearAnimation();
            rvSelect.setVisibility(View.GONE);
            isSpan = false;
        } else {
            tvSpan.setText("收起");
            rvSelect.setVisibility(View.VISIBLE);
            isSpan = true;
        }
    }

    /**
     * Only the header and queryDate change; clickDate stays on the previously selected day.
     */
    private void onMonthChange(int year, int month) {
        tvDate.setText(year + "年" + month + "月");
        queryDate = year + "-" + ClickUtils.getDisPlayNumber(month);
        loadScheduling();
    }

    /**
     * Sends one entry for the selected day and the first staff member. position indexes
     * allShiftBeanList, which the adapter shares. A shift with an empty abbreviation is sent with
     * the rest label as its name.
     */
    private void onShiftSelected(View v, int position) {
        List<ScheduleItemRequest> scheduling = new ArrayList<>();
        ScheduleItemRequest scheduleData = new ScheduleItemRequest();
        scheduleData.setDate(clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth) + "-" + ClickUtils.getDisPlayNumber(clickDay));
        scheduleData.setStaffNumber(dataBean.get(0).getStaffNumber());
        scheduleData.setShiftId(allShiftBeanList.get(position).getShiftId());
        scheduleData.setStationId(dataBean.get(0).getStationId());
        String abbreviation = allShiftBeanList.get(position).getAbbreviation();
        scheduleData.setShiftName(TextUtils.isEmpty(abbreviation) ? "休" : abbreviation);
        scheduling.add(scheduleData);
        submitShifts(scheduling);
    }

    /**
     * A null time list opens the temporary editor empty, unlike onEditClick, which passes the
     * existing ranges.
     */
    private void onSetClick(View v) {
        start(SetTempSchedulingFragment.newInstance(null, childrenBean, dataBean, clickDate));
    }

    /**
     * Queries one month (queryDate, with dateType 0) for a single staff member in the department.
     */
    private void loadScheduling() {
        List<Staffs> staffList = new ArrayList<>();
        Staffs staff = new Staffs();
        staff.setStationId(dataBean.get(0).getStationId());
        staff.setStaffNumber(dataBean.get(0).getStaffNumber());
        staff.setStaffName(dataBean.get(0).getStaffName());
        staffList.add(staff);
        HttpRequest.builder()
                .loader(getContext())
                .params("date", queryDate)
                .params("dateType", 0)
                .params("companyId", com.zalsabex.property.util.profile.AppProfileUtil.getCustomAppProfile(com.zalsabex.property.util.constant.ProfileKey.Company_Id.name()))
                .params("departmentId", childrenBean.getDepartmentId())
                .params("staffList", staffList)
                .url(com.zalsabex.property.util.constant.ApiUrls.SCHEDULING_LIST_URL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //解析成功后设置班次安排
                        SchedulingResponse schedulingListBean = JsonUtils.json2bean(response, SchedulingResponse.class);
                        // Only the first scheduling item is used. The loading dialog is stopped
                        // only when that list is non-empty.
                        if (schedulingListBean == null) return;
                        if (schedulingListBean.getData() != null) {
                            if (schedulingListBean.getData().getSchedulings() != null && !schedulingListBean.getData().getSchedulings().isEmpty()) {
                                // markSchemeDates must run before refreshShiftChecks, because
                                // buildSchemeDay refills calendarSchemeList for the selected day
                                // from the fresh data.
                                shiftListBeanList.clear();
                                shiftListBeanList.addAll(schedulingListBean.getData().getSchedulings().get(0).getShiftList());
                                markSchemeDates(shiftListBeanList);
                                allShiftBeanList.clear();
                                allShiftBeanList.addAll(schedulingListBean.getData().getAllShift());
                                refreshShiftChecks(calendarSchemeList);
                                refreshTempView(shiftListBeanList);
                                LoadingDialog.stopLoading();
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        LoadingDialog.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        LoadingDialog.stopLoading();
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 将班次数据转为日历 scheme 并展示到月视图上
     */
    private void markSchemeDates(List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftsBeanList) {
        // The map is replaced before the empty check, but an empty day list returns before
        // setSchemeDate, so the calendar keeps its previous schemes.
        map = new HashMap<>();

        if (shiftsBeanList == null || shiftsBeanList.isEmpty()) return;

        for (int i = 0; i < shiftsBeanList.size(); i++) {
            String date = shiftsBeanList.get(i).getDate();
            // A date that fails to parse is only logged and skipped; the other days are still
            // marked.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date schemeDate = sdf.parse(date);
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                if (schemeDate != null) {
                    calendar.setTime(schemeDate);
                    // java.util.Calendar months are zero-based, so 1 is added to match the library
                    // Calendar and clickMonth.
                    Calendar calendarDay = buildSchemeDay(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                            calendar.get(java.util.Calendar.DAY_OF_MONTH), resolveSchemeColor(buildShiftLabel(shiftsBeanList.get(i))),
                            shortenText(buildShiftLabel(shiftsBeanList.get(i))), shiftsBeanList.get(i).getShift());
                    map.put(calendarDay.toString(), calendarDay);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (calendarView != null) calendarView.setSchemeDate(map);
    }

    /**
     * 根据选中日的 scheme 数据刷新班次可选性和已选状态
     */
    private void refreshShiftChecks(List<Calendar.Scheme> schemeDataList) {
        // Every shift is enabled or disabled by DateUtils.isAfterOrEqDate(clickDate). A shift
        // already assigned to the day is re-enabled below either way.
        if (DateUtils.isAfterOrEqDate(clickDate)) {
            for (int i = 0; i < allShiftBeanList.size(); i++) {
                allShiftBeanList.get(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < allShiftBeanList.size(); i++) {
                allShiftBeanList.get(i).setEnabled(false);
            }
        }

        // The label is reset first. Each matching shift overwrites it, so the last match in list
        // order is shown.
        tvChooseScheduling.setText("已选班次：");
        for (SchedulingResponse.SchedulingData.SelectableShift shift : allShiftBeanList) {
            boolean found = false;
            if (schemeDataList != null && !schemeDataList.isEmpty()) {
                for (Calendar.Scheme scheme : schemeDataList) {
                    // Matches the shift id against the Scheme value that buildSchemeDay set from
                    // the day's shift ids; getShiftId() must be non-null.
                    if (shift.getShiftId().equals(scheme.getScheme())) {
                        shift.setChecked(true);
                        shift.setEnabled(true);
                        tvChooseScheduling.setText(String.format("已选班次：%s  %s", shift.getAbbreviation(), shift.getShiftName()));
                        found = true;
                        break;
                    }
                }
            }
            if (!found) shift.setChecked(false);
        }

        selectAdapter.setNewData(allShiftBeanList);
    }

    private void bindListeners() {
        ibnPrevious.setOnClickListener((View v) -> onPreviousClick(v));
        ibnNext.setOnClickListener((View view) -> onNextClick(view));
        tvEdit.setOnClickListener((View view) -> onEditClick(view));
        tvSpan.setOnClickListener((View v) -> toggleSpan(v));
        calendarView.setOnMonthChangeListener((int year, int month) -> onMonthChange(year, month));
        // Selecting a day copies that day's schemes, rebuilds clickDate, and refreshes both panels
        // from cached data without a request.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                clickYear = calendar.getYear();
                clickMonth = calendar.getMonth();
                clickDay = calendar.getDay();
                calendarSchemeList.clear();
                if(calendar.getSchemes() != null) {
                    calendarSchemeList.addAll(calendar.getSchemes());
                }
                clickDate = clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth) + "-" + ClickUtils.getDisPlayNumber(clickDay);
                refreshTempView(shiftListBeanList);
                refreshShiftChecks(calendarSchemeList);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        selectAdapter.setOnItemClickLister((View v, int position) -> onShiftSelected(v, position));
        tvSetScheduling.setOnClickListener((View v) -> onSetClick(v));
    }

    /**
     * Reloads the month when an event-bus message with code 42 arrives.
     */
    @Subscribe(code = 42)
    public void refreshData() {
        loadScheduling();
    }

    /**
     * 提交所选班次
     */
    private void submitShifts(List<ScheduleItemRequest> scheduling) {
        LoadingDialog.showLoading(getContext());
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", com.zalsabex.property.util.profile.AppProfileUtil.getCustomAppProfile(com.zalsabex.property.util.constant.ProfileKey.Company_Id.name()))
                .params("departmentId", childrenBean.getDepartmentId())
                .params("scheduling", scheduling)
                .url(com.zalsabex.property.util.constant.ApiUrls.SCHEDULING_SAVE_URL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        loadScheduling();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        LoadingDialog.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }

                        LoadingDialog.stopLoading();
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 刷新临时排班自定义时间
     */
    private void refreshTempView(List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean> shiftsBeanList) {
        // With no day entries the panel is left exactly as it was.
        if (shiftsBeanList == null || shiftsBeanList.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        tempList.clear();
        for (int i = 0; i < shiftsBeanList.size(); i++) {
            // Every entry needs a non-null date, since equals is called on it.
            if (shiftsBeanList.get(i).getDate().equals(clickDate)) {
                if (shiftsBeanList.get(i).getTempShift() != null) {
                    tempList.addAll(shiftsBeanList.get(i).getTempShift());
                }
                break;
            }
        }

        // With no temporary times the "set" group shows. Otherwise the times are joined with the
        // full-width semicolon, the format parseTimeRanges expects.
        if (tempList.isEmpty()) {
            groupSet.setVisibility(View.VISIBLE);
            groupEdit.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < tempList.size(); i++) {
                if (i == tempList.size() - 1) {
                    sb.append(tempList.get(i));
                } else {
                    sb.append(tempList.get(i));
                    sb.append("；");
                }
            }

            tvTemporaryTime.setText(sb.toString());
            tvEdit.setVisibility(View.VISIBLE);
            groupSet.setVisibility(View.GONE);
            groupEdit.setVisibility(View.VISIBLE);
        }

        // The panel is kept only for a date DateUtils reports as after now, which is not today or
        // has no temporary times, and has assigned shifts. In every other case the set group and
        // edit button are hidden, for example on any day where calendarSchemeList is empty.
        if (DateUtils.isAfterDate(clickDate) && (!DateUtils.isEqualNowDate(clickDate, "yyyy-MM-dd") || tempList.isEmpty()) && !calendarSchemeList.isEmpty()) {
            return;
        }
        groupSet.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            childrenBean = bundle.getParcelable(STRUCTURE_CHILDREN_BEAN);
            dataBean = bundle.getParcelableArrayList(DEPARTMENT_PERSON_BEAN);
        }
    }

    /**
     * Returns 0 without a context. Otherwise text containing the leave character takes one color,
     * text containing the rest character takes another, and the check for leave comes first.
     */
    private int resolveSchemeColor(String schemeText) {
        if (getContext() == null) return 0;
        int color = getContext().getResources().getColor(R.color.sort_text_color);
        if (schemeText.contains("假")) {
            color = getContext().getResources().getColor(R.color.text_revise);
        } else if (schemeText.contains("休")) {
            color = getContext().getResources().getColor(R.color.text_green);
        }
        return color;
    }

    /**
     * Builds one marked calendar day whose schemes hold the day's shift ids.
     */
    private Calendar buildSchemeDay(int year, int month, int day, int color, String scheme,
                               List<SchedulingResponse.SchedulingData.SchedulingItem.ShiftDayBean.ShiftDetail> shiftBeans) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setSchemeColor(color);
        calendarDay.setScheme(scheme);
        List<Calendar.Scheme> schemeDataList = new ArrayList<>();
        if (shiftBeans != null && !shiftBeans.isEmpty()) {
            for (int i = 0; i < shiftBeans.size(); i++) {
                Calendar.Scheme schemeData = new Calendar.Scheme();
                schemeData.setScheme(shiftBeans.get(i).getShiftId());
                schemeDataList.add(schemeData);
            }
        }
        calendarDay.setSchemes(schemeDataList);

        // When the built day is the selected day, its schemes also replace calendarSchemeList,
        // keeping the checklist in step after a reload.
        if (year == clickYear && month == clickMonth && day == clickDay) {
            calendarSchemeList.clear();
            calendarSchemeList.addAll(schemeDataList);
        }

        return calendarDay;
    }
}
