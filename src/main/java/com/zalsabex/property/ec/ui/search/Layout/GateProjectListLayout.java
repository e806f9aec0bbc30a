/*
 * Shows a gate project list built locally from the search text, with no network request. refresh
 * converts the text with GateProjectListConverter in one of two modes chosen by TYPE, then
 * installs a single sub-adapter holding the rows, or an empty list. initRefreshLayout must run
 * before initDate, because initDate reads the adapter it creates.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zalsabex.property.ec.ui.search.adapter.GateProjectListAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.converter.GateProjectListConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;

import java.util.ArrayList;

/**
 * 类描述：我的岗亭列表
 */
public class GateProjectListLayout extends BaseSearchLayout {
    public final static String MY_GATE_PROJECT = "1";
    public final static String PROJECT_LIST = "2";
    /**
     * Chooses the converter mode in refresh; a value that matches neither search style key gives
     * an empty list.
     */
    public int TYPE = 0;
    private GateProjectListAdapter mGateProjectListAdapter;

    public GateProjectListLayout(int TYPE) {
        this.TYPE = TYPE;
    }

    @Override
    public void initRefreshLayout() {
        // DELEGATE is inherited from BaseSearchLayout; this constructor does not set it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mGateProjectListAdapter = new GateProjectListAdapter(DELEGATE);

    }

    @Override
    public void initDate() {
        mAdapters = mGateProjectListAdapter.init();

    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        mAdapters.clear();
        // Null content clears the list and returns without setting the RecyclerView's adapter; an
        // empty string still goes through the converter.
        if (content == null) {
            delegateAdapter.setAdapters(mAdapters);
            delegateAdapter.notifyDataSetChanged();
            return;
        }

        ArrayList<MultipleItemEntity> mGateProjectList = new ArrayList<>();
        // SEARCH_GATE_PROJECT_LIST converts in PROJECT_LIST mode, and SEARCH_MY_GATE_PROJECT_LIST
        // converts in MY_GATE_PROJECT mode.
        if (TYPE == TyjSearchStyleKey.SEARCH_GATE_PROJECT_LIST) {
            mGateProjectList = new GateProjectListConverter().convert(content, PROJECT_LIST);
        } else if (TYPE == TyjSearchStyleKey.SEARCH_MY_GATE_PROJECT_LIST) {
            mGateProjectList = new GateProjectListConverter().convert(content, MY_GATE_PROJECT);
        }

        // One sub-adapter is added only when the converter returned rows; otherwise the list is
        // shown empty.
        if (mGateProjectList.size() > 0) {
            mAdapters.add(mGateProjectListAdapter.refresh(mGateProjectList));
        }
        delegateAdapter.setAdapters(mAdapters);
        RECYCLERVIEW.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
    }
}
