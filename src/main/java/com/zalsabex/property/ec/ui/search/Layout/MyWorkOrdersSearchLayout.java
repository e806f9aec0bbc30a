/*
 * Searches the user's work orders through a paged endpoint that reports a total, and fills a
 * pull-to-refresh list 12 rows at a time. refresh stores the search text and loads page 1;
 * pull-to-refresh reloads page 1 and load-more asks for the next page, both reusing that text, and
 * all three go through getAllWorkOrder. Each success adds its rows to recordsBeanXList, which
 * holds every loaded row, and setData rebuilds the view from that list. Load-more stays enabled
 * while fewer rows are loaded than the server total. initRefreshLayout creates the item adapter,
 * so it has to run before initDate.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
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
 * 首页--搜索--我的进行中工单布局(分页采用的是新的接口时使用)
 */
public class MyWorkOrdersSearchLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initRefreshLayout with the delegate and 0; initDate and setData need it to exist.
     */
    MyWorkOrderSearchAdapter adapter;
    private int PageNo = 1;
    /**
     * Rows requested per page, sent as pageSize on every request.
     */
    private int pageSize = 12;//每页数据量，看实际情况而定
    public String content = "";
    /**
     * Every row loaded since the last page-1 response, in page order: page 1 clears it, each later
     * page appends, and setData always shows the whole list.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    /**
     * Page most recently requested: the refresh paths reset it to 1, onLoadMore adds 1, and
     * onRequestFailed steps a failed later page back.
     */
    private int pageNo = 1;
    /**
     * Server total from the last successful response with data, which checkItemCount compares with
     * the number of loaded rows; 50 is only the value before any such response.
     */
    private int total = 50;
    public TyjDelegate DELEGATE;
    /**
     * Search text saved by refresh and reused by pull-to-refresh and load-more.
     */
    String searhStr = "";
    private int type;


    /**
     * The delegate supplies the Context for the layout manager, the divider and the loading
     * dialog.
     */
    public MyWorkOrdersSearchLayout(int TYPE, TyjDelegate delegate) {
        Log.i(TAG, "MyWorkOrdersSearchLayout: ====" + delegate);
        this.type = TYPE;
        this.DELEGATE = delegate;
    }

    private static final String TAG = "MyWorkOrdersSearchLayou";

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        Log.i(TAG, "onLoadMore: ============");
        // Incremented before the request so getAllWorkOrder asks for the next page; a failure
        // undoes it.
        pageNo++;
        getAllWorkOrder(DELEGATE.getContext(), pageNo, searhStr);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        pageNo = 1;
        getAllWorkOrder(DELEGATE.getContext(), pageNo, searhStr);
    }

    @Override
    public void refresh(String con) {
        super.refresh(con);
        searhStr = con;
        pageNo = 1;
        getAllWorkOrder(DELEGATE.getContext(), pageNo, con);
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同的类型个数超过了10可适当增大）
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of item type 0 in this RecyclerView's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        adapter = new MyWorkOrderSearchAdapter(DELEGATE, 0);
    }

    @Override
    public void initDate() {
        mAdapters = adapter.init();
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(),
                DividerItemDecoration.VERTICAL));

        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    private void getAllWorkOrder(Context context, int pageNo, String content) {
        // Company and project codes come from stored preferences, and the state, category and time
        // filters are sent empty, so only the search text and the paging change between calls.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("pageNo", pageNo)
                .params("content", content)
                .params("pageSize", pageSize)
                .params("workOrderStateId", "")
                .params("oneLevelId", "")
                .params("startTime", "")
                .params("endTime", "")

                .url(Constants.GET_MY_WORKER_ORDER)
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = ParseResult.json2bean(response, MyWorkOrder.class);

                        // A response without data still ends the loading; on page 1 it empties the list.
                        if (myWorkOrder.getData() != null) {
                            // pageNo here is the method parameter, meaning the page this request
                            // asked for, not the field that later requests may change.
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                            }
                            // Appending rather than replacing is why setData can rebuild the view
                            // from this list alone: after two pages of 12 it holds 24 rows.
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            // Kept so that checkItemCount can tell whether more rows remain on the
                            // server.
                            total = myWorkOrder.getData().getTotal();
                            setData(pageNo);
                        } else {
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                            }
                            setData(pageNo);
                        }

                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // Zero rows skips the load-more decision, so this call only ends the
                        // pull-to-refresh animation.
                        checkItemCount(0);
                        onRequestFailed(pageNo);

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        checkItemCount(0);
                        onRequestFailed(pageNo);

                    }
                })
                .build()
                .post();
    }

    /**
     * 设置刷新监听器停止刷新
     */
    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }


    private void checkItemCount(int count) {
        //加载结束后，关闭刷新动画
        setRefreshing();
        // Enables load-more while loaded rows are below the server total: 24 of 30 keeps it on, 30
        // of 30 turns it off, and 0 leaves it unchanged.
        if (count > 0) {
            if (count < total) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }

    private void onRequestFailed(int requestedPage) {
        // A failed page 1 needs no rollback, and its refresh animation has already been ended by
        // checkItemCount.
        if (requestedPage > 1) {
            // Rolls back only if no newer request has moved pageNo: a failed page 3 with pageNo
            // still 3 becomes 2, so the next load-more retries page 3.
            if (pageNo == requestedPage) {
                pageNo--;
            }
            if (RECYCLERLAYOUT != null) {
                // Ends the load-more spinner, which checkItemCount does not do in this class.
                RECYCLERLAYOUT.finishLoadMore();
            }
        }
    }

    private void setData(int pageNo) {
        // Switches on the page the completed request asked for, passed in from the success
        // callback.
        switch (pageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters)) {
                    //第一页时先清空旧的适配器，再重新适配一次
                    mAdapters.clear();
                }
                //重新装载适配器
                mAdapters = adapter.init();
                // An empty first result leaves only the sections returned by init().
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    mAdapters.add(adapter.refresh(recordsBeanXList));
                }
                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();


                // The size counts all rows loaded so far, which is what the total-based test in
                // checkItemCount needs.
                checkItemCount(recordsBeanXList.size());
                break;
            default:
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    // Because recordsBeanXList already holds every page, the old sections are
                    // removed and one sub-adapter over the whole list replaces them, instead of
                    // adding a section per page.
                    delegateAdapter.clear();
                    delegateAdapter.addAdapter(adapter.refresh(recordsBeanXList));
                }
                delegateAdapter.notifyDataSetChanged();
                //结束上拉加载状态
                if (RECYCLERLAYOUT != null) {
                    RECYCLERLAYOUT.finishLoadMore();
                }
                checkItemCount(recordsBeanXList.size());
                break;
        }
    }
}
