/*
 * Shows the vehicles pending review as a paged list with pull-to-refresh and load-more. PageNo
 * holds the page last requested: lazy init, pull-to-refresh, the RxBus event and the error-view
 * retry reset it to 1, load-more increments it, and a failed later page rolls it back. Each
 * response goes through setDate, which replaces the list for page 1 or appends for later pages.
 * Load-more is enabled only while a full PageSize page comes back. Row taps go to
 * VehicleListClickListener, and the title's right button opens AuditRecordDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.adapter.VehicleListAdapter;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.clicklistener.VehicleListClickListener;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleListConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class VehicleListDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private VehicleListAdapter mAdapter;
    /**
     * Backing list given to the adapter; page 1 replaces the reference with the converter's list,
     * later pages append to it.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; the paging handlers move it before each
     * request.
     */
    private int PageNo = 1;
    /**
     * Used both as the request's page size and as the threshold for enabling load-more.
     */
    private int PageSize = 20;

    @Override
    public Object setLayout() {
        return R.layout.delegate_vehicle_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("车辆")
                .setTitleLeft()
                .setTitleRight("审核记录");
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        getSupportDelegate().start(new AuditRecordDelegate());
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, the whole-range change notifications in notifyItemRangeChanged
        // redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new VehicleListAdapter(mDates);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new VehicleListClickListener(this));
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        //是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //开始加载数据
        PageNo = 1;
        // Shows the refresh header; finishRefresh in every request callback closes it again.
        mRefreshLayout.autoRefresh();
        HttpSearchVehicleInfo(PageNo, PageSize, null);
    }

    /**
     * Posts the page, the page size, and the company and project ids read from preferences. The
     * context is handed to the loader; every caller except the error-view retry passes null.
     * Success closes the refresh header and passes the response to setDate. Error and failure both
     * close the header, roll back a failed later page and show the error view; failure also shows
     * a snackbar.
     */
    private void HttpSearchVehicleInfo(int mPageNo, int mPageSize, Context context) {
        RestClient.builder()
                .loader(context)
                .params("pageNo", mPageNo)
                .params("pageSize", mPageSize)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.SEARCHVEHICLEINFO)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setRefreshing();
                        // Uses the page number captured when the request was made, not the field,
                        // so the response is applied to the page it was asked for.
                        setDate(mPageNo, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing();
                        loadMoreFailed(mPageNo);
                        setErrorView();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing();
                        loadMoreFailed(mPageNo);
                        TyjSnackBar.showError("网络连接失败");
                        setErrorView();
                    }
                })
                .build()
                .post();
    }

    private void setDate(int PageNo, String response) {
        // Returns without touching the list when the bound views are null. The parameter PageNo
        // shadows the field of the same name inside this method.
        if ((mRecyclerView != null) && (mRefreshLayout != null)) {
            friendList = new VehicleListConverter()
                    .setJsonData(response)
                    .convert();
            // Example: page 1 returns 20 items, which replace the list, and load-more is enabled.
            // Page 2 then returns 7 items, which are appended for 27 rows, and load-more is
            // disabled because 7 < 20.
            switch (PageNo) {
                case 1:
                    mDates = friendList;
                    // An empty first page leaves the adapter as it was; checkItemCount(0) then
                    // shows the error view.
                    if (!ObjectUtils.isEmpty(mDates)) {
                        if (mAdapter == null) {
                            mAdapter = new VehicleListAdapter(mDates);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(mDates);
                        }
                    }
                    notifyItemRangeChanged();
                    checkItemCount(mDates.size());
                    break;
                default:
                    if (!ObjectUtils.isEmpty(friendList)) {
                        mDates.addAll(friendList);
                        notifyItemRangeChanged();
                    }
                    // A short or empty later page turns load-more off, so the last page ends
                    // paging.
                    if (friendList.size() >= PageSize) {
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
    }

    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Only pages after the first are rolled back. The field is decremented only if it still equals
     * the failed page, so a reset to 1 made meanwhile is kept. Example: a load-more for page 3
     * fails while PageNo is 3, so PageNo becomes 2 and the next load-more asks for page 3 again.
     */
    private void loadMoreFailed(int mPageNo) {
        if (mPageNo > 1) {
            if (PageNo == mPageNo) {
                PageNo = mPageNo - 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    public void notifyItemRangeChanged() {
        // Marks every current row as changed instead of reporting inserts, so appended rows are
        // bound through the full-range update.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    /**
     * A count of zero or less shows the error view. Otherwise load-more is enabled when count is
     * at least PageSize, and the error view is hidden.
     */
    private void checkItemCount(int count) {
        if (count <= 0) {
            setErrorView();
        } else {
            if (count >= PageSize) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
            hiddenErrorView();
        }
    }

    private void setErrorView() {
        // The retry click requests page 1 again, passing a context to the loader, unlike the other
        // callers.
        showErrorView("当前暂无需要审核的车辆", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                HttpSearchVehicleInfo(PageNo, PageSize, getContext());
            }
        }).showErrorViewImage(0);
    }

    /**
     * Reloads from page 1 whenever an RxBus event with this key is posted.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_VEHICLE_LIST_KEY)
    public void onRxBusRefresh() {
        PageNo = 1;
        HttpSearchVehicleInfo(PageNo, PageSize, null);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PageNo = 1;
        HttpSearchVehicleInfo(PageNo, PageSize, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request; loadMoreFailed undoes the step if the request errors or
        // fails.
        PageNo = PageNo + 1;
        HttpSearchVehicleInfo(PageNo, PageSize, null);
    }
}
