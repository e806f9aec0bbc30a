/*
 * Abstract contract for building vlayout DelegateAdapter sections from items of type T. init
 * builds the starting list, the two refresh variants each rebuild a single section, and loadMore
 * returns sections for more data.
 */
package com.zalsabex.property.ui.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseAdapter<T> {
    public List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    /**
     * 初始化
     */
    public abstract List<DelegateAdapter.Adapter> init();

    /**
     * 刷新
     */
    public abstract DelegateAdapter.Adapter refresh(List<T> datas);

    /**
     * 刷新
     */
    public abstract DelegateAdapter.Adapter refresh(List<T> data, int msgType);

    /**
     * 加载
     */
    public abstract List<DelegateAdapter.Adapter> loadMore(List<T> datas);
}
