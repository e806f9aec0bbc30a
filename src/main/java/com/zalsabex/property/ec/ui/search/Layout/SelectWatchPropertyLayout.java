/*
 * Searches paged building records for the stored company and project, and lets the user pick one
 * row and send it back to an earlier screen. initRefreshLayout sets up the RecyclerView with a
 * VirtualLayoutManager and a DelegateAdapter, and creates the adapter that initDate reads, so it
 * has to run first. refresh, onRefresh and onLoadMore all call http_meter_getBuildingIdProperty,
 * which posts the search text and page number and passes the response to setDate to rebuild or
 * extend the list. A row tap reaches notifyDataSetChangedALL, which stores the chosen Build_Table.
 * submit then sends its house code and building name over RxBus and calls goBack three times.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter.SelectWatchPropertyConverter;
import com.zalsabex.property.ec.ui.search.adapter.SelectWatchPropertyAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SelectWatchPropertyLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Item values of mSearchBean that choose the endpoint in http_meter_getBuildingIdProperty.
     * They are compared with equals, so any other item string matches none of the branches.
     */
    private final String HOUSE = "house";
    private final String PUBLIC_ASSET = "publicAsset";
    private final String GONG_CHENG_SHI_GONG = "gongchengshigong";


    SearchBean mSearchBean;
    public static final String MY_GATE_PROJECT = "1";
    public static final String PROJECT_LIST = "2";
    public int TYPE = 0;
    private SelectWatchPropertyAdapter mSelectWatchPropertyAdapter;
    /**
     * 1-based page to request. onLoadMore increments it and restorePage steps it back when that
     * page's request fails.
     */
    private int PageNo = 1;
    /**
     * Sent as pageSize and also used as the threshold: a page with fewer rows than this turns
     * load-more off.
     */
    private int PageSize = 20;
    public String content = "";
    public TyjDelegate DELEGATE;
    /**
     * Static, so it is shared by all instances. It holds only the rows converted from the latest
     * response, not the whole list, and notifyDataSetChangedALL reads it.
     */
    public static List<Build_Table> MyList;

    public SelectWatchPropertyLayout(SearchBean searchBean, TyjDelegate delegate) {
        mSearchBean = searchBean;
        this.DELEGATE = delegate;
    }

    @Override
    public void initDate() {
        // mSelectWatchPropertyAdapter is created in initRefreshLayout, so calling this first
        // throws a NullPointerException.
        mAdapters = mSelectWatchPropertyAdapter.init();
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mSelectWatchPropertyAdapter = new SelectWatchPropertyAdapter(DELEGATE);
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        RECYCLERLAYOUT.setOnRefreshListener(this);//刷新监听
        RECYCLERLAYOUT.setOnLoadMoreListener(this);//加载监听
    }


    @Override
    public void refresh(String searchStr) {
        super.refresh(searchStr);
        // Page 1 is reloaded with searchStr, kept as the content field that onRefresh and
        // onLoadMore search with.
        mAdapters.clear();
        PageNo = 1;
        content = searchStr;

        RECYCLERLAYOUT.autoRefresh();

        http_meter_getBuildingIdProperty(null, PageNo, searchStr);
    }


    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TyjLogger.d("@@  code = TyjRxBusKey.refreshLayout");
        PageNo = 1;
        http_meter_getBuildingIdProperty(null, PageNo, content);

    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        // Advances before the request is sent; restorePage undoes it on failure, for example 2 to
        // 3 and back to 2.
        PageNo++;
        http_meter_getBuildingIdProperty(null, PageNo, content);
    }


    /**
     * Every caller in this class passes null for context, so the request is built with a null
     * loader.
     */
    private void http_meter_getBuildingIdProperty(final Context context, final int Page, String content) {

        // Empty search text sends no request. It ends the refresh and load-more animations and
        // turns load-more off, and the list keeps what it shows.
        if (ObjectUtils.isEmpty(content)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
        } else {
            String mUrl = "";
            // The endpoint depends on both the bean type (WMETER or METER) and its item; a
            // combination that matches no branch keeps mUrl as initialised.
            if (mSearchBean.getType() == SearchBeanBuilder.WMETER) {
                if (HOUSE.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETBUILDINGIDPROPERTY;
                } else if (PUBLIC_ASSET.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETPUBLICASSETSBUILDING;
                } else if (GONG_CHENG_SHI_GONG.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETENGINEERINGMANAGEMENTBUILDING;
                }
            } else if (mSearchBean.getType() == SearchBeanBuilder.METER) {
                if (HOUSE.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETBUILDINGIDPROPERTY;
                } else if (PUBLIC_ASSET.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETPUBLICASSETSBUILDING;
                } else if (GONG_CHENG_SHI_GONG.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETENGINEERINGMANAGEMENTBUILDING;
                }
            }

            // Page is final so that the callbacks know which page they answer; setDate and
            // restorePage both depend on it.
            RestClient.builder()
                    .loader(context)
                    .params("description", content)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("buildingCode", mSearchBean.getCode())
                    .params("pageNo", Page)
                    .params("pageSize", PageSize)
                    .url(mUrl)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Ends the pull-to-refresh animation before the list is rebuilt or
                            // extended.
                            setRefreshing();
                            setDate(Page, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String code, String msg) {
                            TyjSnackBar.showError(msg);
                            // With 0, checkItemCount only ends the refresh animation; restorePage
                            // then rolls back a failed load-more page.
                            checkItemCount(0);
                            restorePage(Page);
                        }
                    }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    TyjSnackBar.showError("网络连接失败");
                    checkItemCount(0);
                    restorePage(Page);
                }
            }).build()
                    .post();
        }
    }

    /**
     * Page 1 replaces everything: the old sub-adapters are dropped and one new sub-adapter holds
     * the first page. Each later page is added as one more sub-adapter after those already set, so
     * MyList only ever has to hold the current page.
     */
    private void setDate(int PageNo, String response) {
        // Skips the update entirely when either view is null.
        if (RECYCLERLAYOUT != null && RECYCLERVIEW != null) {
            MyList = new SelectWatchPropertyConverter()
                    .convert(response);

            switch (PageNo) {
                case 1:
                    if (!ObjectUtils.isEmpty(mAdapters)) {
                        mAdapters.clear();
                    }
                    mAdapters = mSelectWatchPropertyAdapter.init();
                    if (!ObjectUtils.isEmpty(MyList)) {
                        mAdapters.add(mSelectWatchPropertyAdapter.refresh(MyList));
                    }


                    delegateAdapter.setAdapters(mAdapters);
                    RECYCLERVIEW.setAdapter(delegateAdapter);
                    delegateAdapter.notifyDataSetChanged();

                    // A full page enables load-more and a short page disables it: 20 rows enables
                    // it, 7 rows disables it. With exactly 40 results, page 2 returns 20 and keeps
                    // it on, and page 3 returns 0 and turns it off.
                    if (MyList.size() >= PageSize) {
                        RECYCLERLAYOUT.setEnableLoadMore(true);
                    } else {
                        RECYCLERLAYOUT.setEnableLoadMore(false);
                    }
                    break;
                default:
                    if (!ObjectUtils.isEmpty(MyList)) {
                        //添加数据
                        delegateAdapter.addAdapter(mSelectWatchPropertyAdapter.refresh(MyList));
                    }

                    if (MyList.size() >= PageSize) {
                        RECYCLERLAYOUT.setEnableLoadMore(true);
                    } else {
                        RECYCLERLAYOUT.setEnableLoadMore(false);
                    }
                    if (RECYCLERLAYOUT != null) {
                        // Only the load-more path ends its animation here; the page-1 path relies
                        // on the finishRefresh already called in onSuccess.
                        RECYCLERLAYOUT.finishLoadMore();
                    }
                    break;
            }
        }
    }

    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }

    /**
     * Rolls back only a failed load-more (Page > 1), and only if PageNo still equals that page, so
     * a newer refresh that reset PageNo to 1 is left alone. Example: loading page 3 fails while
     * PageNo is 3, PageNo becomes 2, and the next load-more asks for page 3 again.
     */
    private void restorePage(int Page) {
        if (Page > 1) {
            if (PageNo == Page) {
                PageNo--;
            }
            if (RECYCLERLAYOUT != null) {
                RECYCLERLAYOUT.finishLoadMore();
            }
        }
    }

    Build_Table mSelectItem;

    @Override
    public void submit() {
        super.submit();
        // mSelectItem is set only by notifyDataSetChangedALL, so a row must have been tapped
        // before submitting.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");
        } else {
            Bundle bundleCode = new Bundle();
            bundleCode.putString("code", mSelectItem.getHouseCode());
            bundleCode.putString("name", mSelectItem.getBuildingName());
            // Sends the chosen row with code 6 through sendFragment before calling goBack three
            // times.
            sendFragment(6, bundleCode);
            DELEGATE.goBack();
            DELEGATE.goBack();
            DELEGATE.goBack();
        }
    }

    /**
     * Reused for every send: it is cleared and refilled, so receivers read the tag at index 0, the
     * code at index 1 and the Bundle at index 2.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();

    private void sendFragment(int code, Bundle data) {
        sendMap.clear();
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);

        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    @Override
    public void notifyDataSetChangedALL(int position) {
        super.notifyDataSetChangedALL(position);
        if (MyList.size() >= 0) {
            // position is an index into the tapped row's page, which the adapter keeps as
            // contentList.
            mSelectItem = mSelectWatchPropertyAdapter.contentList.get(position);
        }
        // Redraws the tapped row, passing the size of the latest page (MyList) as the payload.
        mSelectWatchPropertyAdapter.contentAdapter.notifyItemChanged(position, Integer.valueOf(MyList.size()));
    }


    /**
     * 判断加载更多按钮是否显示
     *
     * @param itemCount
     */
    private void checkItemCount(int itemCount) {
        // Every call in this class passes 0, so this ends the refresh animation and leaves
        // load-more as setDate last set it.
        setRefreshing();
        if (itemCount > 0) {
            if (itemCount >= PageSize) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }
}
