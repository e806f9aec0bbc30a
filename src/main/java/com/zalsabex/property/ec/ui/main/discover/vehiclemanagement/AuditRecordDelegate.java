/*
 * Shows a paged list of vehicle audit records fetched by a POST request and driven by
 * pull-to-refresh and load-more gestures. Each gesture sets the shared page counter PageNo and
 * calls HttpSearchVehicleInfo. Its callbacks end the refresh animation and pass the requested page
 * and the response to setDate. setDate converts the JSON into list entities, replacing the list
 * for page 1 and appending for later pages, then keeps load-more enabled only when a full page
 * came back. Errors and network failures roll the page counter back and show an error view whose
 * retry reloads from page 1.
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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.adapter.AuditRecordListAdapter;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.clicklistener.VehicleListClickListener;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.AuditRecordConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so both gestures go through the same request
 * method with different page numbers.
 */
public class AuditRecordDelegate extends TyjDelegate implements  OnRefreshListener, OnLoadMoreListener {


    @BindView(2131493464)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private AuditRecordListAdapter mAdapter = null;
    /**
     * Page number of the latest request. It is reset to 1 on the first load, on refresh and on
     * retry, raised by load-more, and lowered again when a later page fails.
     */
    private int PageNo = 1;
    /**
     * A response with at least this many rows counts as a full page, which keeps load-more
     * enabled.
     */
    private int PageSize = 20;
    /**
     * Rows shown in the list. The page-1 result replaces them and later pages are appended.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    /**
     * Holds only the rows of the most recently converted response.
     */
    private List<MultipleItemEntity> friendList = new ArrayList<>();


    @Override
    public Object setLayout() {
        return R.layout.delegate_vehicle_audit_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("审核记录").setTitleLeft();
        // initRefreshLayout sets up the RecyclerView and adapter, while initRecyclerView attaches
        // the refresh and load-more listeners.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }


    //初始化下拉刷新控件
    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        //不足一页，禁止上拉加载 即数据全部加载完，设置脚布局
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, the full-range change notifications redraw rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new AuditRecordListAdapter(mDates);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new VehicleListClickListener(this));
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Starting at page 1 makes the first response replace the list rather than append to it.
        PageNo = 1;
        mRefreshLayout.autoRefresh();
        HttpSearchVehicleInfo(PageNo, PageSize,null);
    }



    /**
     * Sends the page, the page size and the stored company and project ids. The page is captured
     * as mPageNo, so each callback acts on the page it asked for even if PageNo has moved on
     * since. Every caller passes null as the loader context.
     */
    private void HttpSearchVehicleInfo(final int mPageNo, final int mPageSize, Context context) {
        RestClient.builder()
                .loader(context)
                .params("pageNo",mPageNo)
                .params("pageSize",mPageSize)
                .params("companyId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.GETVEHICLEINFORECORD)//获取车辆审核记录
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Every callback starts by ending the pull-to-refresh animation, whichever
                        // gesture started the request.
                        setRefreshing();
                        setDate(mPageNo,response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing();
                        // Rolls back a failed load-more page, then shows the error view.
                        finishFailedLoadMore(mPageNo);
                        setErrorView();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing();
                        finishFailedLoadMore(mPageNo);
                        TyjSnackBar.showError("网络连接失败");
                        setErrorView();
                    }
                })
                .build()
                .post();
    }

    /**
     * The parameter PageNo shadows the field and holds the requested page. Page 1 replaces mDates
     * and lets checkItemCount choose between the empty view and the list. Later pages append any
     * rows and end the load-more footer. For example, page 3 returning 12 rows against a page size
     * of 20 turns load-more off.
     */
    private void setDate(final int PageNo,String response){
        //将 json 数据转换为 List
        friendList = new AuditRecordConverter().setJsonData(response).convert();
        switch (PageNo){
            case 1:
                // mDates now refers to the converted list itself. The adapter only receives it
                // when it is not empty.
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)){
                    if (mAdapter==null){
                        mAdapter = new AuditRecordListAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        mAdapter.setNewData(mDates);
                    }
                }
                notifyItemRangeChanged();
                checkItemCount(mDates.size());
                break;
            default:
                if (!ObjectUtils.isEmpty(friendList)){
                    mDates.addAll(friendList);
                    notifyItemRangeChanged();
                }

                // Only PageNo is shadowed, so this compares against the field PageSize.
                if (friendList.size() >= PageSize) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (mRefreshLayout != null) {
                    // Ends the load-more footer on success. Failures end it through
                    // finishFailedLoadMore.
                    mRefreshLayout.finishLoadMore();
                }
                break;
        }
    }

    public void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Acts only on load-more pages; a failed page 1 is left to the error view. For example, if
     * page 3 fails while PageNo is 3, PageNo drops to 2, so the next load-more asks for page 3
     * again.
     */
    private void finishFailedLoadMore(int mPageNo) {
        if (mPageNo > 1) {
            // Rolls back only when no newer request has changed the counter, such as a refresh
            // that set it to 1 in the meantime.
            if (PageNo == mPageNo) {
                PageNo = mPageNo - 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Reports every current row, from 0 up to the adapter's item count, as changed.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    //数量不足一页时禁止上拉加载
    private void checkItemCount(int size) {
        // A page 1 with no rows shows the empty message instead of the list.
        if (size<=0) {
            setErrorView();
        } else {
            if (size >= PageSize) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
            // Any row at all hides a previously shown error view.
            hiddenErrorView();
        }
    }

    //设置加载失败View
    private void setErrorView() {
        // The retry action restarts from page 1, so its result replaces the list.
        showErrorView("当前暂无审核过的车辆", v -> {
            PageNo = 1;
            HttpSearchVehicleInfo(PageNo, PageSize,null);
        }).showErrorViewImage(0);
    }

    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request. If the request fails, finishFailedLoadMore
        // lowers it again.
        PageNo = PageNo + 1;
        HttpSearchVehicleInfo(PageNo, PageSize,null);

    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so setDate replaces the list instead of appending.
        PageNo = 1;
        HttpSearchVehicleInfo(PageNo, PageSize,null);

    }

}
