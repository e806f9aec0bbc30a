/*
 * Search page over stored meter readings that have not been submitted. It filters them by meter
 * name, twenty per page, for the meter kind that TYPE selects. Refresh, pull-to-refresh and
 * load-more all call setDate directly, and setDate gets its rows from UnSummonedConverter in the
 * same call, so no request or callback is involved. initRefreshLayout must run before initDate,
 * because it creates the adapter helper that initDate uses.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.ec.ui.search.adapter.UnSummonedAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.converter.UnSummonedConverter;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;

import java.util.List;

/**
 * 类描述：抄表未提交记录搜索（本地抄表数据，按表名分页查询，每页20条）
 * TYPE 4 searches water meters, any other value (7) electricity meters.
 */
public class UseWaterUnSummonedLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Compared against TyjSearchStyleKey.SEARCH_USE_WATER_UN_SUMMONED in getTaskType to choose the
     * meter kind.
     */
    public int TYPE = 0;
    private UnSummonedAdapter mUnSummonedAdapter;
    private int PageNo = 1;
    private int PageSize = 20;
    /**
     * Static and overwritten on each query, so it holds only the newest page.
     */
    public static List<Meter_reading_data> MyList;
    /**
     * The term that pull-to-refresh and load-more reuse.
     */
    public String content = "";

    public UseWaterUnSummonedLayout(int TYPE) {
        this.TYPE = TYPE;
    }

    @Override
    public void initRefreshLayout() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mUnSummonedAdapter = new UnSummonedAdapter(DELEGATE);
    }

    @Override
    public void initDate() {
        // Uses mUnSummonedAdapter, which is created only in initRefreshLayout.
        mAdapters = mUnSummonedAdapter.init();
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        // Drops the previous term's adapters and restarts at page 1.
        mAdapters.clear();
        PageNo = 1;
        this.content = content;
        setDate(PageNo, content);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PageNo = 1;
        setDate(PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing rolls PageNo back here. Instead, a short page turns load-more off.
        PageNo++;
        setDate(PageNo, content);
    }

    private Dao_Content.Task_type getTaskType() {
        return TyjSearchStyleKey.SEARCH_USE_WATER_UN_SUMMONED == TYPE ? Dao_Content.Task_type.WATER_METER : Dao_Content.Task_type.AMMETER;
    }

    /**
     * An empty term clears the list. Page 1 replaces the rows, later pages append one sub-adapter
     * whose rows are numbered from the rows already shown.
     */
    private void setDate(int Page, String content) {
        if (RECYCLERLAYOUT == null || RECYCLERVIEW == null) {
            return;
        }
        // The refresh indicator is stopped on every call, including load-more and empty-term
        // calls.
        RECYCLERLAYOUT.finishRefresh();
        // Unlike page 1, the empty-term branch does not add init's base adapters back, so the list
        // is left with no adapters at all.
        if (ObjectUtils.isEmpty(content)) {
            mAdapters.clear();
            delegateAdapter.setAdapters(mAdapters);
            RECYCLERVIEW.setAdapter(delegateAdapter);
            delegateAdapter.notifyDataSetChanged();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
            return;
        }
        // The page number goes to the converter, which returns only that page's rows.
        MyList = new UnSummonedConverter().convert(content, getTaskType(), Page);
        if (Page == 1) {
            mAdapters.clear();
            mAdapters = mUnSummonedAdapter.init();
            if (!ObjectUtils.isEmpty(MyList))
                mAdapters.add(mUnSummonedAdapter.refresh(MyList, 0));
            delegateAdapter.setAdapters(mAdapters);
            RECYCLERVIEW.setAdapter(delegateAdapter);
            delegateAdapter.notifyDataSetChanged();
        } else {
            if (!ObjectUtils.isEmpty(MyList))
                delegateAdapter.addAdapter(mUnSummonedAdapter.refresh(MyList, (Page - 1) * PageSize));
            RECYCLERLAYOUT.finishLoadMore();
        }
        // A full page keeps load-more on. Example: 20 rows keep it on and 7 turn it off. If the
        // last page held exactly 20, the next load-more adds no rows and then turns it off.
        RECYCLERLAYOUT.setEnableLoadMore(MyList.size() >= PageSize);
    }
}
