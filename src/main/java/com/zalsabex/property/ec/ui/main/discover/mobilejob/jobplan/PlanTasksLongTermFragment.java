/*
 * Shows a pull-to-refresh, paged list of long-term plan tasks for today's date, either for the
 * whole company and project or for one station. newInstance packs the mode and station id into the
 * arguments, and onCreate reads them back. onBindView builds the list, sets the date and sends the
 * first request. Pull-to-refresh resets pageNo to 1 and load-more increments it; both call the
 * loader chosen by intentType. That loader's success callback clears or extends the shared
 * jobsBeanList and hands it to the adapter. Every outcome of a request, including network failure
 * and server error, stops the refresh spinner.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.view.View;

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
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.PlanTaskLongTermAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanTaskBean;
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

// 长时限任务
public class PlanTasksLongTermFragment extends TyjDelegate
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Chooses the loader: 0 calls loadJobs and any other value calls loadStationJobs; it stays 0
     * when no arguments were set.
     */
    private int intentType;
    /**
     * Read from the "STATION_ID_2" argument and sent only by loadStationJobs.
     */
    private String stationId;
    /**
     * Set once in initRecyclerView to today's date in yyyy-MM-dd form and sent with every request;
     * refresh and load-more do not recompute it.
     */
    private String selectDate;
    private PlanTaskLongTermAdapter planTaskLongTermAdapter;
    /**
     * 1-based page number sent to the server; each request asks for 10 rows. A failed load-more
     * request steps it back, so the retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Holds every page received so far; the adapter is given this same list instance each time,
     * and a page-1 reply clears it first.
     */
    private List<PlanTaskBean.DataBean.PlanTaskItemBean> jobsBeanList = new ArrayList<>();

    public PlanTasksLongTermFragment() {
    }
    /**
     * These keys must match the ones read in onCreate; with intentType 0 the station id is stored
     * but never sent.
     */
    public static PlanTasksLongTermFragment newInstance(int intentType,String stationId) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_TYPE", intentType);
        bundle.putString("STATION_ID_2", stationId);
        PlanTasksLongTermFragment fragment = new PlanTasksLongTermFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Requests one page of the company-wide list, using the company and project ids from the
     * stored profile, type 1, the current pageNo and selectDate.
     */
    private void loadJobs() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyID", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectID", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("type",1)
                .params("page",pageNo)
                .params("pageSize",10)
                .params("date",selectDate)
                .url(ApiUrls.LONG_TERM_PLAN_TASKS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PlanTaskBean bean = JsonUtils.json2bean(response, PlanTaskBean.class);
                        if (bean != null && bean.getData() != null) {
                            int total = bean.getData().getTotal();
                            // A first-page reply replaces whatever earlier pages left behind, so a
                            // refresh starts from an empty list.
                            if (pageNo == 1) {
                                jobsBeanList.clear();
                                planTaskLongTermAdapter.setNewData(jobsBeanList);
                            }
                            // The size is compared before appending, so the end is reported by the
                            // request after the last page. With total 25 and pages of 10, pages 1
                            // to 3 bring the size to 10, 20 and 25; page 4 then finds 25 not below
                            // 25 and calls loadMoreEnd.
                            if (jobsBeanList.size() < total) {
                                jobsBeanList.addAll(bean.getData().getJobs());
                                planTaskLongTermAdapter.setNewData(jobsBeanList);
                                planTaskLongTermAdapter.loadMoreComplete();
                            } else {
                                planTaskLongTermAdapter.loadMoreEnd();
                            }
                        }

                        // Runs even when the reply could not be parsed or had no data, so the
                        // spinner is stopped after every reply.
                        setRefreshState(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The view may already be gone when the reply arrives, so the toast is
                        // skipped in that case.
                        if (getView() != null) ToastUtils.showError(getView(), "网络连接失败");
                        setRefreshState(false);
                        onLoadFailed();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // Shows the server's own message rather than the fixed network-failure
                        // text.
                        if (getView() != null) ToastUtils.showError(getView(), msg);
                        setRefreshState(false);
                        onLoadFailed();
                    }
                })

                .build()
                .post(true);
    }
    /**
     * Same as loadJobs, but it adds stationId and posts to a different endpoint; the reply is
     * handled identically, sharing jobsBeanList and pageNo.
     */
    private void loadStationJobs() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyID", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectID", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("type",1)
                .params("stationId",stationId)
                .params("page",pageNo)
                .params("pageSize",10)
                .params("date",selectDate)
                .url(ApiUrls.STATION_LONG_TERM_PLAN_TASKS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PlanTaskBean bean = JsonUtils.json2bean(response, PlanTaskBean.class);
                        if (bean != null && bean.getData() != null) {
                            int total = bean.getData().getTotal();
                            if (pageNo == 1) {
                                jobsBeanList.clear();
                                planTaskLongTermAdapter.setNewData(jobsBeanList);
                            }
                            if (jobsBeanList.size() < total) {
                                jobsBeanList.addAll(bean.getData().getJobs());
                                planTaskLongTermAdapter.setNewData(jobsBeanList);
                                planTaskLongTermAdapter.loadMoreComplete();
                            } else {
                                planTaskLongTermAdapter.loadMoreEnd();
                            }
                        }

                        setRefreshState(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) ToastUtils.showError(getView(), "网络连接失败");
                        setRefreshState(false);
                        onLoadFailed();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) ToastUtils.showError(getView(), msg);
                        setRefreshState(false);
                        onLoadFailed();
                    }
                })
                .build()
                .post(true);
    }



    /**
     * 初始化swipe
     */
    private void initSwipeRefresh() {
        //SwipeRefreshLayout 设置动画圆圈颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置动画和列表的初始偏移量
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);
        // A pull gesture calls this fragment's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        Calendar cal=Calendar.getInstance();
        int i = cal.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The date is computed here, so this method must run before the first load.
        selectDate = df.format(cal.getTime());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 0, 10, 10);
        rvContent.addItemDecoration(spaceItemDecoration);
        planTaskLongTermAdapter = new PlanTaskLongTermAdapter();
        rvContent.setAdapter(planTaskLongTermAdapter);
        // Makes the adapter call onRefresh's counterpart, onLoadMoreRequested, when the list
        // scrolls near its end.
        planTaskLongTermAdapter.setOnLoadMoreListener(this, rvContent);
    }
    private void setRefreshState(boolean isRefresh)
    {
        // The view binding's unbind sets swipeRefreshLayout to null, so callbacks that arrive late
        // must check it.
        if (swipeRefreshLayout!=null)swipeRefreshLayout.setRefreshing(isRefresh);
    }

    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            planTaskLongTermAdapter.loadMoreFail();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_plan_tasks_long_term;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        initSwipeRefresh();
        // Both init calls come first because the loaders need selectDate and the adapter that they
        // set up.
        if(intentType == 0) {
            loadJobs();
        }else{
            loadStationJobs();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments are present, intentType stays 0 and stationId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stationId = bundle.getString("STATION_ID_2");
            intentType = bundle.getInt("INTENT_TYPE");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, so the loader sends the next page.
        pageNo++;
        if(intentType == 0) {
            loadJobs();
        }else{
            loadStationJobs();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success callback clear the list before it adds the reply.
        pageNo = 1;
        if(intentType == 0) {
            loadJobs();
        }else{
            loadStationJobs();
        }
    }
}
