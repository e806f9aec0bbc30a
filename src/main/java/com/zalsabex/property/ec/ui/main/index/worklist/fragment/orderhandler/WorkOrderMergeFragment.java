/*
 * Lets the user pick one project from a paged list and merge the work order passed in as an
 * argument into it. onCreate reads the order from the arguments, onBindView hooks up the refresh
 * layout and the submit button, and onLazyInitView sets up the list and loads page 1. Each load
 * posts a search with only the company, project code and paging filled in. The records are
 * appended to an unfiltered copy and to a displayed list that drops state-2 projects, and showData
 * pushes the displayed list to the adapter and ends the refresh or load-more animation. Submitting
 * checks the selected project's time window before posting the merge.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MergeOrderAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderSearchParams;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.Keyboard.KeyboardAssist;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单合并
 */
public class WorkOrderMergeFragment extends TyjDelegate {
    private static final String TAG = "WorkOrderMergeFragment";
    /**
     * Number of records requested per page.
     */
    int pageSize = 20;
    /**
     * Page last requested; pull-to-refresh resets it to 1, and load-more increments it before the
     * request.
     */
    private int pageNo = 1;
    private MergeOrderAdapter adapter;
    /**
     * Records shown to the user, gathered over pages with state-2 projects removed; the adapter is
     * built on this same list object.
     */
    private List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list = new ArrayList<>();
    /**
     * Every record received since the last page-1 load, unfiltered, used to compare against the
     * server's total.
     */
    private List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> temList = new ArrayList<>();
    @BindView(R2.id.rv_order_merge)
    RecyclerView recyclerView;
    @BindView(R2.id.srl_index)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    MyWorkOrder.DataBean.RecordsBeanX workOrder;
    /**
     * Number of records the latest load removed from list; earlier pages were already filtered, so
     * it counts only the new page's state-2 records.
     */
    int removedCount = 0;
    /**
     * Record count the server reports for the whole search.
     */
    int total = 0;

