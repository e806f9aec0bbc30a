/*
 * Shows a paged list of the child meters under one parent meter code, loaded from the server 20
 * rows at a time into a pull-to-refresh list. The parent code, meter name, size and level arrive
 * as fragment arguments and are passed on to the item touch listener, the add screen and the
 * search screen. The first visible load, a swipe or RxBus refresh, and the empty-view retry all
 * reset PageNo to 1 and request again. Load-more raises PageNo instead. Replies go to setDate,
 * which replaces or appends rows, and failures go to onRequestFailed, which rolls PageNo back.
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
import butterknife.Unbinder;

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

/**
 * Implements both listener interfaces so the swipe gesture and the adapter's end-of-list trigger
 * call onRefresh and onLoadMoreRequested here.
 */
public class TableStructureDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String METER_NAME = "meterName";
    private static final String SIZE = "SIZE";
    private static final String LEVEL = "LEVEL";
    /**
     * Empty or zero defaults stay in place when the fragment is created without arguments.
     */
    private String mParentTableCode="";
    private String meterName="";
    private String size="";
    private int level=0;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    /**
     * mDates backs the adapter after a first-page load; friendList holds only the most recently
     * converted page.
     */
    private List<ParentMeterBean> mDates = new ArrayList<>();
    private List<ParentMeterBean> friendList = new ArrayList<>();

    /**
     * Packs the four values into the arguments bundle so they survive fragment re-creation, and
     * onCreate restores them.
     */
    public static TableStructureDelegate newInstance(String parentTableCode, String meterName, String size, int mLevel) {

        final Bundle args = new Bundle();
        args.putString(PARENT_TABLE_CODE, parentTableCode);
        args.putString(METER_NAME, meterName);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        final TableStructureDelegate delegate = new TableStructureDelegate();
        delegate.setArguments(args);
        return delegate;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mParentTableCode =  args.getString(PARENT_TABLE_CODE);
            meterName = args.getString(METER_NAME);
            size = args.getString(SIZE);
            level = args.getInt(LEVEL);
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_table_structure_meter;
    }
    Unbinder unbinder;

    TableStructureAdapter mAdapter=null;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
      // The fixed title is overwritten by meterName when one was passed; the right-side icon leads
      // to OnClickTitleSearchView.
      setTitle("电表结构")
        .setTitleLeft()
        .setTitleSearchView("{icon-add-circle}");
        if (!ObjectUtils.isEmpty(meterName)){
            setTitle(meterName);
        }
        initRefreshLayout();
        initRecyclerView();

    }

    @Override
    public void onBackPressListener() {


    }

    /***
     * 初始化列表
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        // The touch listener gets the same parent values this screen was opened with, so item taps
        // can pass them on.
        mRecyclerView.addOnItemTouchListener(new TableStructureOnClickListener(this,meterName,mParentTableCode,size,level));
    }

    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置小圆圈的颜色
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request waits until the fragment is first shown and passes a context to the
        // loader; later requests pass null.
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(getContext(),PageNo);
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        // SINGLETASK reuses an existing add screen in the stack rather than pushing a second copy.
        getSupportDelegate().start(TableNewAddDelegate.newInstance(meterName,mParentTableCode,size,level),ISupportFragment.SINGLETASK);
    }

    /***
     * 刷新
     */
    @Override
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY)
    public void onRefresh() {
        // Also runs when an RxBus event with this key is posted, not only on the swipe gesture.
        PageNo = 1;
        http_wmeter_getparentmetercodemeter(null,PageNo);
    }
    /**
     * PageNo is shared by all request paths; PageSize is sent to the server and also decides in
     * setDate whether more pages exist.
     */
    private int PageNo = 1;
    private int PageSize = 20;
    /***
     * 获取子表列表
     */
    private void http_wmeter_getparentmetercodemeter(Context context , final int Page){

         // Company and project ids are read from stored preferences on every call, and
         // mParentTableCode selects whose children are listed.
         RestClient.builder()
                 .loader(context)
                 .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                 .params("projectId"  , TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                 .params("code",mParentTableCode)
                 .params("page", Page)
                 .params("pageSize", PageSize)
                 .url(Constants.METER_GETPARENTMETERCODEMETER)
                 .success(new ISuccess() {
                     @Override
                     public void onSuccess(String response) {
                         // An empty body on page 1 shows the empty view, and on a later page it
                         // closes load-more, since there is nothing to convert.
                         if (!ObjectUtils.isEmpty(response)){
                             setDate(Page,response);
                         } else if (Page == 1) {
                             checkItemCount(0);
                         } else if (mAdapter != null) {
                             mAdapter.loadMoreEnd(true);
                         }
                     }
                 })
                 .error(new IError() {
                     @Override
                     public void onError(String coder, String msg) {
                         // Both error and failure stop the refresh circle; page 1 shows the empty
                         // view, while a later page marks load-more as failed and steps PageNo back.
                         onRequestFailed(Page);
                         TyjSnackBar.showError(msg);
                     }
                 })
                 .failure(new IFailure() {
                     @Override
                     public void onFailure() {
                         onRequestFailed(Page);
                         TyjSnackBar.showError("网络连接失败");
                     }
                 })
                 .build()
                 .post();
    }

    /**
     * For example, if page 3 fails, PageNo becomes 2, so the next load-more request asks for page
     * 3 again.
     */
    private void onRequestFailed(int Page) {
        if (Page > 1) {
            setRefreshing(false);
            PageNo = Page - 1;
            if (mAdapter != null)
                mAdapter.loadMoreFail();
        } else {
            checkItemCount(0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request is sent, and onRequestFailed lowers it if that
        // page does not arrive.
        PageNo++;
        http_wmeter_getparentmetercodemeter(null,PageNo);
    }

    /**
     * The parameter shadows the PageNo field and holds the page that was actually requested, so a
     * later change to the field does not affect this reply.
     */
    private void setDate(int PageNo,String response) {

        //数据的组装
        friendList = new TableStructureContent().convert(response);
        // Page 1 replaces the whole list, and any other page is appended to it.
        switch (PageNo) {
            case 1: {
                mDates = friendList;

                // The adapter is built only from the first non-empty page 1 and reused after that
                // with setNewData, and the load-more listener is attached again each time.
                if (!ObjectUtils.isEmpty(mDates)) {
                    if ( mAdapter == null) {

                        mAdapter = new TableStructureAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);

                    } else {

                        mAdapter.setNewData(mDates);
                    }
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }
                // A count of 0 shows the empty view with its retry action, and any other count
                // hides it.
                checkItemCount(mDates.size());
            }
            break;
            default: {
                if (!ObjectUtils.isEmpty(friendList)) {
                    if (mAdapter != null)
                        mAdapter.addData(friendList);
                }

                // With PageSize 20, a page of 20 rows leaves load-more open. A page of 7 rows ends
                // it and hides the end footer because loadMoreEnd is passed true.
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null)
                        mAdapter.loadMoreComplete();
                } else {
                    if (mAdapter != null)
                        mAdapter.loadMoreEnd(true);
                }
            }
            break;
        }

    }

    /***
     * 设置加载状态
     *
     * @param Refreshing
     */
    public void setRefreshing(Boolean Refreshing) {
        // The null check keeps this call from failing when the refresh layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /***
     * 判断数量
     */
    private void checkItemCount(int count) {

        // Every count check stops the refresh circle first, whether the list turned out empty or
        // not.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view restarts from the first page, the same way a swipe
                // refresh does.
                PageNo = 1;
                http_wmeter_getparentmetercodemeter(null,PageNo);
            }
        });
    }

    @OnClick(R.id.search)
    public void onViewClicked() {

        // The search screen gets this parent code and level, so its search is limited to the same
        // meter branch.
        SearchBean mSearchBean = new SearchBeanBuilder().setItemType(Dao_Content.searchType.SEARCH_PARENT_METERCODE_METER)
                .setCode(mParentTableCode)
                .setLevel(level)
                .setType(SearchBeanBuilder.METER)
                .setEvenSearch(false)
                .build();
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }


}
