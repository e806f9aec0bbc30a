/*
 * Shows a paged list of the user's work orders and merges the one the user selects into the
 * project record passed in through the arguments. newInstance stores that record, onCreate reads
 * it back, onBindView sets the title and listeners, and onLazyInitView builds the list and
 * requests page 1. Each page response is appended both to an unfiltered list, used to decide
 * whether more pages exist, and to a filtered list that the adapter shows and that the submit
 * button scans for the selection. The pageNo field is shared by refresh, load-more and the error
 * handlers, which roll it back when a load-more fails.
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
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MergeOrderFromProjectAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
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

public class MergeOrderFromProjectFragment extends TyjDelegate {

    /**
     * Log tag, used only by the removeNum log in setData.
     */
    private static final String TAG = "MergeOrderFromProjectFr";

    /**
     * Argument key under which newInstance stores the project record and onCreate reads it back.
     */
    public static final String RECORD_BEAN = "recordsBean";

    /**
     * Project record from the arguments, set in onCreate; it supplies the merge time window
     * checked on submit and the workOrderProjectID sent with the merge.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;

    /**
     * The record travels through a Bundle via putParcelable, so it must be Parcelable and arrives
     * in onCreate as an unmarshalled object.
     */
    public static MergeOrderFromProjectFragment newInstance(WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean) {
        Bundle args = new Bundle();
        args.putParcelable(RECORD_BEAN, recordsBean);
        MergeOrderFromProjectFragment fragment = new MergeOrderFromProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_order_merge;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // With no arguments, recordsBean stays null.
        if (args != null) {
            recordsBean = args.getParcelable(RECORD_BEAN);
        }
    }

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("合并工单").setTitleLeft();

        setListener();
    }

    @Override
    public void onBackPressListener() {
    }

    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merge is allowed only when both window times are non-empty and
                // TimeUtil.isEffectiveDate accepts them; a missing time shows the same error as a
                // window that has passed.
                if (!TextUtils.isEmpty(recordsBean.getItemStartTime()) && !TextUtils.isEmpty(recordsBean.getItemEndTime())) {
                    if (TimeUtil.isEffectiveDate(recordsBean.getItemStartTime(), recordsBean.getItemEndTime())) {
                        submitMerge();
                    } else {
                        TyjSnackBar.showError("此项目不在合并时间范围内");
                    }
                } else {
                    TyjSnackBar.showError("此项目不在合并时间范围内");
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so if that request fails the
                // error handlers step it back and the next load-more asks for the same page again.
                pageNo ++;
                getAllWorkOrder(pageNo);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear both lists instead of
                // appending.
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }
        });
    }

    private void submitMerge() {
        MyWorkOrder.DataBean.RecordsBeanX bean = null;

        // If several records are selected, the last one in list order is sent. If none is, the
        // user is asked to select one.
        for (int i = 0; i < recordsBeanXList.size(); i ++) {
            if (recordsBeanXList.get(i).isSelected())
                bean = recordsBeanXList.get(i);
        }
        if (bean == null) {
            TyjSnackBar.showError("请选择工单");
            return;
        }
        // The merge links the selected work order to this project's workOrderProjectID, with the
        // company and project codes taken from preferences and mergeReason always sent as an empty
        // string.
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", recordsBean.getWorkOrderProjectID())
                .params("workOrderId", bean.getWorkOrderId())
                .params("mergeReason", "")
                .url(Constants.MERGE_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // All three RxBus events are sent before goTo runs, so their subscribers
                        // see them while this fragment is still in place.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        RxBus.get().send(TyjRxBusKey.GO_BACK);

                        goTo(EcBottomDelegate.class, false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Last page requested, read by the success and error handlers of in-flight requests.
     */
    private int pageNo = 1;
    /**
     * Record count reported by the server, compared with temList in setData to decide whether
     * load-more stays enabled.
     */
    private int total = 0;


    /**
     * Filtered records shown in the list; the adapter is handed this same list object, so changes
     * made in place are what it displays.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    /**
     * Every record received since the last page-1 load, including those filtered out of
     * recordsBeanXList.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> temList = new ArrayList<>();
    private int pageSize = 20;


    MergeOrderFromProjectAdapter adapter;
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The list is set up before the first request so setData can attach the adapter when page
        // 1 arrives.
        initRecyclerView();
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // The divider decoration is added only while a Context is available; without one the list
        // shows no dividers.
        if (getContext() != null)
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    /**
     * The parameter shadows the field: handlers use the parameter for the page this response
     * belongs to and the field to see whether a newer request has changed it since.
     */
    private void getAllWorkOrder(int pageNo) {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("content", "")
                .params("workOrderStateId", "")
                .params("oneLevelId", "")
                .params("startTime", "")
                .params("endTime", "")
                .url(Constants.GET_MY_WORKER_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = ParseResult.json2bean(response, MyWorkOrder.class);

                        // With no data in the response, the lists are not touched and only the
                        // refresh state is finished.
                        if (myWorkOrder.getData() != null) {
                            // Page 1 replaces the contents of both lists, while any other page is
                            // appended to what is already loaded.
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                                temList.clear();
                            }
                            // temList keeps every loaded record so its size can be compared with the server total
                            temList.addAll(myWorkOrder.getData().getRecords());
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            total = myWorkOrder.getData().getTotal();
                            // Earlier rows were already filtered, so this count ends up as the
                            // number of rows dropped from the page just added.
                            removeNum = 0;
                            // drop orders that are already merged or have status "2"
                            for (int i = recordsBeanXList.size() - 1; i >= 0; i--) {
                                if (recordsBeanXList.get(i).getIsMerge() == 1 || recordsBeanXList.get(i).getStatus().equals("2")) {
                                    recordsBeanXList.remove(i);
                                    removeNum++;
                                }
                            }

                            setData(pageNo);
                        } else if (pageNo == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // The rollback happens only if no newer request has changed the field. For
                        // example, load-more sets it to 3 and page 3 fails, so it returns to 2; if
                        // a refresh had meanwhile reset it to 1, then 3 != 1 and the field is left
                        // alone.
                        if (pageNo > 1 && MergeOrderFromProjectFragment.this.pageNo == pageNo) MergeOrderFromProjectFragment.this.pageNo--;
                        // The refresh or load-more state is finished whichever way the request
                        // fails, so the indicator always stops.
                        if (pageNo == 1) smartRefreshLayout.finishRefresh(); else smartRefreshLayout.finishLoadMore();
                        checkItemCount(0);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        if (pageNo > 1 && MergeOrderFromProjectFragment.this.pageNo == pageNo) MergeOrderFromProjectFragment.this.pageNo--;
                        if (pageNo == 1) smartRefreshLayout.finishRefresh(); else smartRefreshLayout.finishLoadMore();
                        checkItemCount(0);
                    }
                })
                .build()
                .post();
    }

    /**
     * Binds the filtered list to the adapter and then sets the load-more state from the unfiltered
     * count.
     */
    private void setData(int pageNo) {
        switch (pageNo) {
            case 1:
                // The first page-1 load creates the adapter; later refreshes pass the same, now
                // refilled, list to setNewData.
                if (adapter == null) {
                    adapter = new MergeOrderFromProjectAdapter(recordsBeanXList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(recordsBeanXList);
                }
                smartRefreshLayout.finishRefresh();

                break;
            default:
                // Later pages were already appended to recordsBeanXList in place, and the adapter
                // is notified only when something is left after filtering; the load-more state
                // below is updated either way.
                if (!ObjectUtils.isEmpty(recordsBeanXList) && adapter != null) {
                    adapter.setNewData(recordsBeanXList);
                }
                break;
        }

        Log.i(TAG, "setData: " + removeNum);
        // temList counts every row received, filtered ones included, so it is what gets compared
        // with the server total. For example, with total 45 and two pages of 20 loaded, 40 < 45
        // keeps load-more on, even if all 20 rows of this response were filtered out (removeNum
        // 20).
        if (total > temList.size()) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Set by the success handler and read only by the log line in setData.
     */
    int removeNum = 0;
    private void checkItemCount(int count) {
    }
}
