/*
 * Shows a paged list of one meter's past readings for a chosen year, loaded from the server and
 * rendered through a vlayout DelegateAdapter. newInstance puts the meter code into the fragment
 * arguments, and onCreate reads it back. onBindView sets the year text to the current year and
 * prepares the refresh layout, recycler and adapters, which setDate needs when a response arrives.
 * Pull-to-refresh, the year picker and the lazy first load request page 1, and load-more requests
 * the next page. Each response goes to setDate, where page 1 rebuilds the adapter list and later
 * pages append one sub-adapter each; failures roll the page counter back.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.adapter.HistoricalReadingAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener.MeterHistroy;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter.HistoricalReadingConverter;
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
 * 功能: 历史读数<br/>
 */
public class HistoricalReadingDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key shared by newInstance and onCreate for the meter code.
     */
    private static String METERCODE = "MeterCode";
    /**
     * Stays null when the delegate was created without arguments, and is then passed unchanged as
     * the meterCode parameter.
     */
    private String mMeterCode;

    /**
     * Holds the selected year as text; its trimmed content is the year parameter of every request.
     */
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
     * Page of the latest request, starting at 1. Load-more raises it before asking, and
     * loadPageFailed can lower it again.
     */
    private int PageNo = 1;// 当前页
    private int PageSize = 20;// 每页显示行数

    private DelegateAdapter delegateAdapter;

    /**
     * Sub-adapters handed to delegateAdapter for page 1; replaced on each page-1 response.
     */
    public List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Rows of the latest page-1 response only; later pages are not added here.
     */
    private List<MeterHistroy> mDates = new ArrayList<>();
    /**
     * Rows of the latest response of any page, converted from the response string by
     * HistoricalReadingConverter.
     */
    private List<MeterHistroy> friendList = new ArrayList<>();

    private HistoricalReadingAdapter mHistoricalReadingAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_historical_reading;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The list wiring and the year text must be in place before any request, since requests
        // read dateYear and responses use the adapters.
        setTitle("历史读数").setTitleLeft();

        initRefreshLayout();
        setDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 传递表编号参数创建实例
     */
    public static HistoricalReadingDelegate newInstance(String mMeterCode) {
        // Putting the meter code in the arguments rather than a field keeps it available in
        // onCreate when the framework recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(METERCODE, mMeterCode);
        HistoricalReadingDelegate delegate = new HistoricalReadingDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMeterCode = bundle.getString(METERCODE);// 表编号
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Resets to page 1, shows the refresh indicator and requests the first page with no loader
        // context.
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
     * 抄表历史列表
     */
    private void http_meter_getMeterHistroy(int PageNo, int PageSize, Context context) {
        // Skips the request when the views are unbound, since the year comes from dateYear and the
        // callbacks touch the list views.
        if (dateYear != null) {
            // companyId and projectId come from stored preferences; year is the visible year text,
            // so picking a year changes what is fetched.
            RestClient.builder()
                    .loader(context)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))//公司ID
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))//项目ID
                    .params("meterCode", mMeterCode)//表编号code
                    .params("year", dateYear.getText().toString().trim())//年份
                    .params("page", PageNo)// 当前页
                    .params("pageSize", PageSize)// 每页显示行数
                    .url(Constants.WMETER_GETMETERHISTROY_1_1)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The callback uses the page number captured with the request, not the
                            // field, so a late answer is applied to the page it asked for.
                            setRefreshing();
                            setDate(PageNo, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            setRefreshing();
                            // Server-side error: shows its message, ends the indicators and undoes
                            // the page advance.
                            loadPageFailed(PageNo);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // No response at all; handled like a server error but with a fixed
                            // network message.
                            TyjSnackBar.showError("网络连接失败");
                            setRefreshing();
                            loadPageFailed(PageNo);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * Ends the load-more indicator and lowers PageNo only if this failed request is still the
     * latest. Example: load-more moves PageNo from 1 to 2 and page 2 fails, so PageNo returns to
     * 1. If a refresh has already reset it to 1, 1 is not 2 and nothing changes. A failed page 1
     * is never lowered, so the counter stays at least 1.
     */
    private void loadPageFailed(int page) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (page > 1 && PageNo == page) {
            PageNo--;
        }
    }

    /**
     * Applies one response: page 1 replaces the whole list, and any other page appends a
     * sub-adapter after the existing ones. Nothing happens when the views are unbound, so a late
     * response is dropped.
     */
    private void setDate(int PageNo, String response) {
        if (rvRecyclerView != null && mRefreshLayout != null) {
            friendList = new HistoricalReadingConverter().convert(response);

            switch (PageNo) {
                case 1:
                    mDates = friendList;
                    // Empties the previous list before init supplies the list used from now on.
                    if (!ObjectUtils.isEmpty(mAdapters)) {
                        mAdapters.clear();
                    }
                    mAdapters = mHistoricalReadingAdapter.init();
                    // 添加新数据
                    if (!ObjectUtils.isEmpty(friendList)) {
                        // An empty page adds no sub-adapter, leaving only what init returned.
                        mAdapters.add(mHistoricalReadingAdapter.refresh(friendList));
                    }
                    // The recycler first receives delegateAdapter here rather than in
                    // initRefreshLayout, so the list shows nothing until a page-1 response
                    // arrives.
                    delegateAdapter.setAdapters(mAdapters);
                    rvRecyclerView.setAdapter(delegateAdapter);
                    delegateAdapter.notifyDataSetChanged();
                    // Only page 1 goes through checkItemCount, so only a page-1 answer with rows
                    // can hide the error view.
                    checkItemCount(friendList.size());
                    break;
                default:
                    // 添加新数据
                    if (!ObjectUtils.isEmpty(friendList)) {
                        // Each later page becomes its own sub-adapter at the end of
                        // delegateAdapter.
                        delegateAdapter.addAdapter(mHistoricalReadingAdapter.refresh(friendList));
                    }
                    // 加载成功
                    if (friendList.size() >= PageSize) {
                        // With PageSize 20, a full page of 20 keeps load-more on, while a page of
                        // 13 turns it off and is treated as the last page.
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // 加载完成
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    break;
            }
        }
    }

    /**
     * 查询列表判断
     */
    private void checkItemCount(int count) {
        // With zero rows, load-more is disabled and the error view keeps its previous state.
        if (count > 0) {
            if (count >= PageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Rows exist, so an error view shown earlier is hidden.
            hiddenErrorView();
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    private void setDate() {
        // Formats today with DateFormatUtil.FORMAT_YYYY, so the first request asks for the present
        // year. dateNumber is hidden because requests filter by year alone.
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY));
        dateNumber.setVisibility(View.GONE);
    }

    /**
     * 列表初始化
     */
    private void initRefreshLayout() {
        // This delegate receives both gestures, through onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // 布局管理器
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvRecyclerView.setLayoutManager(layoutManager);
        // 设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvRecyclerView.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled views of view type 0 in the pool the recycler now uses.
        viewPool.setMaxRecycledViews(0, 10);
        // 设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // One HistoricalReadingAdapter serves every page; setDate calls its init and refresh to
        // produce sub-adapters.
        mHistoricalReadingAdapter = new HistoricalReadingAdapter<>(this);
    }

    @OnClick({R2.id.ll_date_selection})
    public void onViewClicked() {
        // Opens a year picker; nothing is fetched unless a year is chosen.
        OptionsPickerViewUtil.getInstance().shoeYearDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                dateYear.setText(TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY));
                // A new year restarts paging at 1, so the list is rebuilt rather than appended to.
                PageNo = 1;
                http_meter_getMeterHistroy(PageNo, PageSize, null);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always reloads page 1 for the shown year; pages appended earlier are discarded when the
        // answer arrives.
        PageNo = 1;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. For example, after page 1 the next call asks
        // for page 2, and a failed call steps it back.
        PageNo++;
        http_meter_getMeterHistroy(PageNo, PageSize, null);
    }
}