    /**
     * The order is stored under the key that onCreate reads back, so the two keys must stay the
     * same.
     */
    public static WorkOrderMergeFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX workOrder) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", workOrder);

        WorkOrderMergeFragment fragment = new WorkOrderMergeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_order_merge;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        KeyboardAssist.assistFragment(this);
        setTitle("合并").setTitleLeft();
        // Both gestures are enabled here; initListeners installs their listeners.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        initListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, workOrder stays null, and submitMerge later reads its id.
            workOrder = bundle.getParcelable("orderx");
        }
    }

    private void loadOrders(final int page) {
        WorkOrderSearchParams param = new WorkOrderSearchParams();
        param.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        param.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        param.setPage(page);
        param.setPageSize(pageSize);
        // Empty strings leave the type, fund source, time range and content unfiltered.
        param.setWorkOrderProjectTypeId("");
        param.setWorkOrderProjectFundSourceId("");
        param.setWorkOrderProjectTimeStart("");
        param.setWorkOrderProjectTimeEnd("");
        param.setContent("");

        // The search object is sent under the wyAppItemDTO key; the callbacks below handle the
        // JSON reply, a server error message, or a connection failure.
        HttpRequest.builder().loader(getContext())
                .params("wyAppItemDTO", param)
                .url(ApiUrls.WORK_ORDER_PROJECT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderProject workOrders = JsonUtils.json2bean(response, WorkOrderProject.class);
                        // A reply that does not parse leaves both lists and the view unchanged.
                        if (workOrders != null) {
                            // A first-page load replaces the lists rather than appending to them,
                            // so a refresh does not duplicate rows.
                            if (page == 1) {
                                list.clear();
                                temList.clear();
                            }
                            List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> records = workOrders.getData().getWorkOrderProjectDetails().getRecords();
                            list.addAll(records);
                            temList.addAll(workOrders.getData().getWorkOrderProjectDetails().getRecords());
                            //去除项目状态为2的项目
                            removedCount = 0;
                            // Walking from the end means list.remove(p) shifts only rows already
                            // visited, so no record is skipped.
                            for (int p = list.size() - 1; p >= 0; p--) {
                                WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProjectDetailsBean = list.get(p);
                                if (workOrderProjectDetailsBean.getWorkOrderProjectStateID() == 2) {
                                    list.remove(p);
                                    removedCount++;
                                }
                            }
                            // total is read after filtering, so showData sees it together with the
                            // fresh removedCount.
                            total = workOrders.getData().getWorkOrderProjectDetails().getTotal();
                            showData(page);
                        } else {
                            finishLoadFailed(page);
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The reply can arrive after the fragment's view is gone, so the toast is
                        // shown only while a view exists.
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);
                        finishLoadFailed(page);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
                finishLoadFailed(page);
            }
        }).build().post(true);

    }

    private void finishLoadFailed(int page) {
        if (page != 1 && pageNo == page) {
            pageNo--;
        }
        if (getView() == null) {
            return;
        }
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Must run before the first showData, which attaches the adapter to this RecyclerView.
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (getContext() != null) {
            RecyclerDivider build = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1));
            recyclerView.addItemDecoration(build);
        }
    }

    private void showData(int page) {
        // Later pages only refresh the existing adapter; only page 1 can create it.
        if (page != 1) {
            if (!ObjectUtils.isEmpty(list)) {
                if (adapter != null) {
                    adapter.setNewData(list);
                }
            }

            LogUtil.i(TAG, "setData: size = " + removedCount);
            // Loading stays open while the server's total exceeds the unfiltered count received.
            // Example: with pageSize 20 and total 50, temList holds 40 after page 2, and 50 > 40,
            // so load-more stays enabled however many were dropped. If total were 40, it ends
            // with no more data.
            if (total > temList.size()) {
                smartRefreshLayout.finishLoadMore();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {

            // The adapter is created once, on the first page-1 result; later page-1 results reuse
            // it.
            if (adapter == null) {
                adapter = new MergeOrderAdapter(list);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(list);
            }

            // Page 1 only ends the refresh and leaves the no-more-data state as it is.
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are ignored, so the merge is not posted twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                submitMerge();
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                loadOrders(pageNo);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number rises before the request, so each load-more asks for the
                // following page.
                pageNo++;
                loadOrders(pageNo);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecyclerView();
        // The first load goes through page 1, which creates the adapter.
        pageNo = 1;
        loadOrders(pageNo);
    }

    private void submitMerge() {
        WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean mergeWorkOrder = new WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean();
        // If several rows are selected, the last one wins; if none is selected, the newly
        // constructed bean is checked instead of a list row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                mergeWorkOrder = list.get(i);
            }
        }
        // Both times must be present and DateUtils.isEffectiveDate must accept the range;
        // otherwise the same out-of-range message is shown and nothing is posted.
        if (TextUtils.isEmpty(mergeWorkOrder.getItemStartTime()) || TextUtils.isEmpty(mergeWorkOrder.getItemEndTime())) {
            ToastUtils.showError("此项目不在合并时间范围内");
            return;
        }
        if (!DateUtils.isEffectiveDate(mergeWorkOrder.getItemStartTime(), mergeWorkOrder.getItemEndTime())) {
            ToastUtils.showError("此项目不在合并时间范围内");
            return;
        }
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("workOrderProjectId", mergeWorkOrder.getWorkOrderProjectID())
                .params("workOrderId", workOrder.getWorkOrderId())
                .params("mergeReason", "")
                .url(ApiUrls.WORK_ORDER_MERGE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Two event codes are posted on RxBus so that subscribers elsewhere can
                        // react to the merge, before navigating to EcBottomDelegate.
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null)
                    ToastUtils.showError(getView(), msg);
            }
        }).build().post(true);
    }
}
