/*
 * Shows a paged list of work order projects and lets the user merge the work order passed in
 * through the arguments into the selected project. onLazyInitView sets up the list and fetches
 * page 1. Pull-to-refresh restarts at page 1, and load-more asks for the next page. Each response
 * is appended both to `list`, which is shown and has state-2 projects removed, and to `temList`,
 * which keeps every record and is counted against the server total to decide whether more pages
 * remain. The submit button posts the merge for the selected project, but only after checking the
 * project's time window.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MergeOrderAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WyAppItemDTO;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.Keyboard.SoftHideKeyBoardFragmentUtil;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderMergeFragment extends TyjDelegate {
    private static final String TAG = "WorkOrderMergeFragment";

    /**
     * The order to be merged, read from the "orderx" argument in onCreate; its work order id is
     * sent with the merge request.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    private MergeOrderAdapter adapter;
    /**
     * One-based page currently requested; pageSize is sent with every list request as the number
     * of records per page.
     */
    private int pageNo = 1;
    int pageSize = 20;
    /**
     * Records shown in the list, with state-2 projects filtered out; on page 1 the adapter is
     * built on this same list object.
     */
    private List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list =
            new ArrayList<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean>();
    /**
     * Every record fetched so far, including filtered ones, so its size can be compared with the
     * server's total.
     */
    private List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> temList =
            new ArrayList<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean>();


    /**
     * Stores the order under "orderx", the key onCreate reads it back from.
     */
    public static WorkOrderMergeFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordsBeanX) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordsBeanX);
        WorkOrderMergeFragment fragment = new WorkOrderMergeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordsBeanX = bundle.getParcelable("orderx");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_order_merge;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("合并").setTitleLeft();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMerge();
            }
        });

        // Refresh resets the shared page counter before fetching, so the response handler clears
        // both lists and replaces their contents.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request; loadFailed moves it back if this
                // page fails.
                pageNo++;
                getAllWorkOrder(pageNo);
            }
        });
    }

    /**
     * Sends the merge for the chosen project, which must have a start and end time that
     * TimeUtil.isEffectiveDate accepts; otherwise it shows an error and posts nothing.
     */
    private void submitMerge() {
        WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean orderBean = new WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean();
        // Scans the whole list and keeps the last selected entry, so if several are marked, the
        // one furthest down is used; if none is, the checks run on a freshly constructed bean.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                orderBean = list.get(i);
            }
        }
        if (TextUtils.isEmpty(orderBean.getItemStartTime()) || TextUtils.isEmpty(orderBean.getItemEndTime())){
            TyjSnackBar.showError("此项目不在合并时间范围内");
            return;
        }
        if (!TimeUtil.isEffectiveDate(orderBean.getItemStartTime(),orderBean.getItemEndTime())
        ){
            TyjSnackBar.showError("此项目不在合并时间范围内");
            return;
        }
        RestClient.builder().loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", Long.valueOf(orderBean.getWorkOrderProjectID()))
                .params("workOrderId", recordsBeanX.getWorkOrderId())
                .params("mergeReason", "")
                .url(Constants.MERGE_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Two bus events are sent, GO_BACK and then BACK_TO_SERVICE_REQUEST, and
                        // then navigation goes to EcBottomDelegate.
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                TyjSnackBar.showError(msg);
            }
        }).build().post();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The RecyclerView gets its layout manager before the first fetch, because setData
        // attaches the adapter when page 1 arrives.
        initRecyclerView();
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }

    /**
     * The parameter shadows the field and is final, so each callback works with the page it asked
     * for even if the field changes while the request is in flight.
     */
    private void getAllWorkOrder(final int pageNo) {
        WyAppItemDTO appItemDTO = new WyAppItemDTO();
        appItemDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        appItemDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        appItemDTO.setPage(pageNo);
        appItemDTO.setPageSize(pageSize);
        appItemDTO.setWorkOrderProjectTypeId("");
        appItemDTO.setWorkOrderProjectFundSourceId("");
        appItemDTO.setWorkOrderProjectTimeStart("");
        appItemDTO.setWorkOrderProjectTimeEnd("");
        appItemDTO.setContent("");
        RestClient.builder().loader(getContext())
                .params("wyAppItemDTO", appItemDTO)
                .url(Constants.GET_ALL_WORK_ORDER_PROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderProject result = ParseResult.json2bean(response, WorkOrderProject.class);
                        if (result != null) {
                            // Only page 1 clears the lists; later pages append, so both lists grow
                            // by page in request order.
                            if (pageNo == 1) {
                                list.clear();
                                temList.clear();
                            }
                            list.addAll(result.getData().getWorkOrderProjectDetails().getRecords());
                            temList.addAll(result.getData().getWorkOrderProjectDetails().getRecords());

                            // projects in state 2 are not offered for merging
                            removeNum = 0;
                            // Iterating from the end lets remove(i) run without skipping the
                            // element that shifts into index i. Earlier pages were already
                            // filtered, so removeNum counts only this response: for 20 records
                            // with 3 in state 2, list grows by 17 and temList by 20.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (list.get(i).getWorkOrderProjectStateID() == 2) {
                                    list.remove(i);
                                    removeNum++;
                                }
                            }
                            // The server's total count, which setData compares with
                            // temList.size().
                            totalSize = result.getData().getWorkOrderProjectDetails().getTotal();
                            setData(pageNo);
                        } else {
                            loadFailed(pageNo);
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                TyjSnackBar.showError(msg);
                loadFailed(pageNo);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
                loadFailed(pageNo);
            }
        }).build().post();
    }
    /**
     * A failed page 1 ends the refresh as unsuccessful. A failed later page rolls pageNo back only
     * if it still equals that page, so a refresh that reset it to 1 meanwhile is kept. For
     * example, a failed page 3 sets pageNo to 2, and the next load-more asks for page 3 again.
     */
    private void loadFailed(int page) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            if (pageNo == page) {
                pageNo = page - 1;
            }
            smartRefreshLayout.finishLoadMore(false);
        }
    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The divider decoration is added only when a Context is available; the layout manager is
        // set either way.
        if (getContext()!=null){
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
    }
    /**
     * Page 1 builds the adapter once and later hands it the list again; it only ends the refresh.
     * The no-more-data state is decided only for pages after the first.
     */
    private void setData(int pageNo) {
        switch (pageNo) {
            case 1:
                if (adapter == null) {
                    adapter = new MergeOrderAdapter(list);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                smartRefreshLayout.finishRefresh();
                break;
            default:
                // Later pages pass the same list object to the adapter again, so appended and
                // filtered rows show; this is skipped if the list is empty or no adapter exists
                // yet.
                if (!ObjectUtils.isEmpty(list) && adapter != null) {
                    adapter.setNewData(list);
                }

                Log.i(TAG, "setData: size = " + removeNum);
                // More pages are offered only while fewer records have been fetched than the
                // total. With a total of
                // 45, temList holds 40 after page 2, so loading continues, and 45 after page 3,
                // which ends it. A page whose 20 records are all in state 2 does not end loading.
                if ( !(totalSize > temList.size()) ) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                break;
        }
    }

    /**
     * Number of state-2 records dropped from the latest response; it is reset on each successful
     * response and only logged.
     */
    int removeNum = 0;
    int totalSize = 0;
}
