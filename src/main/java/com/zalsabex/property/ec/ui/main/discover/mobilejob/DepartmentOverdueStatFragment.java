/*
 * Shows a paged list of overdue unfinished jobs for the stored department and project, ten records
 * per request, inside a pull-to-refresh list. initRootView wires the RecyclerView to its
 * SuperviseAdapter and registers this fragment as the refresh and load-more listener, and
 * onBindView starts the first load. pageNo is the shared state: onRefresh resets it to 1 and
 * onLoadMore increments it before calling loadOverdueJobs. The callbacks of that call then replace
 * or extend jobDataBeanList and close the refresh or load-more state.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SuperviseAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.OverdueJobsRequest;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门超期未完成统计
 */
public class DepartmentOverdueStatFragment extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.srl_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    /**
     * Page sent by the next loadOverdueJobs call, starting at 1; page 1 replaces the list, and any
     * higher page appends to it.
     */
    private int pageNo = 1;
    private SuperviseAdapter superviseAdapter;
    /**
     * A single list instance that collects all loaded pages and is handed to the adapter again
     * after every change.
     */
    private List<JobDataBean> jobDataBeanList = new ArrayList<>();

    /**
     * Builds the request from the current pageNo and the stored department and project codes, then
     * posts it. The result is applied only in the callbacks, so pageNo must already hold the
     * wanted page when this is called.
     */
    private void loadOverdueJobs() {
        OverdueJobsRequest request = new OverdueJobsRequest();
        request.setDepartmentId(AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()));
        request.setPage(pageNo);
        request.setPageSize(10);
        request.setProjectId(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        HttpRequest.builder()
                .loader(getContext())
                .params("overdueJobsDTO", request)
                .url(ApiUrls.OVERDUE_JOBS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If any level of the parsed response is missing (bean, data or records),
                        // the list is left untouched and the refresh and load-more states are closed.
                        JobListResponse responseBean = JsonUtils.json2bean(response, JobListResponse.class);
                        if (responseBean != null && responseBean.getData() != null && responseBean.getData().getRecords() != null) {
                            // The list size is compared against total to decide whether more pages
                            // remain.
                            int total = responseBean.getData().getTotal();
                            // Page 1 comes from the first load or from a pull-to-refresh, so
                            // earlier pages are dropped instead of appended to.
                            if (pageNo == 1) {
                                //第一页
                                jobDataBeanList.clear();
                                jobDataBeanList.addAll(responseBean.getData().getRecords());
                                superviseAdapter.setNewData(jobDataBeanList);
                                // smartRefreshLayout is null-checked because the callback can
                                // arrive after unbind has cleared the bound fields.
                                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                // Example: with total 25, page 1 brings 10 records and 10 < 25, so
                                // load-more stays enabled; with total 8, page 1 brings 8 records
                                // and load-more is marked as having no more data.
                                if (jobDataBeanList.size() < total) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMore();
                                    }

                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                //后续页
                                if (jobDataBeanList.size() < total) {
                                    // The size check runs before appending. With total 25 and 20
                                    // records loaded, page 3 adds its 5 records and only finishes
                                    // load-more. The next request then finds 25 not below 25, adds
                                    // nothing and marks no more data.
                                    jobDataBeanList.addAll(responseBean.getData().getRecords());
                                    superviseAdapter.setNewData(jobDataBeanList);
                                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                                        smartRefreshLayout.finishLoadMore();
                                    }

                                } else {
                                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }

                                }
                            }
                        } else {
                            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // A transport failure ends both a running refresh and a load-more. A fixed
                        // message is shown only while the fragment still has a view.
                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Errors reported by the server are handled like failures, except that the
                        // server's message is shown.
                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_department_overdue_stat;
    }

    /**
     * superviseAdapter is created here and used by the success callback, so loadOverdueJobs
     * depends on this setup having run.
     */
    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 0, 10, 10);
        rvContent.addItemDecoration(itemDecoration);
        superviseAdapter = new SuperviseAdapter();
        rvContent.setAdapter(superviseAdapter);

        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("超期未完成").setTitleLeft();
        // The first load uses pageNo's initial value of 1, so it takes the path that replaces the
        // list.
        loadOverdueJobs();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request is sent, so the callbacks see the new page number.
        pageNo++;
        loadOverdueJobs();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadOverdueJobs();
    }
}
