/*
 * Lists the child meters of one parent meter code, fetched from the server in pages of 20, with
 * pull-to-refresh, load-more, a no-data view that retries on tap, and a search bar.
 * onLazyInitView, onRefresh and the retry click reset PageNo to 1 before calling
 * http_wmeter_getparentmetercodemeter; onLoadMoreRequested raises PageNo first. setDate replaces
 * the rows for page 1 and appends them for later pages. checkItemCount stops the refresh spinner
 * and toggles the no-data view. The adapter, and with it load-more, exists only after a first page
 * returns rows.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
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

/**
 * @des: 水表结构
 */

public class TableNextStructureDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String SIZE = "SIZE";
    private static final String METER_NAME = "meterName";
    private static final String LEVEL = "LEVEL";
    /**
     * These come from the arguments. All four go to the touch listener and the add screen, the
     * code and level also go into the search bean, and a non-empty meterName replaces the title.
     */
    private String mParentTableCode = "", meterName = "", size = "";
    private int level = 0;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_searchCriteria)
    TextView tvSearchCriteria;
    @BindView(R.id.ll_search)
    RelativeLayout search;
    @BindView(R.id.sr_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Rows of the current list. Page 1 replaces this reference with the newly parsed list.
     */
    private List<ParentMeterBean> mDates = new ArrayList<>();
    /**
     * The last parsed page, overwritten on every non-empty successful response.
     */
    private List<ParentMeterBean> friendList = new ArrayList<>();

    /**
     * Null until a first page returns rows. The success, error and load-more paths check it before
     * use.
     */
    TableStructureAdapter mAdapter = null;
    /**
     * The page currently requested, starting at 1. Load-more increments it, and a failed load-more
     * decrements it again.
     */
    private int PageNo = 1;
    /**
     * Sent as pageSize, and also used as the full-page test: a later page with fewer rows ends
     * load-more.
     */
    private int PageSize = 20;

    public static TableNextStructureDelegate newInstance(String parentTableCode, String meterName, String size, int mLevel) {
        final Bundle args = new Bundle();
        args.putString(PARENT_TABLE_CODE, parentTableCode);
        args.putString(METER_NAME, meterName);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        final TableNextStructureDelegate delegate = new TableNextStructureDelegate();
        delegate.setArguments(args);
        return delegate;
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
        return R.layout.delegate_table_next_structure;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("水表结构").setTitleLeft().setTitleSearchView("{icon-add-circle}");
        if (!ObjectUtils.isEmpty(meterName)) {
            setTitle(meterName);
        }
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 初始化界面状态和点击事件
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Divider in the app background color, 5 units high.
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        // Row touches go to this listener, which receives the same name, code, size and level.
        mRecyclerView.addOnItemTouchListener(new TableStructureOnClickListener(this, meterName, mParentTableCode, size, level));
    }


    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner scales in and travels from 120 to 300 pixels below the top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This first load is the only call that passes a Context to loader; refresh, load-more and
        // retry all pass null.
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(getContext(), PageNo);
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();

    // Opens the add screen in SINGLETASK mode with the same four values.
    getSupportDelegate().start(TableNewAddDelegate.newInstance(meterName, mParentTableCode, size, level),ISupportFragment.SINGLETASK);
    }

    /**
     * Also subscribed on this RxBus key, so posting the key from elsewhere reloads page 1 exactly
     * like a pull-down.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY)
    @Override
    public void onRefresh() {
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(null, PageNo);
    }

    private void http_wmeter_getparentmetercodemeter(final Context context, final int Page) {
        // Company and project come from stored preferences, code is the parent meter code, and
        // page and pageSize select the slice. The request is sent as a POST.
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
                        if (!ObjectUtils.isEmpty(response)) {
                            setDate(Page, response);
                        } else if (Page == 1) {
                            checkItemCount(0);
                        } else if (mAdapter != null) {
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // A later page marks load-more as failed and keeps the rows. Otherwise errors
                // report a count of 0, which stops the refresh indicator and shows the no-data view.
                if (Page > 1 && mAdapter != null) {
                    // Rolling PageNo back makes the next load-more ask for the same page again.
                    // For example, if page 3 fails, PageNo returns to 2, and the next request is
                    // page 3 again.
                    PageNo = Page - 1;
                    mAdapter.loadMoreFail();
                } else {
                    checkItemCount(0);
                }
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Same handling as the error branch; only the message shown differs.
                if (Page > 1 && mAdapter != null) {
                    PageNo = Page - 1;
                    mAdapter.loadMoreFail();
                } else {
                    checkItemCount(0);
                }
                TyjSnackBar.showError("网络连接失败");
            }
        })
                .build()
                .post();
    }

    /**
     * 分页加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that the error and failure callbacks can roll it back.
        PageNo = PageNo + 1;
        http_wmeter_getparentmetercodemeter(null, PageNo);
    }

    private void setDate(int PageNo, String response) {
        // The whole response is parsed into a fresh list each time.
        friendList = new TableStructureContent().convert(response);
        switch (PageNo) {
            case 1:
                // An empty first page leaves the adapter as it was. The only effect is
                // checkItemCount(0), which shows the no-data view.
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new TableStructureAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    // Registered again on every non-empty first page, including those loaded by a
                    // refresh.
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }
                checkItemCount(mDates.size());
                break;
            default:
                if (!ObjectUtils.isEmpty(friendList) && mAdapter != null) {
                    mAdapter.addData(friendList);
                }
                // Example: a page of 20 rows calls loadMoreComplete and allows another request,
                // while a page of 7 rows calls loadMoreEnd(true), which hides the footer. A final
                // page of exactly 20 rows therefore triggers one more request. Later pages never
                // call checkItemCount, so this path does not touch the refresh spinner.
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

    public void setRefreshing(Boolean Refreshing) {
        // mRefreshLayout is set by the view binding; this check skips the call whenever it is not
        // set.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * 判断数据并设置控件状态
     *
     * @param count 返回的数据长度
     */
    private void checkItemCount(int count) {
        // Every outcome of a first-page request, whether success or error, ends here and stops the
        // refresh spinner.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * 设置ErrorView
     */
    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from page 1, without a loader Context.
                PageNo = 1;
                http_wmeter_getparentmetercodemeter(null, PageNo);
            }
        });
    }

    /**
     * 当前界面的搜索栏
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {

        // The search screen receives the parent code, the level and the WMETER type, with
        // setEvenSearch set to false.
        final SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_PARENT_METERCODE_METER)
                .setCode(mParentTableCode)
                .setLevel(level)
                .setType(SearchBeanBuilder.WMETER)
                .setEvenSearch(false)
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));

    }
}
