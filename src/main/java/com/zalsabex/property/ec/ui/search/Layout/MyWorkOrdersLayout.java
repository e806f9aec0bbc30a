/*
 * Shows the user's work orders that match a search text, in a pull-to-refresh, load-more list that
 * fetches 50 rows per page. The base class supplies the RecyclerView, the refresh layout and the
 * adapter fields. initRefreshLayout must run before initDate, because it creates the item adapter
 * that initDate asks for its starting sections. refresh, pull-to-refresh (also fired by the RxBus
 * index-refresh event) and load-more all go through Http_My_WorkOrder, whose success path hands
 * the JSON to setDate and whose error paths roll the page counter back. Page 1 rebuilds the
 * section list, while each later page appends one more sub-adapter.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.search.adapter.MyWorkOrdersAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.converter.MyWorkOrderConverter;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.DateFormatUtil;

import gorden.rxbus2.Subscribe;

import java.util.List;

/**
 * 首页--搜索--我的进行中工单布局
 */
public class MyWorkOrdersLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 从首页来的，进行工单查询
     */
    public static final String MY_GATE_PROJECT = "1";
    /**
     * 从工程，项目来的，进行工单查询
     */
    public static final String PROJECT_LIST = "2";
    private static final String TAG = "MyWorkOrdersLayout";
    /**
     * Holds only the rows converted from the latest response, not all loaded pages; being static,
     * it is shared by every instance of this layout and is replaced on each successful request.
     */
    public static List<WorkOrder> MyList;
    private MyWorkOrdersAdapter mMyWorkOrdersAdapter = null;
    /**
     * 设置来源
     * 1:从首页来的，进行工单查询
     * 2:从工程来的，进行工单查询
     */
    public int TYPE = 0;
    /**
     * Page most recently requested: refresh and onRefresh set it to 1, onLoadMore adds 1, and a
     * failed later page steps it back so the same page is asked for again.
     */
    private int PageNo = 1;
    /**
     * Sent to the server as pageSize and compared in setDate with the number of rows each page
     * returned.
     */
    private int PageSize = 50;//每页数据量，看实际情况而定
    /**
     * Search text kept by refresh so that pull-to-refresh and load-more can repeat the same query;
     * while it is empty no request is sent.
     */
    public String content = "";
    public TyjDelegate DELEGATE;

    /**
     * The delegate supplies the Context used for the layout manager, the divider and the request's
     * loading dialog.
     */
    public MyWorkOrdersLayout(int TYPE, TyjDelegate delegate) {
        this.TYPE = TYPE;
        this.DELEGATE = delegate;
    }

    /**
     * Relies on initRefreshLayout having run first: mMyWorkOrdersAdapter starts as null and is
     * only created there.
     */
    @Override
    public void initDate() {
        mAdapters = mMyWorkOrdersAdapter.init();
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        // The vlayout manager is what lets the DelegateAdapter place each sub-adapter as its own
        // section of the list.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同的类型个数超过了10可适当增大）
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of item type 0 in a pool used only by this RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        // Passing true tells DelegateAdapter that its sub-adapters share item types, so a row view
        // recycled from one page's section can be reused by another.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mMyWorkOrdersAdapter = new MyWorkOrdersAdapter(DELEGATE);
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(),
                DividerItemDecoration.VERTICAL));

        // This object handles both gestures, through onRefresh and onLoadMore.
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    @Override
    public void refresh(String con) {
        super.refresh(con);
        // Empties the section list right away; setDate builds it again when page 1 arrives.
        mAdapters.clear();
        PageNo = 1;
        content = con;

        // Passing the delegate's Context shows a loading dialog for a typed search, while
        // pull-to-refresh and load-more pass null.
        Http_My_WorkOrder(DELEGATE.getContext(), PageNo, con);
    }

    /**
     * Besides the pull gesture, an RxBus post with the index refresh code also lands here and
     * reloads page 1 of the current search.
     */
    @Subscribe(code = TyjRxBusKey.INDEX_REFRESH_KEY)
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TyjLogger.d("@@  code = TyjRxBusKey.INDEX_REFRESH_KEY");
        PageNo = 1;
        // Uses the stored search text and a null Context, so no loading dialog covers the list
        // during the pull animation.
        Http_My_WorkOrder(null, PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        // Incremented before the request; the error paths in Http_My_WorkOrder undo this if the
        // page fails.
        PageNo++;
        Http_My_WorkOrder(null, PageNo, content);
    }

    /**
     * 访问网络.获取我的工单列表
     *
     * @param context 加载框所用的上下文，可为null
     * @param Page    分页数
     * @param content 搜索内容，为空时只结束刷新
     */
    private void Http_My_WorkOrder(final Context context, final int Page, String content) {
        // An empty search sends nothing and only stops the refresh animation, leaving the list as
        // it is.
        if (ObjectUtils.isEmpty(content)) {
            setRefreshing();
        } else {
            // Filters by the description text and the current year-month formatted with
            // DateFormatUtil.FORMAT_YYYY_MM, and pages with pageNo and pageSize.
            RestClient.builder()
                    .loader(context)
                    .params("description", content)
                    .params("date", TimeUtils.getNowString(DateFormatUtil.FORMAT_YYYY_MM))
                    .params("searchType", "0")
                    .params("pageNo", Page)
                    .params("pageSize", PageSize)
                    .url(Constants.WORKORDER_MY_WORKORDER)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            //http访问网络结束，关闭下拉刷新状态
                            setRefreshing();
                            // Page is the page this request asked for, captured by the callback,
                            // so a slow reply still takes the right branch of setDate.
                            setDate(Page, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            // Rolls back only if no later refresh or load-more has changed PageNo.
                            // For example, if loading page 3 fails while PageNo is 3, it becomes 2
                            // and the next load-more retries page 3; if a refresh reset it to 1 in
                            // the meantime, it stays 1.
                            if (Page > 1 && PageNo == Page) {
                                PageNo = Page - 1;
                            }
                            // A count of 0 only stops the refresh and load-more animations; the
                            // load-more switch stays as it was.
                            checkItemCount(0);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            if (Page > 1 && PageNo == Page) {
                                PageNo = Page - 1;
                            }
                            checkItemCount(0);
                        }
                    })
                    .build()
                    .post();

        }
    }

    /**
     * 网络请求结束后，数据的转换
     *
     * @param PageNo   分页数
     * @param response 网络访问返回的Json字符串
     */
    private void setDate(int PageNo, String response) {
        //初始化数据之前，要先判断控件是否被销毁
        if (RECYCLERLAYOUT != null && RECYCLERVIEW != null) {
            // Each success overwrites the shared static list with just this response's rows.
            MyList = new MyWorkOrderConverter().convert(response);
            // The parameter PageNo hides the field, so this switches on the page the finished
            // request asked for.
            switch (PageNo) {
                case 1:
                    if (!ObjectUtils.isEmpty(mAdapters)) {
                        //第一页时先清空旧的适配器，再重新适配一次
                        mAdapters.clear();
                    }
                    //重新装载适配器
                    mAdapters = mMyWorkOrdersAdapter.init();
                    // One sub-adapter is built from this page's rows; an empty first page leaves
                    // only the sections returned by init().
                    if (!ObjectUtils.isEmpty(MyList)) {
                        mAdapters.add(mMyWorkOrdersAdapter.refresh(MyList));
                    }
                    delegateAdapter.setAdapters(mAdapters);
                    // Setting the DelegateAdapter on the RecyclerView again after setAdapters
                    // makes it lay out the rebuilt section list.
                    RECYCLERVIEW.setAdapter(delegateAdapter);
                    delegateAdapter.notifyDataSetChanged();

                    // A full page suggests the server has more rows: 50 rows enables load-more,
                    // while 49 or fewer disables it.
                    if (MyList.size() >= PageSize) {
                        RECYCLERLAYOUT.setEnableLoadMore(true);
                    } else {
                        RECYCLERLAYOUT.setEnableLoadMore(false);
                    }
                    break;
                default:
                    if (!ObjectUtils.isEmpty(MyList)) {
                        // Later pages are not merged into earlier ones; each becomes its own
                        // sub-adapter appended after the previous sections.
                        delegateAdapter.addAdapter(mMyWorkOrdersAdapter.refresh(MyList));
                    }
                    if (MyList.size() >= PageSize) {
                        RECYCLERLAYOUT.setEnableLoadMore(true);
                    } else {
                        RECYCLERLAYOUT.setEnableLoadMore(false);
                    }
                    //结束上拉加载状态
                    if (RECYCLERLAYOUT != null) {
                        RECYCLERLAYOUT.finishLoadMore();
                    }
                    break;
            }
        }
    }

    /**
     * 设置刷新监听器停止刷新
     */
    public void setRefreshing() {
        // Skips the call when the refresh layout is null, so callbacks that finish after it is
        // gone do nothing here.
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }


    /**
     * 判断加载数据是否达到上限
     *
     * @param count 加载数据总数
     */
    private void checkItemCount(int count) {
        //加载结束后，关闭刷新动画
        setRefreshing();
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishLoadMore();
        }
        // A positive count decides load-more the same way setDate does: 50 or more enables it, and
        // 1 to 49 disables it.
        if (count > 0) {
            if (count >= PageSize) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }
}
