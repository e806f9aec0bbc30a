/*
 * Pages through gate log statistics for one account, 20 rows per request. The first lazy init,
 * pull-to-refresh and the retry tap all request page 1, which rebuilds the sub-adapter list inside
 * a DelegateAdapter. Each load-more request bumps PageNo and appends the next page as one extra
 * sub-adapter. Load more stays enabled only while a page comes back full. A failed later page
 * rolls PageNo back so that page is asked for again, and only a failed or empty first page shows
 * the retry view.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.LogQueryAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateManagementConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.List;

/**
 * <p>描述：日志查询</p>
 */
public class LogQueryDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    private static final String ACCOUNT_NAME = "accountName";
    /**
     * Used both by the adapter and as a request parameter; onCreate fills it from the arguments
     * before onBindView builds the adapter.
     */
    private String accountName = null;

    @BindView(R.id.rv_log_query)
    RecyclerView rvLogQuery;
    @BindView(R.id.srl_log_query)
    SmartRefreshLayout srlLogQuery;
    private LogQueryAdapter mLogQueryDelegate;
    public List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter delegateAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            accountName = args.getString(ACCOUNT_NAME);
        }
    }

    public static LogQueryDelegate newInstance(String accountName) {
        final Bundle args = new Bundle();
        args.putString(ACCOUNT_NAME, accountName);
        final LogQueryDelegate delegate = new LogQueryDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_log_query;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("日志查询").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRefreshLayout() {
        srlLogQuery.setOnRefreshListener(this);
        srlLogQuery.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvLogQuery.setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvLogQuery.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The adapter receives the account name once here; a later change to the field does not
        // reach it.
        mLogQueryDelegate = new LogQueryAdapter(this, accountName);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Reset before the first request so a repeated lazy init starts again from the first page.
        PageNo = 1;
        http_LogQuery(PageNo, PageSize, getContext());

    }

    /**
     * Page most recently requested: onLoadMore increments it, page-1 loads reset it, and
     * onLoadMoreFailed steps it back.
     */
    private int PageNo = 1;
    private int PageSize = 20;

    /**
     * PAGE is captured by the callbacks, so each response is handled for the page it asked for
     * even if PageNo has moved since.
     */
    private void http_LogQuery(int PAGE, int PageSize, Context context) {
        RestClient
                .builder()
                .loader(context)
                .params("mkAccountName", accountName)
                .params("pageNo", PAGE)
                .params("pageSize", PageSize)
                .url(Constants.NEWMKLOGSTATISTICS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setRefreshing();
                        setDate(PAGE, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing();
                        // onLoadMoreFailed does nothing for page 1; for later pages it winds back
                        // PageNo and closes the load-more footer.
                        onLoadMoreFailed(PAGE);
                        TyjSnackBar.showError(msg);
                        // A failed later page keeps the rows already shown; only a failed first
                        // page swaps in the retry view.
                        if (PAGE <= 1) {
                            setErrorView();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing();
                        onLoadMoreFailed(PAGE);
                        TyjSnackBar.showError("网络连接失败");
                        if (PAGE <= 1) {
                            setErrorView();
                        }
                    }
                })
                .build()
                .post();
    }

    private List<MultipleItemEntity> list;

    private void setDate(int PAGE, String response) {
        list = new GateManagementConverter().setJsonData(response).convert();
        // Page 1 replaces all sub-adapters; any other page only appends.
        switch (PAGE) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters)) {
                    mAdapters.clear();
                }
                mAdapters = mLogQueryDelegate.init();
                if (!ObjectUtils.isEmpty(list)) {
                    mAdapters.add(mLogQueryDelegate.refresh(list));
                }
                delegateAdapter.setAdapters(mAdapters);
                rvLogQuery.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();
                checkItemCount(list.size());
                break;
            default:
                // Each later page becomes its own sub-adapter after the earlier ones; an empty
                // page adds nothing.
                if (!ObjectUtils.isEmpty(list)) {
                    delegateAdapter.addAdapter(mLogQueryDelegate.refresh(list));
                }
                if (srlLogQuery == null) {
                    break;
                }
                // A full page, e.g. 20 items with PageSize 20, may be followed by more, so load
                // more stays on; 7 items means the end was reached and it is turned off.
                if (list.size() >= PageSize) {
                    srlLogQuery.setEnableLoadMore(true);
                } else {
                    srlLogQuery.setEnableLoadMore(false);
                }
                if (srlLogQuery != null) {
                    srlLogQuery.finishLoadMore();
                }
                break;
        }
    }


    public void setRefreshing() {
        if (srlLogQuery != null) {
            srlLogQuery.finishRefresh();
        }
    }

    private void onLoadMoreFailed(int PAGE) {
        if (PAGE > 1) {
            // Steps back only while no newer request has moved PageNo: if page 3 fails with PageNo
            // still 3 it becomes 2, so the next load more asks for page 3 again, but after a
            // refresh has reset PageNo to 1 a late failure of page 3 leaves it alone.
            if (PageNo == PAGE) {
                PageNo = PAGE - 1;
            }
            if (srlLogQuery != null) {
                srlLogQuery.finishLoadMore();
            }
        }
    }

    private void checkItemCount(int size) {
        if (size <= 0) {
            setErrorView();
        } else {
            // Same full-page rule as for later pages: 20 first-page rows leave load more on, fewer
            // turn it off.
            if (size >= PageSize) {
                srlLogQuery.setEnableLoadMore(true);
            } else {
                srlLogQuery.setEnableLoadMore(false);
            }
            hiddenErrorView();
        }
    }

    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging so the retry starts from the first page.
                PageNo = 1;
                http_LogQuery(PageNo, PageSize, getContext());
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; if it fails, onLoadMoreFailed undoes the step.
        PageNo++;
        http_LogQuery(PageNo, PageSize, null);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PageNo = 1;
        http_LogQuery(PageNo, PageSize, null);
    }
}
