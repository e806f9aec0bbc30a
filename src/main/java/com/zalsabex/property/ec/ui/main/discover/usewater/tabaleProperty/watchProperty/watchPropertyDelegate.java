/*
 * Shows a paged, pull-to-refresh list of buildings loaded from one of three server endpoints,
 * chosen by the type passed to newInstance. onCreate reads the arguments, and onBindView sets up
 * the title, recycler and refresh layout. onLazyInitView, onRefresh and the empty-view tap each
 * clear two local tables, reset PageNo to 1 and call getHttp. Each response reaches setDate, which
 * builds or replaces the adapter for page 1 and appends for later pages. onRequestFailed stops the
 * spinner and rolls back a failed later page, and PageNo is the shared paging cursor that
 * onLoadMoreRequested advances before each request.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.adapter.WatchPropertyAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener.WatchPropertyOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter.watchPropertyConverter;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.database.db.Build_Table_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：楼栋列表首页
 */

public class watchPropertyDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_CODE = "buildingCode";
    private static final String TYPE = "TYPE";
    /**
     * Recognised values of the type argument; getHttp maps each to its own endpoint and sends no
     * request for any other value, including null.
     */
    private static final String HOUSE = "house";
    private static final String PUBLIC_ASSET = "publicAsset";
    private static final String GONG_CHENG_SHI_GONG = "gongchengshigong";

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_search_criteria)
    TextView tvSearchCriteria;

    /**
     * Stays empty only when there are no arguments, as does mBuildingCode; with arguments,
     * onCreate copies in whatever the bundle holds, which is null for a missing key.
     */
    private String mTitle = "";

    private String mBuildingCode = "";
    @BindView(R2.id.search)
    RelativeLayout search;
    /**
     * mDates is the list shown after page 1; friendList is the most recently converted page,
     * whichever page that was.
     */
    private List<Build_Table> mDates = new ArrayList<>();
    private List<Build_Table> friendList = new ArrayList<>();
    /**
     * Created on the first page-1 response that has rows, so it is null until then; later pages
     * and refreshes reuse it.
     */
    WatchPropertyAdapter mAdapter = null;
    private String type="";
    /**
     * Current page, counted from 1: reset to 1 on each full reload, increased before a load-more
     * request and decreased again if that request fails.
     */
    private int PageNo = 1;//分页请求的页数
    /**
     * A page with fewer rows than this ends paging: 20 rows keep load-more open, 19 call
     * loadMoreEnd.
     */
    private int PageSize = 20;//分页返回的结果条目数

    /**
     * Stores title, building code and list type in the fragment arguments, which the framework
     * keeps when the fragment is recreated.
     */
    public static watchPropertyDelegate newInstance(String mtitle, String buildingId,String type) {
        final Bundle args = new Bundle();
        args.putString(NAME, mtitle);
        args.putString(BUILDING_CODE, buildingId);
        args.putString(TYPE, type);
        final watchPropertyDelegate fragment = new watchPropertyDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_watch_property_water;
    }

    /**
     * The adapter is not created here; setDate attaches it once the first page with rows arrives.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle(mTitle).setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Configures the recycler rather than the refresh layout: a vertical list, a divider in the
     * app background colour, and item touches handed to WatchPropertyOnClickListener with this
     * delegate.
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        mRecyclerView.addOnItemTouchListener(
                new WatchPropertyOnClickListener(this));
    }

    /**
     * Configures the swipe-refresh layout: spinner colours, its position, and this delegate as the
     * refresh listener.
     */
    private void initRecyclerView() {
        //下拉刷新
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置刷新进度条的起始和结束位置
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * First load when the fragment becomes visible; it passes the context as the request loader,
     * whereas onRefresh and load-more pass null.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //删除所有
        Build_Table_Db.getInstance().deleteDate();
        Build_Meter_Db.getInstance().deleteDate();
        PageNo = 1;
        //获取所有
        getHttp(type,getContext(), PageNo);
    }

    /**
     * Pull-to-refresh restarts from page 1 with no loader context; the spinner is stopped later in
     * checkItemCount or onRequestFailed.
     */
    @Override
    public void onRefresh() {
        //删除所有
        Build_Table_Db.getInstance().deleteDate();
        Build_Meter_Db.getInstance().deleteDate();
        PageNo = 1;
        //获取所有
        getHttp(type,null, PageNo);
    }

    /**
     * Called by the adapter only after a full page 1 registered this listener; PageNo is advanced
     * first so onRequestFailed can tell whether the failing page is still the latest.
     */
    @Override
    public void onLoadMoreRequested() {
        //请求下一页
        PageNo++;
        //获取所有
        getHttp(type,null, PageNo);
    }

    /**
     * Picks the endpoint by type; the three requests differ only in URL and send company and
     * project from preferences, the building code, an empty description, page and page size.
     */
    private void getHttp( String type,Context context, int Page) {
        if (HOUSE.equals(type)){
            http_meter_getBuildingIdProperty(context, Page);
        }else if (PUBLIC_ASSET.equals(type)){
            http_meter_getPublicAssetsBuilding(context, Page);
        }else if (GONG_CHENG_SHI_GONG.equals(type)){
            http_meter_getEngineeringManagementBuildin(context, Page);
        }
    }

    private void http_meter_getBuildingIdProperty(Context context, int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")//楼号
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETBUILDINGIDPROPERTY)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Uses the page this request was made for, not the current PageNo, so a
                        // late response is still handled as its own page.
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // A server-side error shows its message, then the page is treated as
                        // failed just like a network failure.
                        TyjSnackBar.showError(msg);
                        onRequestFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onRequestFailed(Page);
                    }
                })
                .build()
                .post();
    }
    private void http_meter_getPublicAssetsBuilding(Context context, int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")//楼号
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETPUBLICASSETSBUILDING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        onRequestFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onRequestFailed(Page);
                    }
                })
                .build()
                .post();
    }
    private void http_meter_getEngineeringManagementBuildin(Context context, int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")//楼号
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETENGINEERINGMANAGEMENTBUILDING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        onRequestFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onRequestFailed(Page);
                    }
                })
                .build()
                .post();
    }

    /**
     * Page 1 replaces the list and decides whether to enable load-more; any other page appends.
     * With PageSize 20: page 1 returning 20 rows creates the adapter and registers load-more; page
     * 2 returning 7 rows appends them and calls loadMoreEnd, so page 3 is never requested.
     */
    private void setDate(int PageNo, String response) {
        friendList = new watchPropertyConverter().convert(response);
        switch (PageNo) {
            default:
                // An empty later page adds nothing, and because 0 is below PageSize it also ends
                // load-more.
                if (!ObjectUtils.isEmpty(friendList)) {
                    if (mAdapter != null) {
                        mAdapter.addData(friendList);
                    }
                }
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null) {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.loadMoreEnd();
                    }
                }
                break;
            case 1:
                mDates = friendList;
                // Rows on page 1 create the adapter on first use or replace its data; with no rows
                // and no adapter yet, none is attached and only the empty view appears.
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new WatchPropertyAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    if (friendList.size() >= PageSize) {
                        if (mAdapter != null) {
                            mAdapter.loadMoreComplete();
                        }
                        // Load-more is registered here only when page 1 is full; a short first
                        // page ends paging instead.
                        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                    } else {
                        if (mAdapter != null) {
                            mAdapter.loadMoreEnd();
                        }
                    }
                } else if (mAdapter != null) {
                    // An empty page 1 with an existing adapter clears the rows still shown from
                    // before.
                    mAdapter.setNewData(mDates);
                }
                // Only page 1 reaches this call; on success the refresh spinner is stopped and the
                // empty view updated only after a first-page response.
                checkItemCount(mDates.size());
                break;
        }
    }

    /**
     * Stops the spinner, then shows the tap-to-reload empty view for zero rows or hides it
     * otherwise.
     */
    private void checkItemCount(int count) {
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * Always stops the spinner. A failed later page rolls PageNo back only if it is still the
     * latest request: page 3 failing while PageNo is 3 leaves PageNo at 2 and puts the footer in
     * its retry state. A failed page 1 leaves PageNo at 1 and the list as it was.
     */
    private void onRequestFailed(int Page) {
        setRefreshing(false);
        if (Page > 1 && PageNo == Page) {
            PageNo--;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    private void setErrorView() {
        // Tapping the empty view repeats the full reload of onLazyInitView, loader context
        // included.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除所有
                Build_Table_Db.getInstance().deleteDate();
                Build_Meter_Db.getInstance().deleteDate();
                PageNo = 1;
                //获取所有
                getHttp(type,getContext(), PageNo);
            }
        });
    }

    /**
     * 刷新状态
     *
     * @param Refreshing
     */
    public void setRefreshing(Boolean Refreshing) {
        // Skips the call when the refresh layout is not bound, so a response arriving without a
        // bound view does nothing here.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Opens the search screen with the same building code and list type, in building-property
     * search mode and with the search not yet run.
     */
    @OnClick(R2.id.search)
    public void onViewClicked() {
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_GET_BUILDING_ID_PROPERTY)//查询类型
                .setCode(mBuildingCode)//楼栋ID号
                .setItem(type)//显示搜索用户布局
                .setType(SearchBeanBuilder.WMETER)//房屋水表
                .setEvenSearch(false)//是否搜索查询
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
