package com.zalsabex.property.ec.ui.search.Layout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zalsabex.property.ec.ui.search.adapter.VisitorTodayAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.converter.VisitorTodayConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 类描述：今日访客搜索，按访客姓名查本地访客表
 */
public class VisitorTodayListLayout extends BaseSearchLayout {
    public int TYPE = 0;
    private VisitorTodayAdapter mVisitorTodayAdapter;

    public VisitorTodayListLayout(int TYPE) {
        this.TYPE = TYPE;
    }

    @Override
    public void initRefreshLayout() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mVisitorTodayAdapter = new VisitorTodayAdapter(DELEGATE);
    }

    @Override
    public void initDate() {
        mAdapters = mVisitorTodayAdapter.init();
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        mAdapters.clear();
        // Null content shows an empty list without reading the table.
        if (content == null) {
            delegateAdapter.setAdapters(mAdapters);
            delegateAdapter.notifyDataSetChanged();
            return;
        }
        final ArrayList<MultipleItemEntity> mVisitorList = new VisitorTodayConverter().convert(content);
        if (mVisitorList.size() > 0) {
            mAdapters.add(mVisitorTodayAdapter.refresh(mVisitorList));
        }
        delegateAdapter.setAdapters(mAdapters);
        RECYCLERVIEW.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
    }
}
