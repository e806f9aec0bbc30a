/*
 * Shows the current project's work orders in a paged, pull-to-refresh list so the user can pick
 * one to merge into the work-order project passed in through the arguments, then posts the merge.
 * onCreate reads the project record from the Bundle built by newInstance, onBindView wires the
 * submit button and the refresh listeners, and onLazyInitView sets up the list and requests page
 * 1. loadOrders adds each page to two shared lists, one raw and one filtered, and refreshList
 * hands the filtered list to the adapter and decides whether more pages can load. submitMerge
 * sends the selected order's id and, on success, sends bus events and returns to EcBottomDelegate.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MergeOrderFromProjectAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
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
 * The BindView fields are filled by MergeOrderFromProjectFragment_ViewBinding from the views of
 * the layout that setLayout returns.
 */
public class MergeOrderFromProjectFragment extends TyjDelegate {

    @BindView(R2.id.rv_order_merge)
    RecyclerView recyclerView;
    @BindView(R2.id.srl_index)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    MergeOrderFromProjectAdapter adapter;
    /**
     * Next page to request, counted from 1; set to 1 on the first load and on refresh, and raised
     * by one on each load-more.
     */
    private int pageNo = 1;
    /**
     * Count of all orders as reported by the server, compared with the size of temList to decide
     * whether more pages exist.
     */
    private int total = 0;
    /**
     * Orders shown in the list: every loaded page minus the dropped orders; the adapter is given
     * this same list object.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    /**
     * Every order received across the loaded pages, unfiltered, so its size tracks how many of
     * total have been fetched.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> temList = new ArrayList<>();
    private int pageSize = 20;

    /**
     * Target work-order project from the arguments; supplies the merge time window and the
     * workOrderProjectID used by submitMerge.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordBean;
    /**
     * Orders filtered out of the most recently received page; reset to 0 on every response that
     * carries data.
     */
    int removedCount = 0;

