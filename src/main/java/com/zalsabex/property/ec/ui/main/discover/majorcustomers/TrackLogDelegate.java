/*
 * Shows a paged, pull-to-refresh list of track log entries fetched from the server. Binding sets
 * up the RecyclerView and refresh layout, and the first lazy init requests page 1. Swipe refresh,
 * the empty-view retry and load-more all go through http_getAllLocusLog, whose success handler
 * passes the requested page and the raw response to setDate. The PageNo field is shared state:
 * refresh paths reset it to 1, load-more raises it before the request, and the error and failure
 * handlers step it back. Tapping the search view opens a separate search screen instead of
 * filtering this list.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.adapter.TrackLogAdapter;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.clicklistener.TrackLogClickListener;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter.TrackLogConverter;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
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
 * 轨迹日志操作
 */
public class TrackLogDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.tvSearchCriteria)
    TextView tvSearchCriteria;
    /**
     * Created on the first non-empty page 1 response and reused after that. It stays null until
     * then, so each later use checks for null.
     */
    TrackLogAdapter mAdapter = null;
    /**
     * Holds the list from the last page 1 response; later pages are added through the adapter
     * instead of being assigned here.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    /**
     * Result of the most recent conversion for any page, overwritten on every successful response.
     */
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    /**
     * PageNo is the page most recently requested and starts at 1. PageSize is sent with every
     * request and is also the threshold for deciding whether more pages may follow.
     */
    private int PageNo  = 1,PageSize = 10;
    @Override
    public Object setLayout() {
        return R.layout.delegate_rack_log;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initRefreshLayout sets up the RecyclerView and initRecyclerView sets up the
        // SwipeRefreshLayout.
        initRefreshLayout();
        initRecyclerView();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 功能描述: 初始化数据
     */
    private void initDate() {
        // Only sets the search hint text; no data is loaded here.
        tvSearchCriteria.setText("姓名/电话/地址");
    }

    /**
     * 功能描述: 初始化下拉刷新
     */
    private void initRecyclerView() {
        //设置下拉刷新进度条的颜色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置下拉刷新进度条的位置偏移
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        //设置下拉刷新监听
        mRefreshLayout.setOnRefreshListener(this);
    }
    /**
     * 功能描述: 配置RecyclerView的管理;
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //添加分割线
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        // Row taps go through a touch listener on the RecyclerView that receives this delegate,
        // not through the adapter.
        mRecyclerView.addOnItemTouchListener(new TrackLogClickListener(this));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //实时更新接口数据
        PageNo = 1;
        // Resetting to page 1 before the fetch makes setDate treat the response as a full
        // replacement. This call passes the context to the loader, while refresh and load-more
        // pass null.
        http_getAllLocusLog(getContext(),PageNo);
    }

    /**
     * 功能描述: 网络请求获取轨迹日志
     */
    private void http_getAllLocusLog(Context context, int Page) {
        // Posts the company and project IDs from stored preferences, an empty query, the requested
        // page and PageSize. Each callback captures Page, so it knows which request it answers
        // even after PageNo has changed.
        RestClient.builder()
                .loader(context)
                .params("companyID",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectID",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("queryContent","")
                .params("page",Page)
                .params("pageSize",PageSize)
                .url(Constants.GET_ALL_LOCUS_LOG)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Page is the page this request asked for, not the current PageNo field. A
                        // later page that is no longer the current one (a refresh came in between)
                        // is dropped.
                        setDate(Page,response);
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                TyjSnackBar.showError(msg);
                // Both error paths stop the spinner and show the empty/error view for page 1. A
                // later page fails the load-more footer and steps the page counter back.
                if (Page > 1) {
                    // Only the current page rolls the counter back. For example, if PageNo is 3
                    // and page 3 fails, PageNo becomes 2 and the next load-more asks for page 3
                    // again. If a refresh has already reset PageNo to 1, a late page 3 failure
                    // changes nothing.
                    if (Page == PageNo) {
                        PageNo--;
                        if (mAdapter != null) mAdapter.loadMoreFail();
                    }
                } else {
                    checkItemCount(0);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Same page bookkeeping as onError, but with no server message, so a fixed
                // network-failure text is shown.
                TyjSnackBar.showError("网络连接失败");
                if (Page > 1) {
                    if (Page == PageNo) {
                        PageNo--;
                        if (mAdapter != null) mAdapter.loadMoreFail();
                    }
                } else {
                    checkItemCount(0);
                }
            }
        })
                .build()
                .post();
    }

    /**
     * The PageNo parameter is the requested page and shadows the field, which is reached as
     * this.PageNo.
     */
    private void setDate(int PageNo,String response) {
        friendList = new TrackLogConverter()
                .setJsonData(response)
                .convert();
        // Page 1 replaces the whole list. A later page is appended to it only while it is still
        // the current page.
        switch (PageNo){
            case 1:
                mDates = friendList;
                // An empty page 1 leaves the adapter untouched and skips the load-more listener;
                // checkItemCount below then shows the empty view.
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new TrackLogAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    //上拉加载
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }
                // Every page 1 response stops the refresh spinner here and toggles the empty view
                // by item count.
                checkItemCount(mDates.size());
                break;
            default:
                if (PageNo != this.PageNo) break;
                if (!ObjectUtils.isEmpty(friendList) && mAdapter != null) {
                    mAdapter.addData(friendList);
                }
                // A full page means more may follow. With PageSize 10, a page of 10 items keeps
                // load-more open and a page of 7 ends it; an empty later page also ends it.
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null)
                        mAdapter.loadMoreComplete();
                } else {
                    if (mAdapter != null)
                        mAdapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that the page in the response equals PageNo when setDate
        // compares them. The error and failure handlers undo this step.
        PageNo++;
        http_getAllLocusLog(null,PageNo);
    }

    private void checkItemCount(int count) {
        // The spinner is stopped on every path that reaches here, whether or not any items exist.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes any later page still in flight stale, so its response or
        // failure is ignored.
        PageNo = 1;
        http_getAllLocusLog(null,PageNo);
    }

    public void setRefreshing(Boolean Refreshing){
        // Null guard for calls that arrive while the bound view is absent.
        if (mRefreshLayout!= null){
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    private void setErrorView(){
        // Retrying from the empty view restarts at page 1 and passes the loader context, like the
        // first load.
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                http_getAllLocusLog(getContext(),PageNo);
            }
        }).showErrorViewImage(0);
    }

    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        // Opens the shared search screen configured for track logs. It is started through the
        // parent delegate's support delegate, not this one.
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_TRACK_LOG)
                .setEvenSearch(false)
                .build();
        getParentDelegate().getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
