/*
 * Builds a paged list of building meters locally from a search term and the code of the given
 * SearchBean, with no network request, and shows it in a pull-to-refresh list of stacked
 * sub-adapters. initRefreshLayout creates the layout manager and MeterDateListAdapter and must run
 * before initDate, which reads that adapter. refresh, onRefresh and onLoadMore all reach setDate
 * through http_meter_getBuildingIdProperty. When the term is empty, that method stops the
 * indicators and disables load-more instead. The PageNo and content fields carry the current page
 * and term between these calls.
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
import com.zalsabex.property.ec.ui.search.adapter.MeterDateListAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.converter.MeterDateListConverter;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.List;

public class MeterDateListLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {

    public int TYPE = 0;
    public static final String MY_GATE_PROJECT = "1";
    public static final String PROJECT_LIST = "2";

    private MeterDateListAdapter mMeterDateListAdapter;

    private int PageNo = 1;
    /**
     * Twenty rows per page; a page shorter than this turns load-more off.
     */
    private int PageSize = 20;

    /**
     * Static, so every instance shares it; each page build replaces it.
     */
    public static List<Build_Meter> MyList;
    public TyjDelegate DELEGATE;
    public String content = "";
    /**
     * Supplies the code passed to the converter and is handed to the adapter.
     */
    SearchBean mSearchBean;

    public MeterDateListLayout(SearchBean mSearchBean, TyjDelegate constants) {
        this.mSearchBean = mSearchBean;
        DELEGATE = constants;
    }

    @Override
    public void initDate() {
        mAdapters = mMeterDateListAdapter.init();
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mMeterDateListAdapter = new MeterDateListAdapter(DELEGATE, mSearchBean);
    }


    private void initRecyclerView() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), 1));
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        mAdapters.clear();
        PageNo = 1;
        this.content = content;
        // The search is local, so setDate runs before this call returns.
        http_meter_getBuildingIdProperty(DELEGATE.getContext(), PageNo, content);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TyjLogger.d("@@  code = TyjRxBusKey.refreshLayout");
        PageNo = 1;
        http_meter_getBuildingIdProperty(null, PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        // Raised before the page is built, and the new value is what the converter receives.
        PageNo++;
        http_meter_getBuildingIdProperty(null, PageNo, content);
    }

    // The list is built locally by the converter; no request is sent.
    private void http_meter_getBuildingIdProperty(Context context, int Page, String content) {
        if (ObjectUtils.isEmpty(content)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
        } else {
            setDate(content, "", Page);
        }
    }

    private void setDate(String content, String response, int Page) {

        if (RECYCLERLAYOUT == null || RECYCLERVIEW == null) {
            return;
        }

        // With a count of 0 the guard in checkItemCount is skipped, so this call only stops the
        // refresh indicator before the page is built.
        checkItemCount(0);
        // The converter receives the term, the bean's code and the page number, so the converter
        // itself selects the rows for each page.
        MyList = new MeterDateListConverter().convert(content, mSearchBean.getCode(), Page);

        // Page 1 replaces all sub-adapters; later pages append one sub-adapter each.
        switch (Page) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters) && mAdapters != null) {
                    mAdapters.clear();
                }

                mAdapters = mMeterDateListAdapter.init();

                if (!ObjectUtils.isEmpty(MyList))
                    mAdapters.add(mMeterDateListAdapter.refresh(MyList));

                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                // With PageSize 20, a page of 20 rows keeps load-more on and a page of 12 turns it
                // off.
                if (MyList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }
                break;
            default:
                if (!ObjectUtils.isEmpty(MyList)) {
                    delegateAdapter.addAdapter(mMeterDateListAdapter.refresh(MyList));
                }

                if (MyList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }

                if (RECYCLERLAYOUT != null) {
                    // Closes the load-more indicator that the load-more gesture started.
                    RECYCLERLAYOUT.finishLoadMore();
                }
                break;
        }
    }

    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }


    /**
     * Always stops the refresh indicator; only a positive count changes the load-more setting.
     */
    private void checkItemCount(int mTotal_br) {

        setRefreshing();

        if (0 < mTotal_br) {
            if (mTotal_br >= PageSize) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }
}