    private static final String TAG = "MergeOrderFromProjectFr";
    /**
     * Stores the project record as a Parcelable under "recordsBean", the same key that onCreate
     * reads back.
     */
    public static MergeOrderFromProjectFragment newInstance(WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("recordsBean",recordsBean);
        MergeOrderFromProjectFragment fragment = new MergeOrderFromProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts a page request with the stored company id and project code and empty filter values;
     * the callback also uses pageNo to decide whether to replace the lists or add to them.
     */
    private void loadOrders(final int pageNo) {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId",AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("content", "")
                .params("workOrderStateId", "")
                .params("oneLevelId", "")
                .params("startTime", "")
                .params("endTime", "")
                .url(ApiUrls.WORK_ORDER_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = JsonUtils.json2bean(response, MyWorkOrder.class);
                        if(myWorkOrder.getData() != null){
                            // Page 1 means a first load or a pull-to-refresh, so both lists start
                            // over instead of stacking onto old data.
                            if(pageNo == 1){
                                recordsBeanXList.clear();
                                temList.clear();
                            }
                            temList.addAll(myWorkOrder.getData().getRecords());
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            total = myWorkOrder.getData().getTotal();
                            removedCount = 0;
                            // Drop orders that are already merged or have status "2"
                            for (int i = recordsBeanXList.size() - 1; i >= 0; i--) {
                                // Walks backwards so that remove(i) doesn't shift indexes still to
                                // be checked; earlier pages were already filtered, so removedCount
                                // ends up counting only this page's drops.
                                if(recordsBeanXList.get(i).getIsMerge() == 1 || recordsBeanXList.get(i).getStatus().equals("2")){
                                    recordsBeanXList.remove(i);
                                    removedCount++;
                                }

                            }
                            refreshList(pageNo);
                        } else {
                            onRequestFailed(pageNo);
                        }
                    }
                })
                .error(new ErrorCallback(){
                    @Override
                    public void onError(String code, String msg) {
                        // The view may be gone if the fragment closed before the response arrived,
                        // and the toast is skipped then.
                        if(getView() != null){
                            ToastUtils.showError(getView(),msg);
                        }
                        onRequestFailed(pageNo);
                    }
                })
                .failure(new FailureCallback(){
                    @Override
                    public void onFailure() {
                        if(getView() != null){
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        onRequestFailed(pageNo);
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Ends the refresh or load-more of the page that failed; a failed later page is asked for again
     * by the next load-more.
     */
    private void onRequestFailed(int page) {
        if (page > 1 && pageNo == page) {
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
     * Sets up a vertical list with dividers in the app background colour; the divider is left out
     * when the fragment has no context.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        if (getContext() != null) {
            // 颜色和实际内容背景一致即可
            final int color = ContextCompat.getColor(getContext(),
                    R.color.app_background);
            final RecyclerDivider divider = RecyclerDivider.create(color, 5);
            recyclerView.addItemDecoration(divider);
        }

    }

    /**
     * On page 1 it creates the adapter once and afterwards only swaps in the list, then ends the
     * refresh animation; on later pages it resets the adapter data only when the filtered list has
     * entries.
     */
    private void refreshList(int pageNo) {
        if (pageNo == 1) {
            if (adapter == null) {
                adapter = new MergeOrderFromProjectAdapter(recordsBeanXList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(recordsBeanXList);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (!ObjectUtils.isEmpty(recordsBeanXList) && adapter != null) {
                adapter.setNewData(recordsBeanXList);
            }
        }
        LogUtil.i(TAG, "setData: "+removedCount);
        // Load-more stays on only while fewer than total orders have been fetched, however many
        // of this page's orders were dropped. Example: with pageSize 20 and total 45, after page 2
        // temList holds 40 and 3 were removed, so load-more stays on; after page 3 temList holds
        // 45, so no more data is shown.
        if (total > temList.size()) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void bindListeners(){
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so a double tap doesn't send the merge request twice.
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                // The merge goes ahead only when the project has both a start and an end time and
                // DateUtils.isEffectiveDate accepts them; missing times get the same message as a
                // window that has passed.
                if(TextUtils.isEmpty(recordBean.getItemStartTime()) || TextUtils.isEmpty(recordBean.getItemEndTime())){
                    ToastUtils.showError("此项目不在合并时间范围内");
                    return;
                }else {
                    if(DateUtils.isEffectiveDate(recordBean.getItemStartTime(),recordBean.getItemEndTime())){
                        submitMerge();
                    }else {
                        ToastUtils.showError("此项目不在合并时间范围内");
                    }
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the shared page counter before the request, so the success callback sees
                // a pageNo above 1 and adds to the lists.
                pageNo++;
                loadOrders(pageNo);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set back to 1 so that the response clears both lists and rebuilds them from the
                // first page.
                pageNo = 1;
                loadOrders(pageNo);
            }
        });
    }

    /**
     * The loop keeps the last order in the filtered list whose isSelected is true; if none is
     * selected, the user is asked to pick an order and no request is sent.
     */
    private void submitMerge(){
        MyWorkOrder.DataBean.RecordsBeanX recordsBeanX = null;
        for (int i = 0; i < recordsBeanXList.size(); i++) {
            if(recordsBeanXList.get(i).isSelected()){
                recordsBeanX = recordsBeanXList.get(i);
            }
        }
        if(recordsBeanX == null){
            ToastUtils.showError("请选择要合并的工单");
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId",AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode",AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("workOrderProjectId",recordBean.getWorkOrderProjectID())
                .params("workOrderId",recordsBeanX.getWorkOrderId())
                .params("mergeReason","")
                .url(ApiUrls.WORK_ORDER_MERGE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Reached only on success; a failed or rejected merge keeps the user on
                        // this screen with an error toast.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class,false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if(getView() != null){
                            ToastUtils.showError(getView(),"网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if(getView() != null){
                            ToastUtils.showError(getView(),msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_order_merge;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Runs after the views are bound, so bindListeners can attach listeners to btnSubmit and
        // smartRefreshLayout here.
        KeyboardAssist.assistFragment(this);
        setTitle("合并工单").setTitleLeft();
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; without them recordBean stays null.
        Bundle bundle = getArguments();
        if(bundle != null){
            recordBean = bundle.getParcelable("recordsBean");
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // The first data load waits for lazy init, so setupRecyclerView sets the layout manager
        // before refreshList attaches the adapter.
        super.onLazyInitView(savedInstanceState);
        setupRecyclerView();
        pageNo = 1;
        loadOrders(pageNo);
    }
}
