/*
 * Shows unread electricity meters by paging through the local meter table, which is refilled from
 * the server. http_meter_getMeterReading posts the stored company and project ids; a success hands
 * the response to UnSummonedConverter together with this delegate, while an error or failure calls
 * updateDate at once. updateDate closes the refresh spinner, resets mPageNo to 0 and calls
 * loadPage, which adds one page to mDates, the list the adapter was built on; onLoadMore moves on
 * to the next page. Two RxBus events lead back to updateDate, and a search tap or a scanned code
 * leads to another screen.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.adapter.UnsummoneAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.clickListener.UnSummonedOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.UnSummonedConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 未召测: the electricity meters of this month's tasks that are not read yet. Pulling down
 * downloads the tasks into the local table (UnSummonedConverter), the list pages through that
 * table, and a tapped or scanned meter opens its reading page.
 */
public class UnSummonedDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rows per local page: with zero-based pages, mPageNo 2 asks for up to 20 rows starting after
     * the first 40.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Zero-based page of the local table, as selectMeterPagingUnfinished counts it.
     */
    private int mPageNo = 0;
    /**
     * The list handed to the adapter: page 0 replaces its contents and later pages append to it.
     */
    private final List<Meter_reading_data> mDates = new ArrayList<>();
    private UnsummoneAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_un_summoned;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UnsummoneAdapter(mDates);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new UnSummonedOnClickListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // While the rows do not fill the screen, load-more cannot start, so a first page shorter
        // than the screen does not at once ask for page 1.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Shows the refresh spinner on first display; updateDate closes it once the list is
        // rebuilt.
        mRefreshLayout.autoRefresh();
        http_meter_getMeterReading();
    }

    /**
     * Downloads the tasks. Without an answer the meters already kept in the local table are shown.
     */
    private void http_meter_getMeterReading() {
        RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(ApiUrls.METER_GETMETERREADING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is not parsed here; the converter gets the raw text and
                        // this delegate.
                        new UnSummonedConverter(UnSummonedDelegate.this, response).execute();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String code, String msg) {
                        TyjSnackBar.showError(msg);
                        // An error still rebuilds the list, from whatever the local table already
                        // holds.
                        updateDate(0);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        updateDate(0);
                    }
                })
                .build()
                .post();
    }

    /**
     * Called when the download is stored (count is the number of tasks stored): shows the first page
     * again.
     */
    public void updateDate(int count) {
        // The answer can come back while the bound views are null; returning here keeps
        // finishRefresh and loadPage from touching them.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        // Back to page 0, so loadPage clears mDates instead of appending to the old rows.
        mPageNo = 0;
        loadPage();
    }

    private void loadPage() {
        // The first argument is passed empty, and the type id keeps the rows to AMMETER tasks.
        final List<Meter_reading_data> page = Meter_reading_Db.getInstance()
                .selectMeterPagingUnfinished("", mPageNo, PAGE_SIZE, Dao_Content.Task_type.AMMETER.getId());
        // Only page 0 clears, so a refresh replaces the rows while load-more adds to them.
        if (mPageNo == 0) {
            mDates.clear();
        }
        mDates.addAll(page);
        mAdapter.notifyDataSetChanged();
        // Read meters are left out of a page after it is read, so a short page does not mean the
        // last one: only an empty page ends the paging.
        mRefreshLayout.setEnableLoadMore(!page.isEmpty());
        // Reached when page 0 comes back empty; the retry on the error view starts the download
        // again.
        if (mDates.isEmpty()) {
            showErrorView("没有需要抄表的电表，下拉刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    http_meter_getMeterReading();
                }
            });
        } else {
            hiddenErrorView();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        http_meter_getMeterReading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after the first page mPageNo goes from 0 to 1 and loadPage appends up to 20
        // more rows.
        mPageNo++;
        loadPage();
        // loadPage queries the local table within this call, so the load-more spinner can close
        // right away.
        mRefreshLayout.finishLoadMore();
    }

    /**
     * A reading was kept locally (11) or an unusual reading was explained (14).
     */
    @Subscribe(code = TyjRxBusKey.UN_SUMMONED_REFRESH)
    public void onReadingSaved() {
        updateDate(0);
    }

    /**
     * The same reload as after a local save: page 0 is read again so the list reflects the change.
     */
    @Subscribe(code = TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH)
    public void onReasonSent() {
        updateDate(0);
    }

    @OnClick({R2.id.search, R2.id.iv_scan})
    public void onViewClicked(View view) {
        // The annotation takes R2 ids, but the check at run time compares with R ids, the values
        // the views actually carry.
        final int id = view.getId();
        if (id == R.id.search) {
            // Started on the parent delegate's stack; the key selects the search style for unread
            // meters.
            getParentDelegate().getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_USE_METER_UN_SUMMONED));
        } else if (id == R.id.iv_scan) {
            // The scanner belongs to the page holder (bus code 13); the scanned text is a meter code.
            CallbackManager.getInstance().addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    openScanned(args);
                }
            });
            // The callback is registered before the scan is requested, so the scanned text has a
            // receiver when it comes back.
            RxBus.get().send(TyjRxBusKey.DATA_RECALL_START_SCAN);
        }
    }

    private void openScanned(String meterCode) {
        // The task month saved in preferences, or the current year and month when none is saved.
        final String month = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(),
                DateFormatUtil.getCurrentYearMonth());
        final Meter_reading_data bean = Meter_reading_Db.getInstance()
                .selectMeterDate(meterCode, month, Dao_Content.Task_type.AMMETER.getId());
        // No task for this code in that month: an error is shown and the list stays open.
        if (bean == null) {
            TyjSnackBar.showError("没有找到该电表的抄表任务");
        } else {
            // Opens the reading page with the row that was found; the 0 is passed on as given.
            getParentDelegate().getSupportDelegate().start(MeterDataRecallDetailsDelegate.newInstance(bean, 0));
        }
    }
}
