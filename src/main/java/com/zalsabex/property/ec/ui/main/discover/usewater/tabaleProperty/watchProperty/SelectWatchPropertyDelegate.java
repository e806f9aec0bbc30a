/*
 * Lists the buildings under one building code as selectable Build_Table rows, fetched in pages of
 * twenty from one of three endpoints picked by the type argument. The first lazy load, the error
 * view's retry and pull-to-refresh all reload page 1, and load-more asks for the next page. Every
 * reply goes through setDate, which drops replies for a page that is no longer current, then
 * replaces or appends rows. Failures go through onLoadFailed, which rolls the page number back.
 * Submit posts the selected row's house code and name on RxBus and steps back twice. The search
 * button opens a search screen for the same code and type.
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
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.adapter.SelectWatchPropertyAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener.InotifyBuildItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener.SelectWatchPropertyOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter.SelectWatchPropertyConverter;
import com.zalsabex.property.ec.ui.search.SearchMapButtonDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SelectWatchPropertyDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_CODE = "buildingCode";
    private static final String TYPE = "TYPE";

    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private String mTitle = "";
    private String mBuildingCode = "";

    /**
     * mDates is the list handed to the adapter on page 1. friendList holds whichever page was
     * converted last.
     */
    private List<Build_Table> mDates = new ArrayList<>();
    private List<Build_Table> friendList = new ArrayList<>();
    SelectWatchPropertyAdapter mAdapter = null;
    private String type = "";
    /**
     * Type values that getHttp maps to endpoints. Any other value, null included, makes getHttp
     * send nothing, so the list never loads.
     */
    private final static String HOUSE = "house";
    private final static String PUBLIC_ASSET = "publicAsset";
    private final static String GONG_CHENG_SHI_GONG = "gongchengshigong";

    /**
     * PageNo is the page most recently requested. setDate and onLoadFailed compare each reply
     * against it.
     */
    private int PageNo = 1;
    private int PageSize = 20;

    @BindView(R2.id.search)
    RelativeLayout search;

    //查询条件
    @BindView(R2.id.tv_search_criteria)
    TextView tvSearchCriteria;
    /**
     * Set by the tap listener, null when nothing is chosen, and reset by every page 1 reply.
     */
    Build_Table mSelectItem = null;

    /**
     * Reused for every RxBus post, so the same list object is sent each time.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    public static SelectWatchPropertyDelegate newInstance(String name, String buildingCode, String type) {
        final Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(BUILDING_CODE, buildingCode);
        args.putString(TYPE, type);
        final SelectWatchPropertyDelegate delegate = new SelectWatchPropertyDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the fields keep their empty-string defaults. A missing key gives null,
        // which matches no type.
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_select_watch_property;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle(mTitle)
                .setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Sets up the recycler view: vertical layout, 5-unit spacing in the app background colour, and
     * the tap listener.
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        final int verticalSpace = 5;
        mRecyclerView.addItemDecoration(BaseDecoration.create(
                ContextCompat.getColor(getContext(), R.color.app_background), verticalSpace));
        // The tap listener hands back the chosen item, or null once it is unchecked. Every row is
        // then redrawn so the adapter can show the new selection.
        mRecyclerView.addOnItemTouchListener(new SelectWatchPropertyOnClickListener(this, new InotifyBuildItemChanged() {
            @Override
            public void onNotifyItemChanged(Build_Table SelectItem) {
                mSelectItem = SelectItem;
                notifyItemRangeChanged();
            }
        }));
    }

    /**
     * Sets up the swipe layout: spinner colours, spinner offset, and this screen as refresh
     * listener.
     */
    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        int START_POSITION = 120;
        int END_POSITION = 300;
        // The spinner starts 120 px down and is pulled to 300 px, scaling as it appears.
        mRefreshLayout.setProgressViewOffset(true, START_POSITION, END_POSITION);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only this first load and the error-view retry give the request's loader a Context.
        // Refresh and load-more pass null.
        PageNo = 1;
        getHttp(type,getContext(),PageNo);
    }

    @Override
    public void onRefresh() {
        PageNo = 1;
        getHttp(type,null,PageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // PageNo moves forward before the request, so its reply passes setDate's check. If it
        // fails, onLoadFailed moves it back, for example from 4 to 3.
        PageNo = PageNo + 1;
        getHttp(type,null,PageNo);
    }

    /**
     * Chooses the endpoint from type. All three request methods differ only in URL.
     */
    private void getHttp(String type,Context context,int Page) {
        //房屋
        if (HOUSE.equals(type)) {
            http_meter_getBuildingIdProperty(context,Page);
        } else if (PUBLIC_ASSET.equals(type)) {
            // 公共资产
            http_meter_getPublicAssetsBuilding(context,Page);
        } else if (GONG_CHENG_SHI_GONG.equals(type)) {
            // 工程施工
            http_meter_getEngineeringManagementBuildin(context,Page);
        }
    }

    //房屋
    private void http_meter_getBuildingIdProperty(Context context, final int Page) {
        // Company and project ids come from stored preferences. Each request sends the building
        // code, an empty description, the page number and a page size of 20.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
                .params("pageNo", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETBUILDINGIDPROPERTY)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Page is the number this request asked for, not the current PageNo, so a
                        // late reply for a page that is no longer current is dropped by setDate.
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Both server errors and network failures show a snackbar and then leave
                        // the page bookkeeping to onLoadFailed.
                        TyjSnackBar.showError(msg);
                        onLoadFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onLoadFailed(Page);
                    }
                })
                .build()
                .post();
    }

    //公共资产
    private void http_meter_getPublicAssetsBuilding(Context context, final int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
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
                        onLoadFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onLoadFailed(Page);
                    }
                })
                .build()
                .post();
    }

    //工程施工
    private void http_meter_getEngineeringManagementBuildin(Context context, final int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", mBuildingCode)
                .params("description", "")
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
                        onLoadFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onLoadFailed(Page);
                    }
                })
                .build()
                .post();
    }

    /**
     * Page 1 replaces the list and later pages are appended. The adapter is created only by the
     * first non-empty page 1. Page 1 clears the selection; an empty page 1 also clears any
     * existing rows and shows the error view.
     */
    private void setDate(int PageNo, String response) {
        // Example: a load-more for page 2 is in flight when the user refreshes and PageNo becomes
        // 1. When the page 2 reply arrives, 2 ≠ 1, so it is dropped and no stale rows are
        // appended.
        if (PageNo != this.PageNo) {
            return;
        }
        friendList = new SelectWatchPropertyConverter().convert(response);
        switch (PageNo) {
            case 1:
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new SelectWatchPropertyAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    mSelectItem = null;
                    // The load-more listener is attached again after each non-empty page 1, so
                    // paging resumes after a refresh.
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                } else {
                    mSelectItem = null;
                    // If no adapter exists yet, nothing is put on the recycler view.
                    // checkItemCount(0) below still shows the error view.
                    if (mAdapter != null)
                        mAdapter.setNewData(mDates);
                }
                checkItemCount(mDates.size());
                break;
            default:
                if(!ObjectUtils.isEmpty(friendList) && mAdapter != null)
                    mAdapter.addData(friendList);
                // A full page of 20 rows means more may follow, so loading stays open. A shorter
                // or empty page, for example 7 rows, ends load-more.
                if(friendList.size()>=PageSize){
                    if(mAdapter!=null)
                        mAdapter.loadMoreComplete();
                }else{
                    if(mAdapter!=null)
                        mAdapter.loadMoreEnd();
                }
                break;
        }
    }

    @OnClick({R2.id.btn_submit, R2.id.search})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Submitting needs a selection. Otherwise only the error snackbar is shown and nothing is
        // sent.
        if (i == R.id.btn_submit) {
            if(mSelectItem == null){
                TyjSnackBar.showError("请选中至少一条父表");
            }else{
                Bundle bundleCode = new Bundle();
                // The result bundle carries the house code under "code" and the building name
                // under "name", posted with code 6.
                bundleCode.putString("code",mSelectItem.getHouseCode());
                bundleCode.putString("name",mSelectItem.getBuildingName());
                sendFragment(6,bundleCode);
                // The two back presses come after the post, so the result is already sent when
                // this screen and the one before it close.
                getProxyActivity().onBackPressed();
                getProxyActivity().onBackPressed();
            }
        } else if (i == R.id.search) {
            // The search screen gets the same building code and list type, so it searches among
            // the same kind of rows.
            SearchBean mSearchBean = new SearchBeanBuilder()
                    .setItemType(Dao_Content.searchType.SEARCH_SELECT_PARENT_METERCODE_METER)
                    .setCode(mBuildingCode)
                    .setItem(type)
                    .setType(SearchBeanBuilder.WMETER)
                    .setEvenSearch(false)
                    .setIsButton(true)
                    .build();
            getSupportDelegate().start(SearchMapButtonDelegate.newInstance(mSearchBean));
        }
    }

    /**
     * The list is cleared and refilled in place. Receivers read the tag, code and bundle by their
     * index.
     */
    private void sendFragment(int code, Bundle data) {
        sendMap.clear();
        sendMap.add(0, "item1");//防冲突
        sendMap.add(1, code);//代码
        sendMap.add(2, data);//内容
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    /**
     * Called only for page 1. It stops the refresh spinner and shows the error view when no rows
     * came back.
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
     * A failure for a page that is no longer current is ignored. On page 1 only the spinner stops
     * and the old rows stay. For a later page PageNo goes back one, so the next load-more asks for
     * the same page again.
     */
    private void onLoadFailed(int Page) {
        if (Page != PageNo) {
            return;
        }
        if (Page == 1) {
            setRefreshing(false);
        } else {
            PageNo = Page - 1;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    private void setErrorView() {
        showErrorView("没有工单 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restarts from page 1 and passes the context like the first load.
                PageNo = 1;
                getHttp(type,getContext(),PageNo);
            }
        });
    }

    /**
     * Redraws every row so each one shows whether it is selected. It expects mAdapter to be set,
     * which holds once rows exist to be tapped.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    public void setRefreshing(Boolean Refreshing) {
        // Skipped while the layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }
}
