/*
 * Shows one week of dates across the top and a paged, pull-to-refresh list of plan tasks for the
 * selected date. onCreate reads the type and station id from the arguments. onBindView builds both
 * lists, selects today and sends the first request. A type of 0 routes every load through
 * loadDailyTasks; any other value routes it through loadStationTasks. Both share pageNo,
 * selectDate and jobsBeanList, and both handle responses the same way: page 1 replaces the rows
 * and later pages append to them. A tap on a date, a pull to refresh and a scroll to the end all
 * reset or advance pageNo and then call the same loader.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.PlanTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.WeeklyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WeekBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 【每日任务】页面
 */
public class PlanTasksDailyFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private final static String TAG = "PlanTasksDailyFragment";
    /**
     * Filled from the STATION_ID argument in onCreate and sent only by loadStationTasks.
     */
    private String stationId;
    /**
     * pageNo is 1-based. It is reset to 1 on refresh or when a date is tapped, incremented
     * before each load-more request, and stepped back when that request fails.
     */
    private int intentType, pageNo = 1;

    @BindView(R2.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;

    private WeeklyAdapter weeklyAdapter;
    private PlanTaskAdapter planTaskAdapter;
    /**
     * Holds the rows from every page loaded so far for selectDate. It is cleared whenever a page-1
     * response arrives.
     */
    private List<PlanTaskBean.DataBean.PlanTaskItemBean> jobsBeanList = new ArrayList<>();
    /**
     * Uses the yyyy-MM-dd format. It starts as today's date and changes when a week cell is
     * tapped, and every request sends it as the date parameter.
     */
    private String selectDate;

    @Override
    public Object setLayout() {
        return R.layout.fragment_plan_tasks_daily;
    }

    /**
     * 自选参数获取实例
     */
    public static PlanTasksDailyFragment newInstance(int type, String stationId) {
        // The argument keys must match the ones read in onCreate, or the type falls back to 0 and
        // the station id to null.
        Bundle args = new Bundle();
        args.putInt("INTENT_TYPE_1", type);
        args.putString("STATION_ID", stationId);
        PlanTasksDailyFragment fragment = new PlanTasksDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 加载作业任务
     */
    private void loadDailyTasks() {
        // Page size is fixed at 10, so the server's total must be split into pages of 10 for the
        // append logic below to add up.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyID", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectID", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("type", 0)
                .params("page", pageNo)
                .params("pageSize", 10)
                .params("date", selectDate)
                .url(ApiUrls.DAILY_PLAN_TASKS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String jsonResponse) {
                        PlanTaskBean planTaskBean = JsonUtils.json2bean(jsonResponse, PlanTaskBean.class);
                        // A response that fails to parse, or that has no data, changes no rows,
                        // but the refresh spinner is still stopped below.
                        if (planTaskBean!=null&&planTaskBean.getData()!=null){
                            int total = planTaskBean.getData().getTotal();
                            // On page 1 the rows are cleared before the size check, so a refresh
                            // or a new date replaces the old rows instead of adding to them.
                            if (pageNo==1){
                                jobsBeanList.clear();
                                planTaskAdapter.setNewData(jobsBeanList);
                            }
                            // Example with total 23: pages 1 to 3 grow the list to 10, 20 and then
                            // 23. On the fourth request 23 < 23 is false, so loadMoreEnd is called
                            // and no rows are added. This means the end is only signalled after
                            // one extra request.
                            if (jobsBeanList.size()<total) {
                                jobsBeanList.addAll(planTaskBean.getData().getJobs());
                                planTaskAdapter.setNewData(jobsBeanList);
                                planTaskAdapter.loadMoreComplete();
                            }else {
                                planTaskAdapter.loadMoreEnd();
                            }
                        }
                        // Runs on every successful reply, whether or not rows changed, so a
                        // pull-to-refresh always ends.
                        setSwipeRefreshing(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            // Requests can complete after the view is destroyed, and the toast
                            // needs a live view to attach to.
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        rollbackLoadMore();
                        setSwipeRefreshing(false);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                        rollbackLoadMore();
                        setSwipeRefreshing(false);
                    }
                })
                .build()
                .post(true);


    }

    /**
     * 工作站每日任务
     */
    private void loadStationTasks() {
        // Works exactly like loadDailyTasks but also sends stationId and calls the station
        // endpoint, so any change to the paging logic must be made in both methods.
        HttpRequest
                .builder()
                .loader(getContext())
                .params("companyID", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectID", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("type", 0)
                .params("stationId", stationId)
                .params("page", pageNo)
                .params("pageSize", 10)
                .params("date", selectDate)
                .url(ApiUrls.STATION_DAILY_PLAN_TASKS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PlanTaskBean planTaskBean = JsonUtils.json2bean(response, PlanTaskBean.class);
                        if (planTaskBean!=null&&planTaskBean.getData()!=null){
                            int total = planTaskBean.getData().getTotal();
                            if (pageNo==1){
                                jobsBeanList.clear();
                                planTaskAdapter.setNewData(jobsBeanList);
                            }
                            if (jobsBeanList.size()<total) {
                                jobsBeanList.addAll(planTaskBean.getData().getJobs());
                                planTaskAdapter.setNewData(jobsBeanList);
                                planTaskAdapter.loadMoreComplete();
                            }else {
                                planTaskAdapter.loadMoreEnd();
                            }
                        }
                        setSwipeRefreshing(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        rollbackLoadMore();
                        setSwipeRefreshing(false);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                        rollbackLoadMore();
                        setSwipeRefreshing(false);
                    }
                })
                .build()
                .post(true);

    }

    private void rollbackLoadMore() {
        if (pageNo > 1) {
            pageNo--;
            planTaskAdapter.loadMoreFail();
        }
    }

    private void initWeekAndList() {
        //获取本周日期
        String[] week= {"一","二","三","四","五","六","日"};
        // Both values are overwritten from the calendar below.
        int todayNum = 0;
        String todayDate = "";
        List<WeekBean> weekBeanList=new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers the days of the week with Sunday as 1 and Saturday as 7.
        todayNum=calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        todayDate=sdf.format(calendar.getTime());
        // Moves the calendar back to Monday of the current week, whatever the locale's first
        // weekday. The loop's first date is taken from here and labelled 一.
        calendar.add(Calendar.DATE, -((todayNum + 5) % 7));
        for (int i = 0; i < 7; i++) {
            String day = sdf.format(calendar.getTime());
            WeekBean bean=new WeekBean();
            bean.setDate(day);
            bean.setWeek(week[i]);
            // Example: on a Wednesday todayNum is 4, so the cell at index 2, labelled 三, starts
            // out selected.
            if (i==(todayNum + 5) % 7){
                bean.setSelected(true);
            }else {
                bean.setSelected(false);
            }
            weekBeanList.add(bean);
            // Adding to DAY_OF_WEEK advances the date by one day, carrying into the next month or
            // year when needed.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }

        //设置周适配器
        weeklyAdapter = new WeeklyAdapter();
        // Seven columns put the whole week in one row, with one cell for each WeekBean.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 7);
        rvWeek.setLayoutManager(glm);
        rvWeek.setAdapter(weeklyAdapter);
        weeklyAdapter.setNewData(weekBeanList);

        //设置列表适配器
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(llm);
        SpaceItemDecoration sidDoc = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(sidDoc);
        planTaskAdapter = new PlanTaskAdapter();
        rvContent.setAdapter(planTaskAdapter);
        // Passing rvContent lets the adapter call onLoadMoreRequested when the list is scrolled
        // near its end.
        planTaskAdapter.setOnLoadMoreListener(this,rvContent);
        // This must be set before onBindView sends its first request, so that the first load asks
        // for today's tasks.
        selectDate=todayDate;
    }



    /**
     * SwipeRefreshLayout设置
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // 设置slingshot Animation的offset
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);
        // The fragment itself is the listener, so a pull gesture reaches onRefresh below.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 周适配器条目点击事件
     */
    private void onWeekItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        String dataDate = ((WeekBean) (data.get(position))).getDate();
        String dataWeek = ((WeekBean) (data.get(position))).getWeek();
        // The date is stored and the page is reset before loading, so the response replaces the
        // rows through the page-1 branch.
        selectDate=dataDate;
        pageNo=1;
        if (intentType == 0) {
            loadDailyTasks();
        } else {
            loadStationTasks();
        }
    }


    /**
     * 绑定监听器
     */
    private void bindWeekListener() {
        weeklyAdapter.setOnItemClickListener((WeeklyAdapter.OnItemClickListener) (adapter, view, position) -> onWeekItemClick(adapter, view, position));

    }


    /**
     * 是否刷新SwipeRefreshLayout
     *
     * @param isRefreshing
     */
    private void setSwipeRefreshing(boolean isRefreshing) {
        // Callbacks can fire after unbind has set the view to null, so the null check prevents a
        // crash.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initWeekAndList must run first because it creates weeklyAdapter, which bindWeekListener
        // uses, and it sets selectDate, which the first load sends.
        initWeekAndList();
        setupSwipeRefresh();
        bindWeekListener();
        if (intentType == 0) {
            loadDailyTasks();
        } else {
            loadStationTasks();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onBindView, so intentType and stationId are set by the time the first load
        // picks an endpoint.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stationId = bundle.getString("STATION_ID");
            intentType = bundle.getInt("INTENT_TYPE_1");
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so pages 2, 3 and so on are asked for in order
        // and each reply goes to the append branch.
        ++pageNo;
        if (intentType == 0) {
            loadDailyTasks();
        } else {
            loadStationTasks();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply clear and replace the current rows for selectDate.
        pageNo=1;
        if (intentType == 0) {
            loadDailyTasks();
        } else {
            loadStationTasks();
        }
    }
}
