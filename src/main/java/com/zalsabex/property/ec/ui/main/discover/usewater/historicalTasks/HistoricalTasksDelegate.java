/*
 * Shows a paged list of historical water-meter tasks for one year-month, fetched from the server
 * and shown in a RecyclerView inside a pull-to-refresh layout. The page number lives in PageNo:
 * refresh and month picks set it to 1, and load-more increments it before sending the request.
 * Each request remembers the page it asked for, so setDate can drop replies that no longer match
 * PageNo, and error paths can undo the increment. A page-1 reply replaces the list, and any later
 * page is appended to it. The month sent to the server is read back from the dateYear text, so
 * every path that changes the month writes it there first.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.adapter.HistoricalTasksAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener.HistoricalTasksOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter.HistorivalTasksConverter;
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

public class HistoricalTasksDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private HistoricalTasksAdapter mAdapter;

    /**
     * Current page, 1-based; load-more raises it before the request and error paths lower it
     * again, so it always names the newest page asked for.
     */
    private int PageNo = 1;//第几页数据
    private int PageSize = 20;//一页多少数据
    /**
     * Rows on screen; after a page-1 reply this is the same list object the converter returned and
     * the adapter holds, and later pages are appended into it.
     */
    private List<Local_history_task> mDates = new ArrayList<>();

    @BindView(R2.id.date_number)
    AppCompatTextView dateNumber;
    @BindView(R2.id.ll_date_selection)
    LinearLayoutCompat llDateSelection;
    @BindView(R2.id.date_year)
    AppCompatTextView dateYear;
    @BindView(R2.id.search)
    RelativeLayout search;

    /**
     * Items parsed from the most recent accepted reply only, not the accumulated rows.
     */
    private List<Local_history_task> friendList = new ArrayList<>();
    private List<Local_history_task> list;


    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_historical_tasks;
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

        dateNumber.setText("");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more cannot fire while the rows do not fill the screen, so a short first page never
        // asks for page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request uses the current year-month, because the request body takes its date
        // from this text.
        dateYear.setText(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY_MM));
        PageNo = 1;
        mRefreshLayout.autoRefresh();
        // Page 1 is requested here with a null loader context, in addition to the autoRefresh call
        // above.
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);
    }

    /**
     * mPageNo is captured by the callbacks so each reply knows which page it answers; context goes
     * to loader and is null except after a month pick, where getContext() is passed.
     */
    private void http_meter_getMeterReading_histroy(final int mPageNo, final int mPageSize, Context context) {
        // The date parameter is read from dateYear, so nothing is sent while the views are not
        // bound.
        if (dateYear == null) return;
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("date", dateYear.getText().toString().trim())
                .params("page", mPageNo)
                .params("pageSize", mPageSize)
                .params("remark", "")
                .url(Constants.WMETER_GETMETERREADINGHISTROY_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // finishRefresh runs on success, error and failure alike, so the refresh
                        // header stops whichever way the call ends.
                        setRefreshing();
                        setDate(mPageNo, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing();
                        // Undoes the load-more increment: if loading page 3 fails, PageNo goes
                        // back to 2 and the next pull asks for 3 again; it is skipped when a newer
                        // request has already changed PageNo, such as a refresh that set it to 1.
                        if (mPageNo > 1 && PageNo == mPageNo) PageNo--;
                        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing();
                        if (mPageNo > 1 && PageNo == mPageNo) PageNo--;
                        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    private void setDate(int mPageNo, String response) {
        if (mRecyclerView == null || mRefreshLayout == null) return;
        // A response for a page other than the current PageNo is dropped.
        if (mPageNo != PageNo) {
            // Load-more is still finished so its footer stops even though the data is ignored; for
            // example, a page-2 reply arriving after a refresh set PageNo to 1 ends here.
            mRefreshLayout.finishLoadMore();
            return;
        }
        friendList = new HistorivalTasksConverter().convert(response, dateNumber);
        // Only the current page gets here, so PageNo is the page passed in.
        switch (PageNo) {
            case 1:
                // mDates becomes the converter's list itself, and later pages append into it. Page
                // 1 sets the load-more state from its size.
                mDates = friendList;
                // With PageSize 20, a 20-item first page allows load-more and a 7-item page turns
                // it off.
                mRefreshLayout.setEnableLoadMore(friendList != null && friendList.size() >= PageSize);
                // The adapter is created on the first page-1 reply; later page-1 replies hand it
                // the new list instead.
                if (mAdapter == null) {
                    mAdapter = new HistoricalTasksAdapter(mDates);
                    mRecyclerView.setAdapter(mAdapter);
                } else mAdapter.setNewData(mDates);
                notifyItemRangeChanged();
                break;
            default:
                // An empty later page leaves the rows untouched but still turns load-more off
                // below.
                if (!ObjectUtils.isEmpty(friendList)) {
                    mDates.addAll(friendList);
                    mAdapter.setNewData(mDates);
                    notifyItemRangeChanged();
                }
                if (friendList.size() >= PageSize) mRefreshLayout.setEnableLoadMore(true);
                else mRefreshLayout.setEnableLoadMore(false);
                if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                break;
        }

    }

    private void initRefreshLayout() {
        // Sets up the list itself: a vertical layout manager, no item animator, and the row touch
        // listener.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no animator, the full-range change notifications redraw rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);

        //触摸监听器：用于对每一个CARD进行监听
        mRecyclerView.addOnItemTouchListener(new HistoricalTasksOnClickListener(this));
    }

    private void checkItemCount(final int count) {
        if (count <= 0) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            TyjSnackBar.showError("这个月份没有水表数据，请选择别的月份");
        } else {
            if (count >= PageSize) {
                if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(true);
            } else {
                if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(false);
            }
            hiddenErrorView();
        }
    }

    /**
     * Marks every row as changed; it does nothing before the first page-1 reply creates the
     * adapter.
     */
    public void notifyItemRangeChanged() {
        if (mAdapter != null)
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes setDate replace mDates rather than append to it.
        PageNo = 1;
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //上拉加载
        PageNo++;
        http_meter_getMeterReading_histroy(PageNo, PageSize, null);
    }

    //处理停止刷新。
    public void setRefreshing() {
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    /**
     * The search button opens the search screen in its historical-task mode, and the date row
     * opens a year-month picker.
     */
    @OnClick({R2.id.search, R2.id.ll_date_selection})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search) {
            getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_HISTORICAL_TASK));
        } else if (id == R.id.ll_date_selection) {
            OptionsPickerViewUtil.getInstance().shoeYearMonthDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
                @Override
                public void DateReturn(Date date) {
                    // The chosen month is written to dateYear first, because the request reads its
                    // date from that text.
                    dateYear.setText(TimeUtils.date2String(date, DateFormatUtil.FORMAT_YYYY_MM));
                    // Page 1 makes the new month's rows replace the old month's instead of being
                    // appended.
                    PageNo = 1;
                    http_meter_getMeterReading_histroy(PageNo, PageSize, getContext());
                }
            });
        }
    }
}
