/*
 * Shows a yearly history of readings for one meter. The meter code comes from the fragment
 * arguments and is sent as meterCode, together with the year shown in dateYear. Rows are laid out
 * through a vlayout DelegateAdapter. Page 1 rebuilds the sub-adapter list from
 * HistoricalReadingAdapter.init() plus one sub-adapter holding the rows, and each later page adds
 * one more sub-adapter. The first lazy init, refresh and a year pick reset PageNo to 1, pull-up
 * raises it, and onPageFailed lowers it when a later page fails. initRefreshLayout must run before
 * any response arrives, because setDate uses the adapters it creates.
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
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.adapter.HistoricalReadingAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener.MeterHistroy;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter.HistoricalReadingConverter;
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

/**
 * 历史读数列表
 */
public class WattHourHistoricalReadingDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    // 传入表单位码
    private String mMeterCode;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static String METERCODE = "MeterCode";

    private DelegateAdapter delegateAdapter;

    private HistoricalReadingAdapter mHistoricalReadingAdapter;

    /**
     * Sub-adapter list handed to delegateAdapter each time page 1 arrives.
     */
    public List<DelegateAdapter.Adapter> mAdapters;


    @BindView(R.id.date_year)
    AppCompatTextView dateYear;
    @BindView(R.id.ll_date_selection)
    LinearLayoutCompat llDateSelection;
    @BindView(R.id.date_number)
    AppCompatTextView dateNumber;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the page most recently requested. It is raised by load-more, reset to 1 by refresh and
     * year picks, and lowered by onPageFailed.
     */
    private int PageNo = 1;
    private int PageSize = 20;

    /**
     * Only page 1 sets this list, so later pages are not added to it.
     */
    private List<MeterHistroy> mDates = new ArrayList<>();
    private List<MeterHistroy> friendList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_historical_reading;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("历史读数").setTitleLeft();

        // The adapters and listeners are set up first, and then dateYear gets its default year
        // before onLazyInitView sends the first request.
        initRefreshLayout();
        setDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Builds the screen for one meter by storing its code in the arguments, which onCreate reads.
     */
    public static WattHourHistoricalReadingDelegate newInstance(String Code) {
        Bundle bundle = new Bundle();
        bundle.putString(METERCODE, Code);
        WattHourHistoricalReadingDelegate delegate = new WattHourHistoricalReadingDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // If no arguments are present, mMeterCode stays null and is sent as meterCode in that
            // state.
            mMeterCode = bundle.getString(METERCODE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        PageNo = 1;

        mRefreshLayout.autoRefresh();
        http_meter_getMeterHistroy(PageNo, PageSize, null);

    }


    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取历史读数
     */
    private void http_meter_getMeterHistroy(final int PageNo, final int PageSize, Context context) {

        if (dateYear != null) {

            RestClient.builder()
                    .loader(context)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("meterCode", mMeterCode)
                    .params("year", dateYear.getText().toString().trim())
                    .params("page", PageNo)
                    .params("pageSize", PageSize)
                    .url(Constants.METER_GETMETERHISTROY_1_1)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Here the rows are built before the refresh header is closed. Errors
                            // and failures show a message, close it and undo a load-more page.
                            WattHourHistoricalReadingDelegate.this.setDate(PageNo, response);
                            WattHourHistoricalReadingDelegate.this.setRefreshing();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            WattHourHistoricalReadingDelegate.this.setRefreshing();
                            WattHourHistoricalReadingDelegate.this.onPageFailed(PageNo);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            WattHourHistoricalReadingDelegate.this.setRefreshing();
                            WattHourHistoricalReadingDelegate.this.onPageFailed(PageNo);
                        }
                    })
                    .build()
                    .post();
        }

    }

    /**
     * Rolls back a failed later page. If page 4 fails while PageNo is still 4, PageNo returns to 3
     * so the next pull-up retries page 4, and the footer closes. A failed page 1 changes nothing
     * here.
     */
    private void onPageFailed(int pageNo) {
        if (pageNo > 1) {
            if (PageNo == pageNo) {
                PageNo--;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The PageNo parameter shadows the field, so the switch follows the page the response belongs
     * to, not the page currently requested.
     */
    private void setDate(int PageNo, String response) {

        if (rvRecyclerView == null || mRefreshLayout == null) return;

        friendList = new HistoricalReadingConverter().convert(response);

        switch (PageNo) {
            case 1:

                mDates = friendList;

                if (!ObjectUtils.isEmpty(mAdapters)) {
                    // The old sub-adapters are dropped before init() supplies the list used from
                    // now on.
                    mAdapters.clear();
                }
                mAdapters = mHistoricalReadingAdapter.init();
                // An empty page 1 leaves only the sub-adapters from init().
                if (!ObjectUtils.isEmpty(friendList))
                    mAdapters.add(mHistoricalReadingAdapter.refresh(friendList));
                delegateAdapter.setAdapters(mAdapters);
                // The delegate adapter is attached again on every page 1 and then fully redrawn.
                rvRecyclerView.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                //检查item数量，是否达到页容量，是否可以开启加载
                checkItemCount(friendList.size());

                break;

            default:
                // Each non-empty later page becomes its own sub-adapter after the existing ones.
                if (!ObjectUtils.isEmpty(friendList))
                    delegateAdapter.addAdapter(mHistoricalReadingAdapter.refresh(friendList));

                //检查item数量，是否达到页容量，是否可以开启加载
                if (friendList.size() >= PageSize) {
                    // With PageSize 20, a later page of exactly 20 rows keeps pull-up on, and 19
                    // rows or fewer turns it off.
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
                break;
        }

    }

    /**
     * 检查item数量，是否达到页容量，是否可以开启加载
     */
    private void checkItemCount(int itemCount) {
        // An empty first page disables load-more and leaves the error view as it was.
        if (itemCount > 0) {
            // For example, 25 rows on page 1 enables load-more, while 5 rows disables it. Both
            // cases hide the error view.
            if (itemCount >= PageSize) {
                mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
            } else {
                mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
            }
            hiddenErrorView();
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Sets the default query year to the current year, and hides dateNumber, which this screen
     * does not use.
     */
    private void setDate() {
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY));
        dateNumber.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvRecyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // 设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The reading adapter receives this delegate. setDate calls init() and refresh(...) on it
        // for every page.
        mHistoricalReadingAdapter = new HistoricalReadingAdapter(this);

    }

    @OnClick(R.id.ll_date_selection)
    public void onViewClicked() {
        // The year picker replaces dateYear's text and requests page 1 for that year.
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

        PageNo = 1;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // PageNo is raised before sending, and onPageFailed lowers it again if that page fails.
        PageNo++;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }
}
