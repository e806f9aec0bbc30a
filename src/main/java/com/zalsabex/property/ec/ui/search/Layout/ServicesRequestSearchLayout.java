/*
 * Searches work orders for the stored company and project and shows them in a paged,
 * pull-to-refresh list. refresh stores the search text and asks for page 1; onRefresh and
 * onLoadMore reuse that text, resetting or advancing pageNo before calling getServiceRequest. Each
 * successful response with data adds its records to recordsBeanXList, which holds every loaded
 * page, and setData rebuilds the DelegateAdapter from that list. checkItemCount compares the
 * loaded count with the server's total to decide whether load-more stays on. initRefreshLayout
 * creates the adapter that initDate reads, so it has to run first.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.PageDTO;
import com.zalsabex.property.ec.ui.search.adapter.MyWorkOrderSearchAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 他处服务请求
 */
public class ServicesRequestSearchLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MyWorkOrdersSearchLayou";
    private int type;

    public TyjDelegate DELEGATE;

    public ServicesRequestSearchLayout(int type, TyjDelegate delegate) {
        this.type = type;
        this.DELEGATE = delegate;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        // Advances before the request is sent; the error and failure callbacks step it back if
        // that page fails.
        pageNo++;
        getServiceRequest(DELEGATE.getContext(), pageNo, searhStr);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        pageNo = 1;
        getServiceRequest(DELEGATE.getContext(), pageNo, searhStr);
    }

    private int PageNo = 1;
    private int pageSize = 12;
    public String content = "";

    /**
     * Holds the rows of every page loaded since the last page-1 response, and is cleared when page
     * 1 answers.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * The server's total row count, replaced on each response with data; 50 applies only until the
     * first such response.
     */
    private int total = 50;
    /**
     * Search text set by refresh and reused by both listeners.
     */
    String searhStr = "";

    @Override
    public void refresh(String searchStr) {
        super.refresh(searchStr);

        searhStr = searchStr;
        pageNo = 1;
        getServiceRequest(DELEGATE.getContext(), pageNo, searchStr);


    }

    @Override
    public void initRefreshLayout() {

        initRecyclerView();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initDate calls init() on this adapter, so this method must run before initDate.
        adapter = new MyWorkOrderSearchAdapter(DELEGATE, 1);
    }

    MyWorkOrderSearchAdapter adapter;

    @Override
    public void initDate() {
        mAdapters = adapter.init();
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        RECYCLERLAYOUT.setOnRefreshListener(this);//刷新监听
        RECYCLERLAYOUT.setOnLoadMoreListener(this);//加载监听
    }

    private void getServiceRequest(final Context context, final int pageNo, String content) {
        PageDTO pageDTO = new PageDTO();
        pageDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        pageDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        pageDTO.setPage(pageNo);
        // Asks the server for 10 rows per page.
        pageDTO.setPageSize(10);
        pageDTO.setContent(content);
        // State, type and time-range filters are sent as empty strings.
        pageDTO.setWorkOrderStateId("");
        pageDTO.setWorkOrderTypeId("");
        pageDTO.setStartTime("");
        pageDTO.setEndTime("");

        RestClient.builder()
                .loader(context)
                .params("pageDTO", pageDTO)
                .url(Constants.GET_ALL_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = ParseResult.json2bean(response, MyWorkOrder.class);

                        // A response without data leaves the list as it was.
                        if (myWorkOrder.getData() != null) {
                            // pageNo here is the parameter, the page this response answers. A
                            // page-1 response therefore starts the list afresh, and later pages
                            // append to it.
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                            }
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            total = myWorkOrder.getData().getTotal();

                            setData(pageNo);
                        } else {
                            checkItemCount(0);
                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String code, String msg) {
                        TyjSnackBar.showError(msg);
                        // The parameter shadows the field, hence
                        // ServicesRequestSearchLayout.this.pageNo. The field is stepped back only
                        // for a failed load-more that is still the latest request: if loading page
                        // 3 fails while the field is 3, it becomes 2.
                        if (pageNo > 1 && ServicesRequestSearchLayout.this.pageNo == pageNo) {
                            ServicesRequestSearchLayout.this.pageNo = pageNo - 1;
                        }
                        checkItemCount(0);
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
                if (pageNo > 1 && ServicesRequestSearchLayout.this.pageNo == pageNo) {
                    ServicesRequestSearchLayout.this.pageNo = pageNo - 1;
                }
                checkItemCount(0);
            }
        }).build()
                .post();
    }

    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }

    /**
     * 判断加载更多按钮是否显示
     *
     * @param itemCount
     */
    private void checkItemCount(int itemCount) {
        // Ends both animations on every call, including the error paths that pass 0.
        setRefreshing();
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishLoadMore();
        }
        // With 0, the load-more setting stays as it was. Otherwise load-more stays on while fewer
        // rows are loaded than the server total: 10 of 25 keeps it on, 25 of 25 turns it off.
        if (itemCount > 0) {
            if (itemCount < total) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }

    /**
     * The PageNo parameter shadows the field. Page 1 rebuilds mAdapters with one sub-adapter over
     * the whole list. Later pages clear the DelegateAdapter and add one sub-adapter built from the
     * full recordsBeanXList, because that list already contains the earlier pages and appending
     * per page would show them twice.
     */
    private void setData(int PageNo) {

        switch (PageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters)) {
                    mAdapters.clear();
                }
                mAdapters = adapter.init();
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    mAdapters.add(adapter.refresh(recordsBeanXList));
                }


                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                checkItemCount(recordsBeanXList.size());

                break;
            default:
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    //清空原集合
                    delegateAdapter.clear();
                    //添加数据
                    delegateAdapter.addAdapter(adapter.refresh(recordsBeanXList));
                }

                delegateAdapter.notifyDataSetChanged();

                if (RECYCLERLAYOUT != null) {
                    RECYCLERLAYOUT.finishLoadMore();
                }
                checkItemCount(recordsBeanXList.size());
                break;
        }
    }
}
