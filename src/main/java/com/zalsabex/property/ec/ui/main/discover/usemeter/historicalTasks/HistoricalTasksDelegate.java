/*
 * Shows a paged list of meter-reading history tasks for the month shown in dateYear, loaded by a
 * POST to the history endpoint. The first lazy init, a pull-down refresh and a month pick each set
 * PageNo to 1 and request page 1, while a pull-up raises PageNo and requests the next page. Each
 * callback gets back the page number it was sent with. setDate replaces the rows for page 1 and
 * appends rows for later pages. The error and failure paths close the refresh and roll PageNo back
 * when a later page fails. PageNo and mDates are the state these paths read and change.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.adapter.HistoricalTasksAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener.HistoricalTasksOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter.HistorivalTasksConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SmartRefreshLayout calls onRefresh and onLoadMore on this delegate because initRecyclerView
 * registers it as both listeners.
 */
public class HistoricalTasksDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.date_number)
    AppCompatTextView dateNumber;
    @BindView(R.id.date_year)
    AppCompatTextView dateYear;
    @BindView(R.id.ll_date_selection)
    LinearLayoutCompat llDateSelection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    RelativeLayout search;

    private List<Local_history_task> list;

    /**
     * Holds the page most recently requested. Load-more increments it, refresh and date picks
     * reset it to 1, and loadMoreFailed steps it back after a later page fails.
     */
    private int PageNo = 1;
    /**
     * Sent as pageSize. A page that returns at least this many rows keeps load-more on, and a page
     * with fewer rows turns it off.
     */
    private int PageSize = 20;

    /**
     * Holds the rows the adapter shows. Page 1 replaces this list and later pages add to it.
     */
    private List<Local_history_task> mDates = new ArrayList<>();
    private HistoricalTasksAdapter mAdapter;
    /**
     * Holds only the rows parsed from the latest response.
     */
    private List<Local_history_task> friendList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_historical_tasks_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("历史任务").setTitleLeft();

        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {

        // dateNumber starts empty, and setDate hands it to the converter with every response.
        dateNumber.setText("");

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Pull-up loading stays off while the rows do not fill the list.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Sets the query month to the current month. The request reads this text back as its date
        // parameter, so it must be set before the call below.
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY_MM));

        PageNo = 1;
        mRefreshLayout.autoRefresh();
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);

    }

    /**
     * Sends one page of the query. The month comes from dateYear's text and the company and
     * project ids come from preferences. The page number is captured as final, so each callback
     * reports the page it asked for even if PageNo has changed since. The context goes to loader,
     * and only the month picker passes a non-null one. Nothing is sent while dateYear is null.
     */
    private void http_meter_getMeterReading_histroy(final int PageNo, final int PageSize, Context context) {

        if (dateYear != null) {

                /*- 参数：

                    *companyId：公司Id

                    *projectId：项目Id

                    *date：日期："2018-06"

                    *page：页码

                    *pageSize：每页条数

                    *remark：条件查询（非必填项，填""即可）*/

            RestClient.builder()
                    .loader(context)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("date", dateYear.getText().toString().trim())
                    .params("page", PageNo)
                    .params("pageSize", PageSize)
                    .params("remark", "")
                    .url(Constants.METER_GETMETERREADINGHISTROY_1_1)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The refresh header is closed before the rows are applied.
                            setRefreshing();
                            HistoricalTasksDelegate.this.setDate(PageNo, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            setRefreshing();
                            // This undoes a failed later page so the next pull-up asks for the
                            // same page again.
                            loadMoreFailed(PageNo);
                            TyjSnackBar.showError(msg);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            setRefreshing();
                            loadMoreFailed(PageNo);
                            TyjSnackBar.showError("网络连接失败");
                        }
                    })
                    .build()
                    .post();
        }

    }

    /**
     * Only pages after 1 are rolled back. If page 3 fails while PageNo is still 3, the footer
     * closes and PageNo returns to 2. If a refresh has already reset PageNo to 1, it is left
     * alone.
     */
    private void loadMoreFailed(int page) {
        if (page > 1 && mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            if (PageNo == page) {
                PageNo--;
            }
        }
    }

    /**
     * Turns one response into rows. Page 1 replaces the list and builds or resets the adapter, and
     * any later page is appended to it.
     */
    private void setDate(int mPageNo, String response) {

        if (mRecyclerView == null || mRefreshLayout == null) return;

        // A response for a page other than the one currently requested is dropped.
        if (mPageNo != PageNo) {
            // The load-more footer is still closed so it does not keep spinning for a dropped
            // page.
            mRefreshLayout.finishLoadMore();
            return;
        }

        friendList = new HistorivalTasksConverter().convert(response, dateNumber);

        switch (mPageNo) {
            case 1:

                // Page 1 discards the rows of all earlier pages.
                mDates = friendList;
                // The adapter is created on the first page 1 only and is then reused through
                // setNewData.
                if (mAdapter == null) {
                    mAdapter = new HistoricalTasksAdapter(mDates);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setNewData(mDates);
                }

                notifyItemRangeChanged();

                //检查item数量，是否达到页容量，是否可以开启加载
                checkItemCount(mDates.size());

                break;

            default:
                // An empty later page leaves the shown rows unchanged.
                if (!ObjectUtils.isEmpty(friendList)) {
                    mDates.addAll(friendList);
                    mAdapter.setNewData(mDates);
                    notifyItemRangeChanged();
                }

                //检查item数量，是否达到页容量，是否可以开启加载
                if (friendList.size() >= PageSize) {
                    // With PageSize 20, a page of 20 rows keeps pull-up on, while a page of 7 rows
                    // or 0 rows marks the last page and turns it off.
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
     * 初始化列表
     */
    private void initRefreshLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, the full-range change notices redraw rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        // Taps on rows are handled by a touch listener that receives this delegate.
        mRecyclerView.addOnItemTouchListener(new HistoricalTasksOnClickListener(this));

    }

    /**
     * 检查item数量，是否达到页容量，是否可以开启加载
     */
    private void checkItemCount(int itemCount) {
        // An empty first page clears the adapter's data and redraws, and leaves the load-more flag
        // as it was.
        if (itemCount <= 0) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();

        } else {
            if (itemCount >= PageSize) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);// 是否启用上拉加载功能
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);// 是否启用上拉加载功能
                }
            }
            // The error view is hidden only when page 1 has rows.
            hiddenErrorView();
        }
    }

    /**
     * 通知item数据源改变
     */
    public void notifyItemRangeChanged() {
        if (mAdapter != null) {
            // Marks every current row as changed, from position 0 up to the item count.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PageNo = 1;
        // Page 1 goes out without a loader context, so the refresh header is the only progress
        // shown.
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // PageNo is raised before the request, and loadMoreFailed lowers it again if that page
        // fails.
        PageNo++;
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);
    }

    /**
     * 刷新结束
     */
    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.search, R.id.ll_date_selection})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search) {//搜索
            // Opens the search screen in its meter-history-task style.
            getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_USE_METER_HISTORICAL_TASK));
        } else if (id == R.id.ll_date_selection) {//日期选择
            OptionsPickerViewUtil.getInstance().shoeYearMonthDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
                @Override
                public void DateReturn(Date date) {
                    // The picked month replaces dateYear's text, which the request then reads as
                    // date.
                    dateYear.setText(TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY_MM));
                    PageNo = 1;
                    // Page 1 for the new month is requested with the activity context passed to
                    // loader.
                    http_meter_getMeterReading_histroy(PageNo, PageSize, getContext());
                }
            });
        }
    }
}
