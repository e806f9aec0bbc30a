/*
 * Lets the user edit a list of start and end time rows for one date and submit them as temporary
 * schedules for a set of staff members. The constructor arguments are read in onCreate, the rows
 * are shown through SetTimeAdapter, and the picker dialogs write "HH:mm" strings back into the
 * rows. The title-right action checks the rows and then calls submitScheduling. That method sends
 * one request per staff member, and only the last request, when none before it failed, closes
 * the page and posts an RxBus event. The sortSize, isRefresh and isAgainRequest fields hold state across these steps.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SetTimeAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SetTimeBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.SchedulingItemBean;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetTempSchedulingFragment extends TyjDelegate {

    private static final String TAG = "SetSchedulingTimeFragme";

    @BindView(R2.id.rv_time)
    RecyclerView rvSetScheduling;
    @BindView(R2.id.tv_add_click)
    TextView tvAdd;
    /**
     * Rows being edited, seeded from intentList; onAddTimeClick reads its last element and
     * OnClickTitleRight checks every row.
     */
    private List<SetTimeBean> list;
    /**
     * Rows passed in through the arguments. They can be null when no arguments were given, so they
     * are copied into list rather than used directly.
     */
    private List<SetTimeBean> intentList;
    /**
     * Staff to be scheduled; null or empty still leads to one request with an empty scheduling
     * list.
     */
    private List<DepartmentPersonBean.DataBean> dataBean;
    private StructureBean.DataBean.ChildrenBean childrenBean;
    private SetTimeAdapter setTimeAdapter;
    /**
     * Set after the first submit and cleared when any of its requests fails, so the page stays
     * open and a later title-right tap sends again; until then later taps send nothing.
     */
    private boolean isAgainRequest = false;
    /**
     * Running count of staff already posted in submitScheduling; reset to 0 once it reaches
     * dataBean.size().
     */
    private int sortSize = 0;
    /**
     * True only for the request that carries the last staff member, so only that response closes
     * the page.
     */
    private boolean isRefresh = false;
    /**
     * Date string for the schedule, checked against "yyyy-MM-dd" and prefixed to every time sent.
     */
    private String setDate;

    /**
     * The casts to ArrayList require callers to pass ArrayList instances, or a ClassCastException
     * is thrown. The keys must match the ones read back in onCreate.
     */
    public static SetTempSchedulingFragment newInstance(List<SetTimeBean> list, StructureBean.DataBean.ChildrenBean childrenBean, List<DepartmentPersonBean.DataBean> dataBeans, String setDate) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("intent_list", (ArrayList<? extends Parcelable>) list);
        args.putParcelableArrayList("DEPARTMENT_PERSON_BEANs", (ArrayList<? extends Parcelable>) dataBeans);
        args.putParcelable("STRUCTURE_CHILDREN_BEANs", childrenBean);
        args.putString("SET_DATE", setDate);
        SetTempSchedulingFragment fragment = new SetTempSchedulingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_set_scheduling_time;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("设置时间").setTitleLeft().setTitleRight("提交");
        // A fresh list is used, so edits through the adapter do not touch the caller's intentList.
        list = new ArrayList<>();
        if (intentList != null)
            list.addAll(intentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The first row gets only a bottom gap of 5dp and later rows get 5dp above and below, so
        // adjacent rows sit 10dp apart and the first row is flush with the top.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Views being removed or animated may have no adapter position; they get no
                // offset.
                if (itemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int padding = SizeUtils.dp2px(5.0f);
                if (itemPosition == 0) {
                    outRect.set(0, 0, 0, padding);
                } else {
                    outRect.set(0, padding, 0, padding);
                }
            }
        };
        rvSetScheduling.addItemDecoration(itemDecoration);
        rvSetScheduling.setLayoutManager(layoutManager);
        setTimeAdapter = new SetTimeAdapter(getContext());
        rvSetScheduling.setAdapter(setTimeAdapter);
        setTimeAdapter.setNewData(list);
        bindListeners();
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        // Every row is checked for placeholder text and order, because earlier rows can be
        // edited again after onAddTimeClick checked them.
        if (list != null) {
            if (list.size() > 0) {
                for (SetTimeBean setTimeBean : list) {
                    if (setTimeBean.getEndTime().equals("选择时间") || setTimeBean.getBeginTime().equals("选择时间")) {
                        ToastUtils.showError("请设置时间");
                        return;
                    }
                    // A true result from compareTime for begin versus end is treated as begin being
                    // later than end, and it blocks the submit.
                    if (DateUtils.compareTime(setTimeBean.getBeginTime(), setTimeBean.getEndTime(), "HH:mm")) {
                        ToastUtils.showError("开始时间不能大于结束时间");
                        return;
                    }
                }
                // Like the checks above, every row's begin time is checked. It is joined to
                // setDate, as in "2024-01-01 " plus the getHms result, and must pass
                // DateUtils.isBeforeTime.
                for (int i = 0; i < setTimeAdapter.getData().size(); i++) {
                    boolean beforeTime = DateUtils.isBeforeTime(setDate + " " + DateUtils.getHms(setTimeAdapter.getData().get(i).getBeginTime()));
                    if (!beforeTime) {
                        ToastUtils.showError("开始时间不能小于当前时间");
                        return;
                    }
                }
            }
            // An empty list is rejected only when setDate is today's date; an empty list for any
            // other date goes on to submit.
            if (list.isEmpty() && DateUtils.isEqualNowDate(setDate, "yyyy-MM-dd")) {
                ToastUtils.showError("当前时间不能设置为空");
                return;
            }
        }
        if (!isAgainRequest){
            submitScheduling();
            isAgainRequest = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that onBindView, which runs later, can seed list from
        // intentList.
        Bundle arguments = getArguments();
        if (arguments != null) {
            intentList = arguments.getParcelableArrayList("intent_list");
            dataBean = arguments.getParcelableArrayList("DEPARTMENT_PERSON_BEANs");
            childrenBean = arguments.getParcelable("STRUCTURE_CHILDREN_BEANs");
            setDate = arguments.getString("SET_DATE");
        }
    }

    private void submitScheduling() {
        // With no staff, one request with an empty scheduling list is sent, and isShow is true, so
        // its success still closes the page.
        if (dataBean == null) {
            postScheduling(new ArrayList<>(), true);
        } else {
            if (dataBean.isEmpty()) {
                postScheduling(new ArrayList<>(), true);
            } else {
                // Splits dataBean into single-person sublists. For 3 people, i = 0, 1, 2 gives
                // subList(0,1), subList(1,2) and subList(2,3), so each request carries one person.
                List<List<DepartmentPersonBean.DataBean>> singleList = new ArrayList<>();
                int length = dataBean.size();
                for (int i = 0; i < length; i += 1) {
                    int page = i + 1;
                    int startIndex = i;
                    int endIndex = Math.min(page, length);
                    List<DepartmentPersonBean.DataBean> personList = dataBean.subList(startIndex, endIndex);
                    singleList.add(personList);
                }
                // Times are built once and shared by every person. Each begin and end is setDate,
                // a space and the getHms form of the row value.
                List<SetTimeBean> times = new ArrayList<>();
                if (!setTimeAdapter.getData().isEmpty()) {
                    for (int i = 0; i < setTimeAdapter.getData().size(); i++) {
                        SetTimeBean mSetTimeBean = new SetTimeBean();
                        String beginTime = setDate + " " + DateUtils.getHms(setTimeAdapter.getData().get(i).getBeginTime());
                        String endTime = setDate + " " + DateUtils.getHms(setTimeAdapter.getData().get(i).getEndTime());
                        mSetTimeBean.setBeginTime(beginTime);
                        mSetTimeBean.setEndTime(endTime);
                        times.add(mSetTimeBean);
                    }
                }
                for (List<DepartmentPersonBean.DataBean> list : singleList) {
                    List<SchedulingItemBean> sets = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        SchedulingItemBean mSchedulingItemBean = new SchedulingItemBean();
                        mSchedulingItemBean.setDate(setDate);
                        mSchedulingItemBean.setStaffNumber(list.get(i).getStaffNumber());
                        mSchedulingItemBean.setStationId(list.get(i).getStationId());
                        // The same times list instance is set on every SchedulingItemBean.
                        mSchedulingItemBean.setTempoary(times);
                        sets.add(mSchedulingItemBean);
                    }
                    // With 3 people, sortSize goes 1, 2, 3. The third step matches
                    // dataBean.size(), so isRefresh becomes true and sortSize resets to 0.
                    sortSize = sortSize + list.size();
                    if (sortSize == dataBean.size()) {
                        isRefresh = true;
                        sortSize = 0;
                    } else {
                        isRefresh = false;
                    }
                    // sortSize is 0 here only right after the last chunk reset it, so the loading
                    // dialog is shown just before the final request.
                    if (sortSize == 0) {
                        LoadingDialogUtils.showLoading(getContext());
                    }
                    postScheduling(sets, isRefresh);
                }
            }
        }
    }

    private void bindListeners() {
        setTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        tvAdd.setOnClickListener(v -> onAddTimeClick(v));
    }

    private void onBeginTimePicked(int position, Date date) {
        // Formats the picked date back to "HH:mm", the same form onItemChildClick later splits on
        // ':'. setData then refreshes that position.
        String DateTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        SetTimeBean setTimeBean = setTimeAdapter.getItem(position);
        if (setTimeBean != null) {
            setTimeBean.setBeginTime(DateTime);
            setTimeAdapter.setData(position, setTimeBean);
        }
    }

    /**
     * Used when the row still held the placeholder; it stores the value exactly as
     * onBeginTimePicked does.
     */
    private void onDefaultBeginTimePicked(int position, Date date) {
        String DateTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        SetTimeBean setTimeBean = setTimeAdapter.getItem(position);
        if (setTimeBean != null) {
            setTimeBean.setBeginTime(DateTime);
            setTimeAdapter.setData(position, setTimeBean);
        }
    }

    private void onEndTimePicked(int position, Date date) {
        String DateTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        SetTimeBean setTimeBean = setTimeAdapter.getItem(position);
        if (setTimeBean != null) {
            setTimeBean.setEndTime(DateTime);
            setTimeAdapter.setData(position, setTimeBean);
        }
    }

    /**
     * Used when the end time still held the placeholder; it behaves the same as onEndTimePicked.
     */
    private void onDefaultEndTimePicked(int position, Date date) {
        String DateTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        SetTimeBean setTimeBean = setTimeAdapter.getItem(position);
        if (setTimeBean != null) {
            setTimeBean.setEndTime(DateTime);
            setTimeAdapter.setData(position, setTimeBean);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // A missing row, a null begin time or the placeholder opens the picker at the current hour
        // and minute. Otherwise the stored "HH:mm" value seeds it.
        if (id == R.id.tv_start_bg) {
            if (setTimeAdapter.getItem(position) == null
                    || setTimeAdapter.getItem(position).getBeginTime() == null
                    || setTimeAdapter.getItem(position).getBeginTime().equals("选择时间")) {
                Calendar instance = Calendar.getInstance();
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                DialogHelper.getInstance().showCustomPickerTimeView(getActivity(), hour, minute, date -> onDefaultBeginTimePicked(position, date));
                return;
            }
            String beginTime = setTimeAdapter.getItem(position).getBeginTime();
            // Assumes the stored value is "HH:mm"; "08:30" gives hour 8 and minute 30. Anything
            // without a ':' or not numeric throws here.
            int hour = Integer.parseInt(beginTime.split(":")[0]);
            int minute = Integer.parseInt(beginTime.split(":")[1]);
            DialogHelper.getInstance().showCustomPickerTimeView(getActivity(), hour, minute, date -> onBeginTimePicked(position, date));
        } else if (id == R.id.tv_end_bg) {
            if (setTimeAdapter.getItem(position) == null
                    || setTimeAdapter.getItem(position).getEndTime() == null
                    || setTimeAdapter.getItem(position).getEndTime().equals("选择时间")) {
                Calendar instance = Calendar.getInstance();
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                DialogHelper.getInstance().showCustomPickerTimeView(getActivity(), hour, minute, date -> onDefaultEndTimePicked(position, date));
            } else {
                String endTime = setTimeAdapter.getItem(position).getEndTime();
                int hour = Integer.parseInt(endTime.split(":")[0]);
                int minute = Integer.parseInt(endTime.split(":")[1]);
                DialogHelper.getInstance().showCustomPickerTimeView(getActivity(), hour, minute, date -> onEndTimePicked(position, date));
            }
        } else if (id == R.id.ll_del) {
            // Deletes the row from the adapter data. No validation runs on delete.
            setTimeAdapter.remove(position);
        }
    }

    private void onAddTimeClick(View v) {
        // Refuses to add a row while the last row is unset or its begin is later than its end, so
        // each row added earlier has been checked in turn.
        if (list != null && list.size() > 0) {
            SetTimeBean setTimeBean = list.get(list.size() - 1);
            if (setTimeBean.getEndTime().equals("选择时间") || setTimeBean.getBeginTime().equals("选择时间")) {
                ToastUtils.showError("请设置时间");
                return;
            }
            if (DateUtils.compareTime(setTimeBean.getBeginTime(), setTimeBean.getEndTime(), "HH:mm")) {
                ToastUtils.showError("开始时间不能大于结束时间");
                return;
            }
        }
        if (setTimeAdapter != null)
            setTimeAdapter.addData(new SetTimeBean("选择时间", "选择时间"));
    }

    /***
     * 新增时间
     */
    private void postScheduling(List<SchedulingItemBean> schedulingItemBeans, boolean isShow) {
        // Posts one batch with the company id from the profile and the department id from
        // childrenBean. childrenBean must be non-null here, or getDepartmentId throws.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("departmentId", childrenBean.getDepartmentId())
                .params("scheduling", schedulingItemBeans)
                .url(ApiUrls.SET_TEMP_SCHEDULING)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Intermediate per-person requests stay silent on success. Only the final
                        // one, or the single empty request, stops the loading dialog, and it sends
                        // event 42 and pops the fragment unless an earlier request failed.
                        if (isShow){
                            LoadingDialogUtils.stopLoading();
                            if (isAgainRequest) {
                                RxBus.get().send(42);
                                pop();
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String error) {
                        isAgainRequest = false;
                        if (isShow){
                            LoadingDialogUtils.stopLoading();
                        }
                        // Errors are shown for every request, but only while the fragment still
                        // has a view.
                        if (getView() != null)
                            ToastUtils.showError(getView(), error);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        isAgainRequest = false;
                        if (isShow){
                            LoadingDialogUtils.stopLoading();
                        }
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }
}
