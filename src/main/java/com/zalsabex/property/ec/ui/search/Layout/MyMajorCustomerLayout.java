/*
 * Lists major customers who match a search term, page by page, using rows that
 * MyMajorCustomerConverter builds locally, in a pull-to-refresh list of stacked sub-adapters.
 * initRefreshLayout wires the listeners and creates the adapter that initDate then reads, so it
 * must run first. refresh, onRefresh and onLoadMore all call selectDate with the stored term and
 * the page in PageNo. Unlike the meter searches, an empty term is not filtered out and goes
 * straight to the converter.
 */
package com.zalsabex.property.ec.ui.search.Layout;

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
import com.zalsabex.property.ec.ui.search.adapter.MyMajorCustomerAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.converter.MyMajorCustomerConverter;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

public class MyMajorCustomerLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {

    public int TYPE = 0;
    public static final String MY_GATE_PROJECT = "1";
    public static final String PROJECT_LIST = "2";

    private MyMajorCustomerAdapter mMyMajorCustomerAdapter;

    private int PageNo = 1;
    /**
     * Ten rows per page; a shorter page turns load-more off.
     */
    private int PageSize = 10;

    public static List<Local_history_task> MyList;
    public TyjDelegate DELEGATE;
    /**
     * Term reused by pull-to-refresh and load-more.
     */
    public String content = "";

    public String URL = "";

    public MyMajorCustomerLayout(int type, TyjDelegate constants) {
        TYPE = type;
        DELEGATE = constants;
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
        mMyMajorCustomerAdapter = new MyMajorCustomerAdapter(DELEGATE);
    }

    @Override
    public void initDate() {
        mAdapters = mMyMajorCustomerAdapter.init();
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), 1));
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        mAdapters.clear();
        PageNo = 1;
        // Shows the refresh indicator, which selectDate stops once the page is built.
        RECYCLERLAYOUT.autoRefresh();
        this.content = content;
        selectDate(PageNo, content);
    }

    private void selectDate(int PageNo, String content) {

        // Without the views there is nothing to update, so the call returns early.
        if (RECYCLERLAYOUT == null || RECYCLERVIEW == null) {
            return;
        }

        List<MajorCustomer> mMajorCustomerList = new ArrayList<MajorCustomer>();
        // The converter takes the term and page number and returns that page's customers.
        mMajorCustomerList = new MyMajorCustomerConverter().convert(content, PageNo);
        // The list is built synchronously, so the refresh indicator can stop right away.
        setRefreshing();

        for (MajorCustomer aa : mMajorCustomerList) {
            TyjLogger.d("@@" + aa.getName() + "  @@ 电话" + aa.getPhone());
        }

        // Page 1 replaces all sub-adapters with a fresh list; later pages append one sub-adapter
        // each.
        switch (PageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters) && mAdapters != null) {
                    mAdapters.clear();
                }

                mAdapters = mMyMajorCustomerAdapter.init();

                if (!ObjectUtils.isEmpty(mMajorCustomerList))
                    mAdapters.add(mMyMajorCustomerAdapter.refresh(mMajorCustomerList));

                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                // With PageSize 10, a page of 10 customers keeps load-more on and a page of 4
                // turns it off.
                if (mMajorCustomerList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }
                break;
            default:
                if (!ObjectUtils.isEmpty(mMajorCustomerList)) {
                    delegateAdapter.addAdapter(mMyMajorCustomerAdapter.refresh(mMajorCustomerList));
                }


                if (mMajorCustomerList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }

                if (RECYCLERLAYOUT != null) {
                    // Closes the load-more indicator started by the load-more gesture.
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PageNo = 1;
        selectDate(PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the page is built; it is not lowered here, even when that page comes back
        // empty.
        PageNo++;
        selectDate(PageNo, content);
    }

    /**
     * A count of zero or less leaves the load-more setting as it is.
     */
    private void checkItemCount(int mTotal_br) {

        if (0 < mTotal_br) {
            if (mTotal_br >= PageSize) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }

}
