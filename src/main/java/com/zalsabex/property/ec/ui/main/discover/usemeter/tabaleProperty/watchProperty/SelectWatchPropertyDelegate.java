/*
 * Lists one building's meters of one kind (house, shared-area or construction), fetched page by
 * page from the server, and lets the user pick one as the parent meter. onCreate reads the title,
 * building code and kind from the arguments. The first lazy load, pull-to-refresh, load-more and
 * the empty-view retry all go through getHttp, which picks one of three POST requests by kind.
 * Each reply carries the page it asked for into setDate or resetLoading, and both ignore it once
 * PageNo has moved on. The touch listener stores the picked row in mSelectItem, which submit reads
 * before sending the result over RxBus.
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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.adapter.SelectWatchPropertyAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener.InotifyBuildItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener.SelectWatchPropertyOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.converter.SelectWatchPropertyConverter;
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

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;


    private String mTitle = "";
    private String mBuildingCode = "";
    /**
     * Rows on screen; page 1 replaces it outright, while later pages go to the adapter through
     * addData.
     */
    private List<Build_Table> mDates = new ArrayList<>();
    /**
     * Holds only the most recently parsed page, not the whole list.
     */
    private List<Build_Table> friendList = new ArrayList<>();
    SelectWatchPropertyAdapter mAdapter = null;
    private final static String NAME = "NAME";//楼栋名字
    private final static String BUILDING_CODE = "buildingCode";
    private final static String HOUSE = "house";//户表
    private final static String PUBLIC_ASSET = "publicAsset";//公摊表
    private final static String GONG_CHENG_SHI_GONG = "gongchengshigong";//工程施工表
    private final static String TYPE = "TYPE";   //表的类型
    /**
     * Must equal HOUSE, PUBLIC_ASSET or GONG_CHENG_SHI_GONG; any other value, including the empty
     * default, makes getHttp send nothing.
     */
    private String type = "";   //表的类型
    /**
     * Page most recently requested. Load-more raises it before sending, a failed later page lowers
     * it again, and every reply is checked against it.
     */
    private int PageNo = 1; //默认第一页
    private int PageSize = 20;  //每页数量
    /**
     * Row currently picked, or null; it is cleared whenever page 1 arrives, because that replaces
     * the whole list.
     */
    Build_Table mSelectItem = null;
    /**
     * Reused on every send and cleared first, so each message holds exactly three entries.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();


    /**
     * Packs the three values under the keys that onCreate reads back; type should be one of the
     * three kind constants, or no data will ever load.
     */
    public static SelectWatchPropertyDelegate newInstance(String Name, String BuildingCode, String type) {
        Bundle args = new Bundle();
        args.putString(NAME, Name);
        args.putString(BUILDING_CODE, BuildingCode);
        args.putString(TYPE, type);
        SelectWatchPropertyDelegate fragment = new SelectWatchPropertyDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    //数据的初始化，且只执行一次，用于获取Delegate传过来的数据
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the fields keep their empty defaults, so the title is blank and no
        // request is made.
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_select_watch_property_meter;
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
     * Sets up the RecyclerView itself: layout manager, a 5-unit divider in the background colour,
     * and the single-choice touch listener. No adapter is attached here; setDate creates it when
     * the first non-empty page 1 arrives.
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //设置分割线
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));//颜色，尺寸
        //单选：选中后刷新整个列表
        mRecyclerView.addOnItemTouchListener(new SelectWatchPropertyOnClickListener(this, new InotifyBuildItemChanged() {
                    @Override
                    public void onNotifyItemChanged(Build_Table SelectItem) {
                        // Keeps the chosen row (null once it is unchecked), then redraws every row
                        // so the earlier selection's look is cleared too.
                        mSelectItem = SelectItem;
                        SelectWatchPropertyDelegate.this.notifyItemRangeChanged();
                    }
                }
        ));

    }

    /**
     * Sets up the pull-to-refresh control: spinner colours, a spinner that scales in and travels
     * from offset 120 to 300, and this class as its refresh listener.
     */
    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        PageNo = 1;
        // Only this first load and the empty-view retry pass a Context to the request's loader;
        // refresh and load-more pass null.
        getHttp(type, getContext(), PageNo);

    }

    @Override
    public void onRefresh() {
        PageNo = 1;
        getHttp(type, null, PageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // PageNo is raised before sending so setDate's page check accepts the reply. For example,
        // PageNo 2 becomes 3 and page 3 is requested; if that fails, resetLoading sets it back to
        // 2.
        PageNo++;
        getHttp(type, null, PageNo);
    }

    //分情况获取网络数据
    private void getHttp(String type, Context context, int Page) {
        // The constant is on the left, so a null type matches nothing instead of throwing.
        if (HOUSE.equals(type)) {
            http_meter_getBuildingIdProperty(context, Page);
        } else if (PUBLIC_ASSET.equals(type)) {
            http_meter_getPublicAssetsBuilding(context, Page);
        } else if (GONG_CHENG_SHI_GONG.equals(type)) {
            http_meter_getEngineeringManagementBuildin(context, Page);
        }
    }

    /**
     * 获取户表
     */
    private void http_meter_getBuildingIdProperty(Context context, int Page) {
        // All three requests send the same company, project, building, empty description and
        // paging parameters; only the URL differs.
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
                        // Page is the value captured when the request was built, not the current
                        // PageNo field; setDate drops a reply for a page that is no longer current.
                        setDate(Page, response);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // A message is shown, and the refresh spinner and load-more footer are
                        // reset.
                        TyjSnackBar.showError(msg);
                        resetLoading(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        resetLoading(Page);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取公摊表
     */
    private void http_meter_getPublicAssetsBuilding(Context context, int Page) {
        // Same parameters and handlers as the house-meter request, aimed at the shared-area meter
        // URL.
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
                        setDate(Page, response);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        resetLoading(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        resetLoading(Page);
                    }
                })
                .build()
                .post();
    }

    /**
     * 工程施工
     */
    private void http_meter_getEngineeringManagementBuildin(Context context, int Page) {
        // Same parameters and handlers as the house-meter request, aimed at the construction meter
        // URL.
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
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        resetLoading(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        resetLoading(Page);
                    }
                })
                .build()
                .post();
    }

    /**
     * PageNo 1 resets the list. Any other page appends and updates the load-more footer. A reply
     * for a page other than the current one is dropped.
     */
    private void setDate(int PageNo, String response) {
        // For example, a load-more asks for page 3 and the user then refreshes, which sets PageNo
        // to 1; when page 3's reply arrives, 3 differs from 1 and it is dropped.
        if (PageNo != this.PageNo) {
            return;
        }
        final SelectWatchPropertyConverter CONVERTER = new SelectWatchPropertyConverter();
        friendList = CONVERTER.convert(response);
        switch (PageNo) {
            case 1:
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    // The adapter is created lazily the first time page 1 brings rows; later
                    // refreshes reuse it through setNewData, and the load-more listener is
                    // attached again each time.
                    if (mAdapter == null) {
                        mAdapter = new SelectWatchPropertyAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    mSelectItem = null;
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                } else {
                    // An empty page 1 clears any rows already shown. If no adapter exists yet,
                    // nothing is drawn, and checkItemCount shows the placeholder.
                    mSelectItem = null;
                    if (mAdapter != null)
                        mAdapter.setNewData(mDates);
                }
                // Also stops the refresh spinner; only page 1 drives the empty placeholder.
                checkItemCount(mDates.size());
                break;
            default:
                if (!ObjectUtils.isEmpty(friendList)) {
                    if (mAdapter != null)
                        mAdapter.addData(friendList);
                }
                // A full page (20 or more rows) means more may follow, so load-more stays open,
                // while a short page ends it. For example, 20 rows give loadMoreComplete and 7
                // give loadMoreEnd. If the last page holds exactly 20 rows, one more request
                // returns 0 and then ends it.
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

    @OnClick({R.id.btn_submit, R.id.search})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Submit needs a picked row. It sends code 6 with that row's house code and building name,
        // then issues two back presses.
        if (id == R.id.btn_submit) {
            if (mSelectItem == null) {
                TyjSnackBar.showError("请选中至少一条父表");
            } else {
                Bundle bundleCode = new Bundle();
                bundleCode.putString("code", mSelectItem.getHouseCode());
                bundleCode.putString("name", mSelectItem.getBuildingName());
                sendFragment(6, bundleCode);
                getProxyActivity().onBackPressed();
                getProxyActivity().onBackPressed();
            }
        } else if (id == R.id.search) {
            // Opens the button-style search for parent meter codes, limited to this building and
            // this meter kind.
            final SearchBean mSearchBean = new SearchBeanBuilder()
                    .setItemType(Dao_Content.searchType.SEARCH_SELECT_PARENT_METERCODE_METER)
                    .setCode(mBuildingCode) //楼栋编码
                    .setItem(type)
                    .setType(SearchBeanBuilder.METER)
                    .setEvenSearch(false)
                    .setIsButton(true)
                    .build();
            getSupportDelegate().start(SearchMapButtonDelegate.newInstance(mSearchBean));
        }
    }

    /**
     * rxbus点击按钮时发送参数
     */
    private void sendFragment(int code, Bundle data) {
        // The payload is positional: index 0 is the tag "item1", index 1 the code and index 2 the
        // Bundle, all sent under ITEM_RESULT_FRAGMENT.
        sendMap.clear();
        sendMap.add(0, "item1");//标识
        sendMap.add(1, code); //code值
        sendMap.add(2, data); //数据
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);//发送数据到指定fragment
    }


    /**
     * 当Item计数为0时，显示错误视图的View
     *
     * @param count adapter中的Item 数量
     */
    private void checkItemCount(int count) {
        // Called only for page 1, after its rows have been set.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * 设置空数据的错误占位图
     */
    private void setErrorView() {
        // Tapping the placeholder reloads page 1 with the loader, just like the first lazy load.
        showErrorView("没有工单 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                getHttp(type, getContext(), PageNo);
            }
        });
    }


    /**
     * Redraws every row so both the old and the new selection show correctly; it relies on
     * mAdapter already existing.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    private void resetLoading(int Page) {
        // A failure for a page that is no longer current, such as a load-more overtaken by a
        // refresh, leaves the newer request's spinner and footer alone.
        if (Page != PageNo) {
            return;
        }
        setRefreshing(false);
        // A failed later page steps PageNo back so the next load-more asks for the same page
        // again. For example, a failed page 3 sets PageNo to 2 and shows the load-more failure
        // footer. A failed page 1 only stops the spinner.
        if (Page > 1) {
            PageNo = Page - 1;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    public void setRefreshing(Boolean Refreshing) {
        // Skips the call when the refresh layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }
}
