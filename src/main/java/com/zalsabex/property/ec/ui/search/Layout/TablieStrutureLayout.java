/*
 * Search page that finds child meters by name under the parent meter whose code the SearchBean
 * carries, twenty per page. The bean's type chooses the water or the electricity endpoint.
 * initRefreshLayout must run before initDate, because it creates the adapter helper that initDate
 * asks for base adapters. A new term, a pull-to-refresh and a load-more all go through one request
 * method, and setDate either rebuilds the list for page 1 or appends one sub-adapter for a later
 * page. A failed later page rolls PageNo back.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.content.TableStructureContent;
import com.zalsabex.property.ec.ui.search.adapter.TableStrutureAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

/**
 * 类描述：表结构搜索，在父表（SearchBean 的 code）下按表名查下一级表，每页20条
 */
public class TablieStrutureLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Static, so it is shared by all instances. It holds only the newest converted page, not the
     * whole list.
     */
    public static List<ParentMeterBean> MyList;
    private TableStrutureAdapter mTableStrutureAdapter;
    /**
     * The page shown or being loaded, starting at 1. refresh and onRefresh reset it, onLoadMore
     * increments it, and a failed load rolls it back.
     */
    private int PageNo = 1;
    private int PageSize = 20;
    /**
     * The last search term. Pull-to-refresh and load-more reuse it, so they repeat the current
     * search.
     */
    public String content = "";
    SearchBean mSearchBean;
    public TyjDelegate DELEGATE;

    public TablieStrutureLayout(SearchBean searchBean, TyjDelegate delegate) {
        this.mSearchBean = searchBean;
        DELEGATE = delegate;
    }

    @Override
    public void initDate() {
        // Needs mTableStrutureAdapter, which is created only in initRefreshLayout.
        mAdapters = mTableStrutureAdapter.init();
    }

    @Override
    public void initRefreshLayout() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(
                DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
        final VirtualLayoutManager manager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(manager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(manager, true);
        mTableStrutureAdapter = new TableStrutureAdapter(DELEGATE, mSearchBean);
    }

    @Override
    public void refresh(String str) {
        super.refresh(str);
        // Drops the old term's adapters and restarts at page 1 before the new term is stored and
        // searched.
        mAdapters.clear();
        PageNo = 1;
        content = str;
        // Starts the refresh indicator; the call below requests page 1 of the new term.
        RECYCLERLAYOUT.autoRefresh();
        http_getParentMeterCodeMeter(null, PageNo, str);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 of the stored term.
        PageNo = 1;
        http_getParentMeterCodeMeter(null, PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // PageNo is increased before the request, and finishLoadMoreFailed undoes that if the page
        // fails. Example: while showing page 2, load-more asks for page 3; if it fails, PageNo
        // returns to 2, and the next pull asks for page 3 again.
        PageNo++;
        http_getParentMeterCodeMeter(null, PageNo, content);
    }

    /**
     * An empty term sends nothing. WMETER searches the water tables, METER the electricity ones.
     */
    private void http_getParentMeterCodeMeter(Context context, int Page, String str) {
        // With an empty term, the indicators stop and load-more is turned off. The adapter is not
        // touched.
        if (ObjectUtils.isEmpty(str)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
            return;
        }
        final String mUrl = mSearchBean.getType() == SearchBeanBuilder.METER
                ? Constants.METER_GETPARENTMETERCODEMETER : Constants.WMETER_GETPARENTMETERCODEMETER;
        // Every caller here passes null as the loader's context. The request sends the stored
        // company and project ids, the parent code, the term, the page and the page size.
        RestClient.builder().loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("code", mSearchBean.getCode())
                .params("meterName", str)
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(mUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator stops whichever page this was; setDate finishes
                        // load-more itself.
                        setRefreshing();
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing();
                        // Both the error and the failure path stop the indicators and, for a page
                        // after the first, roll PageNo back.
                        finishLoadMoreFailed(Page);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing();
                        finishLoadMoreFailed(Page);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * Page 1 replaces every sub-adapter, a later page is appended after the earlier ones.
     */
    private void setDate(int Page, String response) {
        // If the base layout's views are null when a response arrives, the response is dropped.
        if (RECYCLERLAYOUT == null || RECYCLERVIEW == null) {
            return;
        }
        // Converts only this response's rows, overwriting the previous page in MyList.
        MyList = new TableStructureContent().convert(response);
        // The page number the request was sent with decides the branch, not the current PageNo, so
        // a late page-1 answer still rebuilds the list.
        if (Page == 1) {
            mAdapters.clear();
            mAdapters = mTableStrutureAdapter.init();
            if (!ObjectUtils.isEmpty(MyList))
                mAdapters.add(mTableStrutureAdapter.refresh(MyList));
            delegateAdapter.setAdapters(mAdapters);
            RECYCLERVIEW.setAdapter(delegateAdapter);
            delegateAdapter.notifyDataSetChanged();
        } else {
            if (!ObjectUtils.isEmpty(MyList))
                delegateAdapter.addAdapter(mTableStrutureAdapter.refresh(MyList));
            RECYCLERLAYOUT.finishLoadMore();
        }
        // Load-more stays on only while a page comes back full. Example: with PageSize 20, a page
        // of 20 rows keeps it on, and a page of 13 turns it off.
        RECYCLERLAYOUT.setEnableLoadMore(MyList.size() >= PageSize);
    }

    public void setRefreshing() {
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }

    /**
     * Only pages after the first roll back. The PageNo == Page check leaves PageNo alone if a
     * newer refresh or load-more has changed it since this request was sent. Example: page 3 fails
     * while PageNo is 3, so PageNo becomes 2; if a refresh had already reset it to 1, it stays 1.
     */
    private void finishLoadMoreFailed(int Page) {
        if (Page > 1) {
            if (PageNo == Page) {
                PageNo--;
            }
            if (RECYCLERLAYOUT != null) {
                RECYCLERLAYOUT.finishLoadMore();
            }
        }
    }
}
