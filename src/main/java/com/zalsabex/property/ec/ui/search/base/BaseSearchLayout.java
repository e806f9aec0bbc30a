/*
 * Base for search list layouts: execute stores the fragment, RecyclerView and SmartRefreshLayout,
 * then lets the subclass set up refreshing and data. The list, the adapter collection and the
 * DelegateAdapter are static, so every instance shares them.
 */
package com.zalsabex.property.ec.ui.search.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

public abstract class BaseSearchLayout {
    public  static List<MultipleItemEntity> list;
    /**
     * 构造好的数据
     */
    public static List<DelegateAdapter.Adapter> mAdapters;
    public RecyclerView RECYCLERVIEW = null;
    public static DelegateAdapter delegateAdapter;
    /**
     * Fragment
     */
    public TyjDelegate DELEGATE = null;
    /**
     * 刷新管理器
     */
    public SmartRefreshLayout RECYCLERLAYOUT;

    public BaseSearchLayout() {
    }

    /**
     * The subclass hooks run only after all three fields are set, refresh layout first, so both
     * hooks can use them. Returns this so calls can be chained.
     */
    public BaseSearchLayout execute(TyjDelegate delegate, RecyclerView mRecyclerView,SmartRefreshLayout SmartRefreshLayout) {
        this.DELEGATE = delegate;
        this.RECYCLERVIEW=mRecyclerView;
        this.RECYCLERLAYOUT=SmartRefreshLayout;
        initRefreshLayout();
        initDate();
        return this;
    }

    /**
     * 初始化数据源
     */
    public abstract void initDate();

    /**
     * 初始化刷新布局
     */
    public abstract void initRefreshLayout();

    /**
     * Default no-op hooks; subclasses override the ones they need.
     */
    public void refresh(String str) {
    }
    public void notifyDataSetChanged(int position) {
    }
    public void notifyDataSetChangedALL(int position) {
    }
    public void submit() {
    }
}
