/*
 * Shows a paged list fetched from the server for one building code, under one of three category
 * types. newInstance packs the title, building code and type into arguments, and onCreate reads
 * them back. The first lazy load, pull-to-refresh and the empty-view retry each reset to page 1
 * and call getHttp, which picks one of three endpoints by type; load-more advances PageNo first.
 * Every success goes through setDate, which replaces rows on page 1 and appends them on later
 * pages, then turns load-more on or off by comparing the row count with PageSize. Errors go
 * through onHttpFailed, which rolls the page counter back.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.adapter.WatchPropertyAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener.WatchPropertyOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.converter.watchPropertyConverter;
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

// 房屋列表
public class watchPropertyDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.Rlv_house)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.srl_function)
    SwipeRefreshLayout mRefreshLayout = null;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;


    /**
     * Screen title from the NAME argument, applied in onBindView.
     */
    private String mTitle = "";
    /**
     * Argument keys shared by newInstance and onCreate; the two must use the same constants or
     * onCreate reads null.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_CODE = "buildingCode";
    private static final String TYPE = "TYPE";
    private String mBuildingCode = "";


    /**
     * Rows of the current page-1 result. After a page-1 success it is the same list object the
     * adapter was given.
     */
    private List<Build_Table> mDates = new ArrayList<>();
    /**
     * Rows from the most recent response of any page, as produced by the converter.
     */
    private List<Build_Table> friendList = new ArrayList<>();

    WatchPropertyAdapter mAdapter= null;
 //house/  publicAsset /  gongchengshigong /
    private static final String HOUSE = "house";
    private static final String PUBLIC_ASSET = "publicAsset";
    private static final String GONG_CHENG_SHI_GONG = "gongchengshigong";
    private String type ="";


    /**
     * Number of the last page requested. onLoadMoreRequested raises it before sending a request,
     * and onHttpFailed lowers it again when that request fails.
     */
    private int PageNo =1;
    /**
     * Rows asked for per request. It is also the threshold in setDate: a page with fewer rows than
     * this ends load-more.
     */
    private int PageSize =20;



    /**
     * Builds the fragment with its three arguments. A null value is stored as given, and onCreate
     * then reads it back as null.
     */
    public static watchPropertyDelegate newInstance(String name, String buildingId, String type) {
        final Bundle arg = new Bundle();
        arg.putString(NAME, name);
        arg.putString(BUILDING_CODE, buildingId);
        arg.putString(TYPE, type);
        final watchPropertyDelegate delegate = new watchPropertyDelegate();
        delegate.setArguments(arg);
        return delegate;
    }

    /**
     * Without arguments the fields keep their empty-string defaults. With empty strings getHttp
     * matches no type, so no request is sent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_watch_property_meter;
    }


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
     * Sets up the RecyclerView: a vertical LinearLayoutManager, a 5-unit divider in the app
     * background colour, and the touch listener that handles row clicks. The adapter is not
     * attached here; setDate attaches it on the first non-empty page 1.
     */
    private void initRefreshLayout() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        //RecyclerView的点击监听
        mRecyclerView.addOnItemTouchListener(new WatchPropertyOnClickListener(this));

    }


    /**
     * Sets up the pull-to-refresh widget: three progress colours, a progress circle that scales in
     * between offsets 120 and 300, and this class as the refresh listener.
     */
    private void initRecyclerView() {
        //设置下拉进度的颜色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        //下拉刷新的监听
        mRefreshLayout.setOnRefreshListener(this);

    }


    /**
     * Runs the first fetch. Unlike refresh and load-more, it passes a Context to the request
     * loader.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Both table singletons have deleteDate called before any page-1 request. The same pair of
        // calls also precedes the page-1 requests in onRefresh and in the empty-view retry.
        Build_Table_Db.getInstance().deleteDate();
        Build_Meter_Db.getInstance().deleteDate();
        PageNo =1;
        getHttp(type, getContext(),PageNo);

    }


    @Override
    public void onRefresh() {

        Build_Table_Db.getInstance().deleteDate();
        Build_Meter_Db.getInstance().deleteDate();
        PageNo =1;
        getHttp(type, null,PageNo);

    }

    @Override
    public void onLoadMoreRequested() {

        // The counter advances before the request is sent. For example, if PageNo goes from 2 to 3
        // and page 3 fails, onHttpFailed sets it back to 2, so the next load-more asks for page 3
        // again.
        PageNo++ ;
        getHttp(type, null,PageNo);

    }


    /**
     * Dispatches to one of three endpoints by category type. The context may be null and is passed
     * through to the request loader.
     */
    private void getHttp(String type, Context context, int Page) {

        if (HOUSE.equals(type)) {
            http_meter_getBuildingIdProperty(context,Page);
        } else if (PUBLIC_ASSET.equals(type)) {
            http_meter_getPublicAssetsBuilding(context,Page);
        } else if (GONG_CHENG_SHI_GONG.equals(type)) {
            http_meter_getEngineeringManagementBuildin(context,Page);
        }


    }



    //获取楼栋下房屋的集合, 请求成功-
    private void http_meter_getBuildingIdProperty(Context context,  final int Page) {

        // All three requests send the same parameters and differ only in URL. Page is final so
        // that each callback reports the page it asked for, not the current PageNo.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.METER_GETBUILDINGIDPROPERTY)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Passes the captured page number. A late response for page 1 therefore
                        // still replaces the list rather than appending to it.
                        setDate(Page,response);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                        TyjSnackBar.showError(msg);
                        // Both the server-error and network-failure paths end here, so the page
                        // counter and the load-more state are restored either way.
                        onHttpFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onHttpFailed(Page);

                    }
                })
                .build().post();

    }

    //获取楼栋下公共用户的集合, 请求成功-
    private void http_meter_getPublicAssetsBuilding(Context context, final int Page) {

        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.METER_GETPUBLICASSETSBUILDING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        setDate(Page,response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                        TyjSnackBar.showError(msg);
                        onHttpFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onHttpFailed(Page);

                    }
                })
                .build().post();

    }

    //获取楼栋下工程队的集合, 请求成功-
    private void http_meter_getEngineeringManagementBuildin(Context context,  final int Page) {

        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.METER_GETENGINEERINGMANAGEMENTBUILDING)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(Page,response);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                        TyjSnackBar.showError(msg);
                        onHttpFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onHttpFailed(Page);

                    }
                })
                .build().post();

    }

    /**
     * The parameter shadows the PageNo field: the switch uses the page the response belongs to.
     * For example, with PageSize 20, a page 1 of 20 rows keeps load-more open, while a page 1 of 7
     * rows ends it.
     */
    private void setDate(final int PageNo, String response){

        friendList = new watchPropertyConverter().convert(response);
        switch (PageNo) {
            case 1:

                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    // The adapter is created lazily on the first non-empty page 1 and reused
                    // afterwards through setNewData.
                    if(mAdapter ==null){
                        mAdapter= new WatchPropertyAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    }else{
                        mAdapter.setNewData(mDates);
                    }

                    //不够，SetLoadMoreView并且完成。                                        //够，SetLoadMoreView并且未完成。
                    if(friendList.size()>= PageSize){

                        if(mAdapter !=null){
                            mAdapter.loadMoreComplete();
                        }
                        // The load-more listener is registered only on a full page 1. If page 1 is
                        // short, later pages are never requested.
                        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
                    }else{
                        if(mAdapter !=null){
                            mAdapter.loadMoreEnd();
                        }
                    }

                } else if (mAdapter != null) {
                    mAdapter.setNewData(mDates);
                }
                // Page 1 is the only path that stops the refresh spinner on success and toggles
                // the empty view.
                checkItemCount(mDates.size());
                break;
            default:
                // Later pages only append. For example, if page 3 returns 0 rows, nothing is added
                // and loadMoreEnd is called.
                if (!ObjectUtils.isEmpty(friendList)&&mAdapter!=null) {
                    mAdapter.addData(friendList);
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
        }
    }


    /**
     * Stops the spinner, then shows the empty view when page 1 had no rows and hides it otherwise.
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
     * The retry click repeats the same reset as onLazyInitView, with a Context passed to the
     * loader.
     */
    private void setErrorView() {

        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Build_Table_Db.getInstance().deleteDate();
                Build_Meter_Db.getInstance().deleteDate();
                PageNo =1;
                getHttp(type, getContext(),PageNo);

            }
        });

    }


    /**
     * The null check covers calls made when the refresh view is not bound.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }


    /**
     * The counter is rolled back only if it still equals the failed page, so a late failure for an
     * older page cannot undo a newer request. A failed page 1 only stops the spinner; it does not
     * show the empty view.
     */
    private void onHttpFailed(int Page) {
        if (Page > 1) {
            if (PageNo == Page) {
                PageNo--;
            }
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        } else {
            setRefreshing(false);
        }
    }


    /**
     * Opens the search screen with this screen's building code and category type, so the search
     * covers the same list.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {

        final SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_GET_BUILDING_ID_PROPERTY)
                .setCode(mBuildingCode)
                .setItem(type)
                .setType(SearchBeanBuilder.METER)
                .setEvenSearch(false)
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
