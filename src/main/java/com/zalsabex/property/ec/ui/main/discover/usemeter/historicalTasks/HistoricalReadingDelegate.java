/*
 * Shows the paged reading history of one meter for a chosen year and lets the user refresh, page
 * forward and switch year. The meter record arrives through newInstance's arguments and is read
 * back in onCreate; onBindView sets up the list and the default year, and onLazyInitView starts
 * the first load. Every load goes through http_meter_getMeterHistroy. Its success path hands the
 * response to setDate(int, String), which rebuilds the list for page 1 and appends for later
 * pages, and its failures go to onRequestFailed. The field PageNo is the shared page counter:
 * refresh and year changes reset it to 1, load-more advances it, and a failed later page steps it
 * back.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.adapter.HistoricalReadingAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener.MeterHistroy;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter.HistoricalReadingConverter;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoricalReadingDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key that pairs the write in newInstance with the read in onCreate.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    @BindView(R2.id.date_year)
    AppCompatTextView dateYear;
    @BindView(R2.id.ll_date_selection)
    LinearLayoutCompat llDateSelection;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.date_number)
    AppCompatTextView dateNumber;
    @BindView(R2.id.rv_recyclerView)
    RecyclerView rvRecyclerView;

    /**
     * One-based page counter shared by refresh, load-more and the failure rollback.
     */
    private int PageNo = 1;
    /**
     * Serves both as the requested page size and as the load-more threshold: a page with fewer
     * than 20 rows is taken as the last one.
     */
    private int PageSize = 20;
    private List<MeterHistroy> mDates = new ArrayList<>();
    private List<MeterHistroy> friendList = new ArrayList<>();

    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters handed to delegateAdapter on a page-1 load; later pages are appended to
     * delegateAdapter directly, not to this list.
     */
    public List<DelegateAdapter.Adapter> mAdapters;
    private Local_history_task mLocalHistoryTask;
    private HistoricalReadingAdapter mHistoricalReadingAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_historical_reading;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initRefreshLayout must run before any response arrives, because setDate(int, String)
        // uses the adapters it creates; setDate() then fills in the year that every request sends.
        setTitle("历史读数").setTitleLeft();
        initRefreshLayout();
        setDate();
    }
    @Override
    public void onBackPressListener() {
    }
    public static HistoricalReadingDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        HistoricalReadingDelegate delegate = new HistoricalReadingDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mLocalHistoryTask supplies the meter code of every request, so the delegate must be
        // created through newInstance; without the argument the field stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Starting at page 1 makes the first response take the rebuilding branch of setDate(int,
        // String); autoRefresh shows the pull-down indicator that setRefreshing later closes.
        PageNo = 1;
        mRefreshLayout.autoRefresh();
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }

    /**
     * 结束下拉刷新
     */
    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 查看历史读数
     *
     */
    private void http_meter_getMeterHistroy(final int PageNo, int PageSize, Context context) {
        // dateYear is null once the views are unbound, so a request started after that is dropped.
        if (dateYear != null) {
            RestClient.builder()
                    .loader(context)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("meterCode", mLocalHistoryTask.getMeterCode())
                    .params("year", dateYear.getText().toString().trim())
                    .params("page", PageNo)
                    .params("pageSize", PageSize)
                    .url(Constants.METER_GETMETERHISTROY)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // PageNo here is the final parameter captured when the request was
                            // built, not the field, so each response is handled for the page it
                            // asked for even if the counter has moved since.
                            setDate(PageNo, response);
                            setRefreshing();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            onRequestFailed(PageNo);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            onRequestFailed(PageNo);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * Ends the indicator of a request that did not succeed. A failed later page also steps the
     * counter back, unless another request has already moved it.
     */
    private void onRequestFailed(int page) {
        // Example: load-more raises PageNo from 2 to 3 and page 3 fails, so PageNo returns to 2
        // and the next load-more asks for page 3 again. If a refresh reset PageNo to 1 in the
        // meantime, it stays 1. A failed page 1 only closes the refresh indicator.
        if (page > 1) {
            if (this.PageNo == page) {
                this.PageNo = page - 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
        }
        setRefreshing();
    }

    private void setDate(int PageNo, String response) {
        // Both views are null once unbound, so a response that arrives after that is ignored.
        if (rvRecyclerView != null && mRefreshLayout != null) {
            friendList = new HistoricalReadingConverter().convert(response);
            // Page 1 discards the old sub-adapters and builds a fresh list from
            // mHistoricalReadingAdapter.init(). An empty first page adds no row adapter, leaving
            // only what init() supplies.
            switch (PageNo) {
                case 1:
                    mDates = friendList;
                    if (!ObjectUtils.isEmpty(mAdapters)) {
                        mAdapters.clear();
                    }
                    mAdapters = mHistoricalReadingAdapter.init();
                    if (!ObjectUtils.isEmpty(friendList)) {
                        mAdapters.add(mHistoricalReadingAdapter.refresh(friendList));
                    }
                    // On every page-1 load the adapter is set on the RecyclerView again and fully
                    // notified, so rows from the previous year or load disappear.
                    delegateAdapter.setAdapters(mAdapters);
                    rvRecyclerView.setAdapter(delegateAdapter);
                    delegateAdapter.notifyDataSetChanged();

                    checkItemCount(friendList.size());
                    break;
                default:
                    // Each later page becomes its own sub-adapter appended after the earlier ones.
                    // For example, page 2 with 20 rows keeps load-more on, while 7 rows turns it
                    // off.
                    if (!ObjectUtils.isEmpty(friendList)) {
                        delegateAdapter.addAdapter(mHistoricalReadingAdapter.refresh(friendList));
                    }
                    if (friendList.size() >= PageSize) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // This closes the load-more indicator; the page-1 branch relies on
                    // setRefreshing, which the success callback calls after this method returns.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    break;
            }
        }
    }

    /**
     * With zero items load-more is disabled and the error view stays as it was.
     */
    private void checkItemCount(int count) {
        // Example with PageSize 20: 20 rows enable load-more and 19 disable it; any non-empty page
        // also hides the error view through hiddenErrorView.
        if (count > 0) {
            if (count >= PageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            hiddenErrorView();
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    private void setDate() {
        //默认显示今年的年份
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY));
        // Only the year is shown in the selector; the date number view is hidden.
        dateNumber.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvRecyclerView.setLayoutManager(layoutManager);
        // 设置回收复用池大小，（如一个布局里有多个视图）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvRecyclerView.setRecycledViewPool(viewPool);
        // Recycled views of view type 0 are capped at 10 in this RecyclerView's pool.
        viewPool.setMaxRecycledViews(0, 10);

        // 关键类：代理适配器管理类，需要把 layoutManager 放进去
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // mHistoricalReadingAdapter receives this delegate. It and delegateAdapter, created just
        // above, must exist before setDate(int, String) runs.
        mHistoricalReadingAdapter = new HistoricalReadingAdapter(this);
    }

    @OnClick(R2.id.ll_date_selection)
    public void onViewClicked() {
        // The picked year is written into dateYear before the request, because the request reads
        // its year from that text; resetting to page 1 makes the response replace the list.
        OptionsPickerViewUtil.getInstance().shoeYearDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                dateYear.setText(TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY));
                PageNo = 1;
                http_meter_getMeterHistroy(PageNo, PageSize, null);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down refresh always restarts at page 1, which rebuilds the list.
        PageNo = 1;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more advances the counter before the request; onRequestFailed undoes this step if
        // that page fails.
        PageNo += 1;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }
}
