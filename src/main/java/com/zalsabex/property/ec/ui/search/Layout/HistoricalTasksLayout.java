/*
 * Searches meters by name on the server one page at a time and shows the results in a
 * pull-to-refresh list built from stacked sub-adapters. initRefreshLayout wires the refresh and
 * load-more listeners and creates the layout manager and adapters. It must run before initDate,
 * which picks the endpoint and reads the adapter that initRefreshLayout created. refresh,
 * onRefresh and onLoadMore all go through http_meter_searchMeter, whose callbacks hand the
 * requested page to setDate on success or to finishFailedLoadMore on error. The PageNo field holds
 * the last requested page and content the last term, and all of these paths share them.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter.HistorivalTasksConverter;
import com.zalsabex.property.ec.ui.search.adapter.HistoricalTasksAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class HistoricalTasksLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {

    /**
     * TYPE = 6 searches water meters; any other value searches meters.
     */
    public int TYPE = 0;
    public static final String MY_GATE_PROJECT = "1";
    public static final String PROJECT_LIST = "2";

    private HistoricalTasksAdapter mHistoricalTasksAdapter;

    /**
     * Last page requested; onLoadMore raises it before sending, and finishFailedLoadMore lowers it
     * again when that page fails.
     */
    private int PageNo = 1;
    /**
     * Used both as the page size sent to the server and as the threshold for load-more: a reply
     * with fewer items means there is no further page.
     */
    private int PageSize = 10;

    /**
     * Static, so every instance shares it; each successful reply replaces it with the converter's
     * output.
     */
    public static List<Local_history_task> MyList;
    public TyjDelegate DELEGATE;
    /**
     * Last search term, reused by pull-to-refresh and load-more so they repeat the same search.
     */
    public String content = "";


    public String URL = "";

    public HistoricalTasksLayout(int type, TyjDelegate constants) {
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
        // Keeps up to 10 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter maps list positions onto the sub-adapters that setDate installs, one
        // for each loaded page.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mHistoricalTasksAdapter = new HistoricalTasksAdapter(DELEGATE);
    }

    @Override
    public void initDate() {
        if (TyjSearchStyleKey.SEARCH_HISTORICAL_TASK == TYPE) {
            URL = Constants.WMETER_SEARCHMETER;
        } else {
            URL = Constants.METER_SEARCHMETER;
        }

        // mHistoricalTasksAdapter exists only after initRefreshLayout has run, so that call has to
        // come first.
        mAdapters = mHistoricalTasksAdapter.init();
    }

    private void initRecyclerView() {

        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        // Drops the current sub-adapters and restarts from page 1 before the new term is sent.
        mAdapters.clear();
        PageNo = 1;
        RECYCLERLAYOUT.autoRefresh();
        this.content = content;
        http_meter_searchMeter(PageNo, PageSize, content, null);
    }

    /**
     * An empty term sends no request; it stops the indicators and turns load-more off. Every
     * caller here passes a null context to the loader.
     */
    private void http_meter_searchMeter(int PageNo, int PageSize, String content, Context context) {
        if (ObjectUtils.isEmpty(content)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
        } else {
            // companyId and projectId come from stored preferences; page and pageSize drive paging
            // on the server.
            RestClient.builder()
                    .loader(context)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("meterName", content)
                    .params("page", PageNo)
                    .params("pageSize", PageSize)
                    .url(URL)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The parameter PageNo shadows the field, so these callbacks see the
                            // page that was requested even if the field has changed while the
                            // request was pending.
                            setRefreshing();
                            setDate(PageNo, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            setRefreshing();
                            // Rolls back the page counter when a load-more request fails.
                            finishFailedLoadMore(PageNo);
                            TyjSnackBar.showError(msg);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            setRefreshing();
                            finishFailedLoadMore(PageNo);
                            TyjSnackBar.showError("网络连接失败");
                        }
                    })
                    .build()
                    .post();
        }

    }

    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }

    /**
     * Page 1 is left alone because there is nothing to roll back. The field is lowered only if no
     * later request has moved it. Example: PageNo goes 1→2, page 2 fails, PageNo returns to 1, and
     * the next load-more asks for page 2 again. finishLoadMore(false) marks the load as failed.
     */
    private void finishFailedLoadMore(int page) {
        if (page > 1) {
            if (PageNo == page) {
                PageNo = page - 1;
            }
            if (RECYCLERLAYOUT != null) {
                RECYCLERLAYOUT.finishLoadMore(false);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the stored term from the first page.
        PageNo = 1;
        http_meter_searchMeter(PageNo, PageSize, content, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; a failure rolls it back through finishFailedLoadMore.
        PageNo++;
        http_meter_searchMeter(PageNo, PageSize, content, null);

    }

    private void setDate(int PageNo, String response) {

        // The views may be gone when a late reply arrives; the reply is then dropped.
        if (RECYCLERLAYOUT == null || RECYCLERVIEW == null) {
            return;
        }

        MyList = new HistorivalTasksConverter().convert(response);

        // Page 1 rebuilds the adapter list from scratch; any later page appends one more
        // sub-adapter holding only that page's rows.
        switch (PageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters) && mAdapters != null) {
                    mAdapters.clear();
                }

                mAdapters = mHistoricalTasksAdapter.init();

                if (!ObjectUtils.isEmpty(MyList))
                    mAdapters.add(mHistoricalTasksAdapter.refresh(MyList));

                delegateAdapter.setAdapters(mAdapters);
                // Setting the adapter again and notifying redraws the whole list with the new
                // sub-adapters.
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                // With PageSize 10, a reply of 10 items enables load-more and a reply of 7
                // disables it.
                if (MyList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }
                break;
            default:
                if (!ObjectUtils.isEmpty(MyList)) {
                    // Pages stack as separate sub-adapters; an empty page adds nothing.
                    delegateAdapter.addAdapter(mHistoricalTasksAdapter.refresh(MyList));
                }


                if (MyList.size() >= PageSize) {
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                } else {
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                }

                if (RECYCLERLAYOUT != null) {
                    // Page 1 stops only the refresh indicator, which the success callback has
                    // already done; later pages also close the load-more indicator here.
                    RECYCLERLAYOUT.finishLoadMore();
                }
                break;
        }
    }

    /**
     * Sets load-more from a total count; a count of zero or less leaves the current setting
     * untouched.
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
