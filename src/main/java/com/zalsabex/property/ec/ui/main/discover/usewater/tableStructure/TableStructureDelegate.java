/*
 * Shows a paged list of the meters under one parent meter code, with pull-to-refresh, load-more, a
 * search entry and an add button. `newInstance` packs the parent code, meter name, size and level
 * into arguments, and `onCreate` reads them back into fields. `onLazyInitView`, `onRefresh`, the
 * retry tap and `onLoadMoreRequested` all call `http_wmeter_getparentmetercodemeter`. Its
 * callbacks pass data to `setDate`, which replaces or appends adapter rows, or to
 * `onRequestFailed`, which rolls the page back. `PageNo` is state shared by every loading path:
 * refresh resets it to 1 and load-more raises it. `checkItemCount` stops the spinner and switches
 * the no-data view.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure;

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
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.adapter.TableStructureAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.TableNewAddDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.clickListener.TableStructureOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.content.TableStructureContent;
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

public class TableStructureDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle keys used by `newInstance` to write the arguments and by `onCreate` to read them
     * back.
     */
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String METER_NAME = "meterName";
    private static final String SIZE = "SIZE";
    private static final String LEVEL = "LEVEL";

    Unbinder unbinder;
    @BindView(R2.id.rl_title_search)
    TextView tvSearchCriteria;
    @BindView(R2.id.rv_watch)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.rl_search_view)
    RelativeLayout search;

    /**
     * Filled from the arguments in `onCreate` and passed on unchanged to the item touch listener,
     * the add screen and the search screen.
     */
    private String mParentTableCode = "";
    private String meterName = "";
    private String size = "";
    private int level = 0;
    /**
     * `mDates` holds the page-1 list given to the adapter; `friendList` holds whichever page was
     * converted last.
     */
    private List<ParentMeterBean> mDates = new ArrayList<>();
    private List<ParentMeterBean> friendList = new ArrayList<>();
    TableStructureAdapter mAdapter = null;
    /**
     * Last page requested: load-more increments it, refresh and retry reset it to 1, and a failed
     * later page rolls it back by one.
     */
    private int PageNo = 1;
    /**
     * Sent as `pageSize` and also used as the full-page threshold in `setDate`: a later page with
     * fewer than 20 rows ends load-more.
     */
    private int PageSize = 20;

    /**
     * Stores the values as fragment arguments so they survive recreation; `onCreate` reads them
     * back under the same keys.
     */
    public static TableStructureDelegate newInstance(String parentTableCode, String meterName, String size, int level) {
        Bundle arg = new Bundle();
        arg.putString(PARENT_TABLE_CODE, parentTableCode);
        arg.putString(METER_NAME, meterName);
        arg.putString(SIZE, size);
        arg.putInt(LEVEL, level);
        TableStructureDelegate fragment = new TableStructureDelegate();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults of "" and 0.
        if (args != null) {
            mParentTableCode = args.getString(PARENT_TABLE_CODE);
            meterName = args.getString(METER_NAME);
            size = args.getString(SIZE);
            level = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_structure;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The default title is replaced by `meterName` when that is non-empty; the title search
        // view shows an add icon, and tapping it opens the add screen through
        // `OnClickTitleSearchView`.
        setTitle("水表结构").setTitleLeft().setTitleSearchView("{icon-add-circle}");
        if (!ObjectUtils.isEmpty(meterName)) setTitle(meterName);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRefreshLayout() {
        // Sets up the list itself: a vertical layout manager, a 5-unit divider in the background
        // colour, and a touch listener that receives the parent meter values. These values are
        // already set because `onCreate` runs before `onBindView`.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        final BaseDecoration bean =
                BaseDecoration.create(ContextCompat.getColor(getContext(),
                        R.color.app_background), 5);
        mRecyclerView.addItemDecoration(bean);
        mRecyclerView.addOnItemTouchListener(new TableStructureOnClickListener(this, meterName, mParentTableCode, size, level));
    }

    private void initRecyclerView() {
        // Configures the swipe spinner colours and its offset range of 120 to 300, and routes
        // swipes to `onRefresh`.
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load passes a context for the loading dialog; refresh, load-more and retry
        // pass null instead.
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(getContext(), PageNo);
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        //新增显示结构
        getSupportDelegate().start(TableNewAddDelegate.newInstance(meterName, mParentTableCode, size, level), ISupportFragment.SINGLETASK);
    }

    @Override
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY)//下拉刷新
    public void onRefresh() {
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(null, PageNo);
    }

    /**
     * 分页获取父表下的水表
     *
     * @param context 加载框所用的上下文
     * @param Page    页码
     */
    private void http_wmeter_getparentmetercodemeter(final Context context, final int Page) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("code", mParentTableCode)
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETPARENTMETERCODEMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty body ends the load: page 1 shows the no-data view and a later
                        // page ends load-more.
                        if (!ObjectUtils.isEmpty(response))
                            setDate(Page, response);
                        else if (Page == 1)
                            checkItemCount(0);
                        else if (mAdapter != null)
                            mAdapter.loadMoreEnd(true);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // An error on page 1 stops the refresh spinner and shows the no-data
                        // view. On a later page it fails load-more.
                        onRequestFailed(Page);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure is treated like a server error, with a fixed
                        // "connection failed" message.
                        onRequestFailed(Page);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * On a later page, `PageNo` steps back so the next load-more asks for the same page again. For
     * example, if page 3 fails, `PageNo` becomes 2 and the next scroll requests 3 again. A failure
     * on page 1 shows the no-data view.
     */
    private void onRequestFailed(int Page) {
        if (Page > 1) {
            PageNo = Page - 1;
            if (null != mAdapter) mAdapter.loadMoreFail();
        } else {
            checkItemCount(0);
        }
    }

    /**
     * 上拉
     */
    @Override
    public void onLoadMoreRequested() {
        //滚动到底行
        PageNo++;
        // `PageNo` has already been incremented, so this requests the next page.
        http_wmeter_getparentmetercodemeter(null, PageNo);
    }

    /**
     * 上下拉之后需要设置
     */
    private void setDate(final int PageNo, String response) {
        // Converts the raw response into rows; the switch then decides whether they replace or
        // extend the list.
        friendList = new TableStructureContent().convert(response);
        switch (PageNo) {
            case 1:
                // Page 1 replaces the data. The adapter is created on the first non-empty page and
                // reused with `setNewData` after that. The load-more listener is only attached
                // when page 1 has rows, so an empty list never asks for page 2.
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (null == mAdapter) {
                        mAdapter = new TableStructureAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }
                // Stops the refresh spinner and shows the no-data view when page 1 came back with
                // 0 rows.
                checkItemCount(mDates.size());
                break;
            default:
                // Later pages are appended. A full page of 20 or more rows marks load-more
                // complete so scrolling can fetch again; 7 rows, for example, ends load-more for
                // good.
                if (!ObjectUtils.isEmpty(friendList) && null != mAdapter)
                    mAdapter.addData(friendList);
                if (friendList.size() >= PageSize) {
                    if (null != mAdapter)
                        mAdapter.loadMoreComplete();
                } else if (null != mAdapter) {
                    mAdapter.loadMoreEnd(true);
                }
                break;
        }
    }

    /**
     * The layout may be null once the views are gone, so the spinner is only touched when it still
     * exists.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * @param size 数据条数
     */
    private void checkItemCount(int size) {
        // Always clears the refresh spinner first, whether or not rows arrived.
        setRefreshing(false);
        if (size <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * 设置没有数据提示
     */
    private void setErrorView() {
        // Tapping the no-data view retries from page 1, without a loading dialog.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                http_wmeter_getparentmetercodemeter(null, PageNo);
            }
        });
    }

    @OnClick(R2.id.rl_search_view)
    public void onViewClicked() {
        // Builds a search limited to meters under this parent code and level, of type WMETER with
        // `setEvenSearch(false)`, and opens the search history screen with it.
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_PARENT_METERCODE_METER)
                .setCode(mParentTableCode)
                .setLevel(level)
                .setType(SearchBeanBuilder.WMETER)
                .setEvenSearch(false)
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
