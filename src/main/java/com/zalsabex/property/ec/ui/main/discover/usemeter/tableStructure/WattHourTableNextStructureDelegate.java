/*
 * Shows the child meters under one parent meter code as a paged list with pull-to-refresh and
 * load-more. Arguments stored by newInstance are read in onCreate, views are set up in onBindView,
 * and the first page is requested in onLazyInitView. Every request goes through
 * http_wmeter_getparentmetercodemeter, whose callbacks hand parsed rows to setDate or roll back
 * the shared PageNo field through loadFailed. Pull-to-refresh, the bus event and a tap on the
 * empty view reset PageNo to 1, while load-more raises it by one before asking. The title's add
 * icon and the search row open other screens with the same parent values.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.adapter.TableStructureAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.TableNewAddDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.clickListener.TableStructureOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.content.TableStructureContent;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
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

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class WattHourTableNextStructureDelegate extends TyjDelegate implements  SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle keys written by newInstance and read by onCreate; a key changed in one place must
     * change in the other.
     */
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String METER_NAME = "meterName";
    private static final String SIZE = "SIZE";
    private static final String LEVEL = "LEVEL";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;

    /**
     * These defaults stay when no arguments were set; Bundle.getString returns null for a missing
     * key, so the strings can become null if the bundle lacks that key.
     */
    private String mParentTableCode = "";

    private String meterName = "";
    private String size = "";
    private int level = 0;

    /**
     * mDates holds the rows of page 1 and is the list handed to the adapter; friendList holds only
     * the most recently parsed page.
     */
    private List<ParentMeterBean> mDates = new ArrayList<>();
    private List<ParentMeterBean> friendList = new ArrayList<>();
    TableStructureAdapter mAdapter = null;
    /**
     * PageNo is the 1-based page last requested and is read by every reload path; PageSize is sent
     * as pageSize and is also compared with the size of a returned page to decide whether more
     * pages may exist.
     */
    private int     PageNo      = 1;
    private int     PageSize    = 20  ;

    /**
     * Packs the parent code, name, child count text and level into the arguments so they are
     * restored when the fragment is recreated.
     */
    public static WattHourTableNextStructureDelegate newInstance(String parentTableCode , String meterName, String size , int mLevel) {
        final Bundle args = new Bundle();
        args.putString(PARENT_TABLE_CODE, parentTableCode);
        args.putString(METER_NAME, meterName);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        final WattHourTableNextStructureDelegate fragment = new WattHourTableNextStructureDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mParentTableCode = args.getString(PARENT_TABLE_CODE);
            meterName = args.getString(METER_NAME);
            size = args.getString(SIZE);
            level = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_next_structure_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
            // The fixed title is set first and replaced by meterName when that is non-empty; the
            // add icon on the title bar leads to OnClickTitleSearchView.
            setTitle("电表结构")
            .setTitleLeft()
            .setTitleSearchView("{icon-add-circle}");
        if (!ObjectUtils.isEmpty(meterName)) {
            setTitle(meterName);
        }

        // Despite the names, initRefreshLayout sets up the RecyclerView and initRecyclerView sets
        // up the SwipeRefreshLayout; both run here, before onLazyInitView asks for data.
        initRefreshLayout();
        initRecyclerView();
    }


    @Override
    public void onBackPressListener() {

    }

    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(
                        ContextCompat.getColor(getContext(), R.color.app_background), 5
                )
        );
        // Item taps are handled by a touch listener built from this fragment and the same four
        // parent values, not by the adapter.
        mRecyclerView.addOnItemTouchListener(new TableStructureOnClickListener(this ,meterName, mParentTableCode, size, level ));
    }


    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The spinner scales in and travels from 120 to 300 pixels from the top of the layout.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only this first load passes a context to the loader; refresh, load-more and retry pass
        // null.
        PageNo = 1 ;
        http_wmeter_getparentmetercodemeter(getContext(),PageNo);
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        // SINGLETASK launch mode; results come back through onFragmentResult on the add screen, not here.
        getSupportDelegate().start(TableNewAddDelegate.newInstance(meterName , mParentTableCode, size , level) , ISupportFragment.SINGLETASK);
    }

    /**
     * Besides pull-to-refresh, this runs when a bus event with ITEM_REFRESH_TABLE_STRUCTURE_KEY
     * arrives, reloading page 1 without a loader.
     */
    @Override
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY)
    public void onRefresh() {
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(null,PageNo);
    }


    /**
     * 获取下级表格
     *
     * @param Page
     */
    private void http_wmeter_getparentmetercodemeter(Context context, int Page) {
        // Posts companyId and projectId from stored preferences plus the parent code, page and
        // PageSize. The page is a parameter captured by the callbacks, so they act on the page
        // that was asked for even if PageNo has changed since.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("code", mParentTableCode)
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(Constants.METER_GETPARENTMETERCODEMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ObjectUtils.isEmpty(response)) {
                            // An empty response body ends the load without calling setDate.
                            setDate(Page,response);
                        } else if (Page == 1) {
                            // Page 1 with an empty body shows the empty view; a later empty page
                            // ends load-more, and nothing happens if no adapter exists yet.
                            checkItemCount(0);
                        } else if (mAdapter != null) {
                            mAdapter.loadMoreEnd(true);
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // An error on page 1 shows the empty view; on a later page load-more fails.
                        loadFailed(Page);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure is handled like a server error, but with a fixed
                        // message.
                        loadFailed(Page);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; loadFailed lowers it again if the request fails,
        // so the next attempt asks for the same page.
        PageNo++;
        http_wmeter_getparentmetercodemeter(null,PageNo);
    }

    /**
     * The parameter shadows the PageNo field, so the switch uses the page the response belongs to.
     * Example with PageSize 20: page 1 with 20 rows creates or refills the adapter; page 2 with 20
     * rows is appended and loadMoreComplete allows another request; page 3 with 7 rows is appended
     * and loadMoreEnd stops further requests.
     */
    private void setDate(int PageNo, String response) {
        friendList = new TableStructureContent().convert(response);
        switch (PageNo) {
            case 1:
                mDates = friendList ;
                // An empty page 1 leaves the adapter and its old rows untouched and only shows the
                // empty view through checkItemCount.
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new TableStructureAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    // The load-more listener is registered again on each non-empty first page,
                    // after the adapter is attached.
                    mAdapter.setOnLoadMoreListener(this,mRecyclerView);
                }
                checkItemCount(mDates.size());
                break;
            default:
                // An empty later page appends nothing and, being shorter than PageSize, ends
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
                        mAdapter.loadMoreEnd(true);
                    }
                }
                break;
        }
    }

    public void setRefreshing(Boolean Refreshing){
        if(mRefreshLayout!=null){
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Always stops the refresh spinner; a zero or negative count shows the empty view, any other
     * count hides it.
     */
    private void checkItemCount(int count){
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        }else {
            hiddenErrorView();
        }
    }

    /**
     * Example: page 3 fails, PageNo goes back to 2 and the footer shows a load-more failure, so
     * the next request asks for page 3 again. A failure of page 1, or of any page before an
     * adapter exists, shows the empty view instead.
     */
    private void loadFailed(int Page) {
        if (Page > 1 && mAdapter != null) {
            PageNo = Page - 1;
            mAdapter.loadMoreFail();
        } else {
            checkItemCount(0);
        }
    }

    private void setErrorView(){
        // Tapping the empty view reloads page 1 without a loader.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                http_wmeter_getparentmetercodemeter(null,PageNo);
            }
        });
    }


    @OnClick(R.id.search)
    public void onViewClicked() {
        // Opens the search screen scoped to this parent code and level, using the parent-meter
        // search type with setEvenSearch false.
        SearchBean mSearchBean =new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_PARENT_METERCODE_METER)
                .setCode(mParentTableCode)
                .setLevel(level)
                .setType(SearchBeanBuilder.METER)
                .setEvenSearch(false)
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
