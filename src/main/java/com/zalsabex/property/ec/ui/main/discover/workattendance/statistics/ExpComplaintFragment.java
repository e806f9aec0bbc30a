/*
 * Shows a paged list of exception appeals for one user and department within a single calendar
 * month. onCreate reads the user code and department id from the arguments. onBindView sets up the
 * list, fills the range for the current month, loads page 1 and binds listeners. Picking a month,
 * pulling to refresh and reaching the list end all call loadData, which reads the shared pageNo,
 * startDate and endDate fields. Rows pile up in recordsBeanList until it holds the server's total.
 * Tapping a row opens a detail screen chosen by the record's type id.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.BacklogDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.backlog.OverdueConfirmFragment;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogQueryParams;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ExpComplaintAdapter;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExpComplaintFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_date)
    TextView tvDate;

    private String userCode = "";
    private String departmentId = "";
    private ExpComplaintAdapter complaintAdapter;
    /**
     * Records gathered across pages and handed to the adapter. It is cleared only when a page-1
     * reply carries a non-null records list.
     */
    private List<BacklogBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Page requested by the next loadData. Refresh and month choice reset it to 1, and load-more
     * increments it.
     */
    private int pageNo = 1;
    private static final String TAG = "ExpComplaintFragment";
    /**
     * First and last day of the selected month as yyyy-MM-dd, set by initViews and showMonthPicker
     * and sent as the query's time range.
     */
    private String startDate;
    private String endDate;

    private void bindListeners() {
        // complaintAdapter is created in initViews, so this must run after it, as onBindView does.
        tvDate.setOnClickListener(this::onDateClick);
        complaintAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Null-checked because network callbacks can run after the view has been unbound.
     */
    private void showRefresh(boolean isRefresh) {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefresh);
        }
    }

    /**
     * Opens a year-month picker and shows the chosen month as yyyy-MM. It converts the choice into
     * a month range, resets to page 1 and reloads, so the list restarts for the new month.
     */
    private void showMonthPicker(TextView textView) {
        DialogHelper.getInstance().showTimeDialogByYM(getContext(), new DialogHelper.DateReturnCallback() {

            @Override
            public void DateReturn(Date date) {
                String str_date = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
                textView.setText(str_date);
                SimpleDateFormat dateFormat_year = new SimpleDateFormat("yyyy", Locale.getDefault());
                SimpleDateFormat dateFormat_month = new SimpleDateFormat("MM", Locale.getDefault());
                // Year and month are read by formatting the picked date. "MM" yields a 1-based
                // month, which is what getMonthRange expects.
                int year = Integer.parseInt(dateFormat_year.format(date));
                int month = Integer.parseInt(dateFormat_month.format(date));
                String[] dates = getMonthRange(year, month);
                startDate = dates[0];
                endDate = dates[1];
                pageNo = 1;
                loadData();
            }
        });
    }

    /**
     * Stores both ids under keys that onCreate reads back.
     */
    public static ExpComplaintFragment newInstance(String userCode, String departmentId) {
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        args.putString("department_id", departmentId);
        ExpComplaintFragment fragment = new ExpComplaintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the query from the current page, month range and user code. The single department id
     * fills both the patrol and attendance filters, with fixed state, type and node values and a
     * page size of 10. The request is posted with headers.
     */
    private void loadData() {
        List<String> departmentList = new ArrayList<>();
        departmentList.add(departmentId);

        BacklogQueryParams queryParams = new BacklogQueryParams();
        queryParams.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        queryParams.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        queryParams.setApplicant("");
        queryParams.setIsAttendance(1);
        queryParams.setIsPatrol(1);
        queryParams.setPatrolDepartmentId(departmentList);
        queryParams.setAttendanceDepartmentId(departmentList);
        queryParams.setStartTime(startDate);
        queryParams.setEndTime(endDate);
        queryParams.setNodeMark("0");
        queryParams.setPage(pageNo);
        queryParams.setPageSize(10);
        //事件状态
        queryParams.setStateId("3");
        queryParams.setTypeId("4");
        queryParams.setUserCode(userCode);
        HttpRequest.builder().loader(getContext())
                .params(queryParams)
                .url(ApiUrls.EXCEPTION_COMPLAINT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        BacklogBean backlogBean = JsonUtils.json2bean(data, BacklogBean.class);
                        if (backlogBean.getData() != null) {
                            int total = backlogBean.getData().getTotal();
                            // A page-1 reply with records drops the old rows before appending, so
                            // a refresh or new month does not mix with earlier data.
                            if (pageNo == 1) {
                                if (backlogBean.getData().getRecords() != null) {
                                    recordsBeanList.clear();
                                    complaintAdapter.setNewData(recordsBeanList);
                                }
                            }

                            // Appends while fewer rows are held than the total. With a total of
                            // 23, pages 1 and 2 give 20 and page 3 adds 3. The next load-more then
                            // finds 23 not below 23 and calls loadMoreEnd; a total of 0 ends at
                            // once.
                            if (recordsBeanList.size() < total) {
                                recordsBeanList.addAll(backlogBean.getData().getRecords());
                                complaintAdapter.setNewData(recordsBeanList);
                                complaintAdapter.loadMoreComplete();
                            } else {
                                complaintAdapter.loadMoreEnd();
                            }
                        }
                        // The spinner stops on every successful reply, even when data is null and
                        // nothing changes.
                        showRefresh(false);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showRefresh(false);
                        if (pageNo > 1) {
                            pageNo--;
                            complaintAdapter.loadMoreFail();
                        }
                        // The toast needs a view to attach to, so the message is skipped once the
                        // fragment's view is gone.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showRefresh(false);
                        if (pageNo > 1) {
                            pageNo--;
                            complaintAdapter.loadMoreFail();
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * Returns the first and last day of a 1-based month as yyyy-MM-dd. The day is set to 1 before
     * any read, so today's day number cannot roll a shorter month into the next. The last day
     * comes from getActualMaximum, for example 29 for February of a leap year.
     */
    private String[] getMonthRange(int year, int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        String firstDateOfMonth = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDateOfMonth = dateFormat.format(calendar.getTime());

        return new String[]{firstDateOfMonth, lastDateOfMonth};
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 0, 10, 10);
        rvContent.addItemDecoration(spaceItemDecoration);
        complaintAdapter = new ExpComplaintAdapter();
        rvContent.setAdapter(complaintAdapter);
        complaintAdapter.setOnLoadMoreListener(this, rvContent);
        // Colours and offset of the pull-to-refresh spinner; pulling it calls onRefresh.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);
        swipeRefreshLayout.setOnRefreshListener(this);

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the month + 1 passed to getMonthRange below.
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String dateStr = dateFormat.format(c.getTime());
        String[] dates = getMonthRange(year, month + 1);
        tvDate.setText(dateStr);
        startDate = dates[0];
        endDate = dates[1];
    }

    private void onDateClick(View view) {
        showMonthPicker(tvDate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<BacklogBean.DataBean.RecordsBean> data = adapter.getData();
        // A type id of 6 opens OverdueConfirmFragment; every other type opens
        // BacklogDetailFragment, with mode 1 in both cases.
        if (data.get(position).getApplicationInfo().getTypeId() == 6) {
            start(OverdueConfirmFragment.newInstance(data.get(position), null, 1));
        } else {
            start(BacklogDetailFragment.newInstance(data.get(position), null, null, 1));

        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("异常申诉")
                .setTitleLeft();

        // initViews fills startDate and endDate, so it must come before the first loadData.
        initViews();
        loadData();

        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both ids stay as empty strings and are sent as such.
        if (bundle != null) {
            userCode = bundle.getString("user_code");
            departmentId = bundle.getString("department_id");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_exp_complaint;
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo ++;
        loadData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }
}
