/*
 * Collects the settings for a pull-to-refresh list through chained setters, each of which returns
 * this builder. It then passes them all at once to a RefreshingHandler in build(). Any setter left
 * uncalled leaves its value as null in the handler.
 */
package com.zalsabex.property.ui.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.DataConverter;

import java.util.WeakHashMap;

/**
 * @备注 下拉刷新数据配置
 */

public class RefreshingBuilder {
    private SwipeRefreshLayout mRefreshLayout = null;
    private RecyclerView mRecyclerView = null;
    private DataConverter mConverter = null;
    private TyjDelegate mDelegate = null;
    /**
     * Request parameters gathered by param(). The RefreshingHandler constructor copies this map
     * and then empties it. After a build(), the params must therefore be added again before
     * building another handler from this builder.
     */
    private final WeakHashMap<String, Object> mParams = new WeakHashMap<>();
    private ISuccess mISuccess = null;
    private IError mIError = null;
    private IFailure mIFailure = null;
    private String mUrl = null;

    /**
     * Package-private, so instances come from RefreshingHandler.builder().
     */
    RefreshingBuilder() {
    }

    public final RefreshingBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RefreshingBuilder error(IError iERROR) {
        this.mIError = iERROR;
        return this;
    }

    public final RefreshingBuilder failure(IFailure iFailure) {
        this.mIFailure = iFailure;
        return this;
    }

    public final RefreshingBuilder success(ISuccess iSuccess) {
        this.mISuccess = iSuccess;
        return this;
    }

    public RefreshingBuilder RefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.mRefreshLayout = swipeRefreshLayout;
        return this;
    }

    public RefreshingBuilder RecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        return this;
    }

    public RefreshingBuilder Converter(DataConverter converter) {
        this.mConverter = converter;
        return this;
    }

    public RefreshingBuilder Delegate(TyjDelegate delegate) {
        this.mDelegate = delegate;
        return this;
    }

    /**
     * Putting the same key twice keeps only the later value.
     */
    public RefreshingBuilder param(String key, Object value) {
        this.mParams.put(key, value);
        return this;
    }

    /**
     * Hands over the current field values, including this builder's params map, which the new
     * handler empties after copying it.
     */
    public final RefreshingHandler build() {
        return new RefreshingHandler(mRefreshLayout, mRecyclerView, mConverter, mDelegate,
                mISuccess, mIError, mIFailure,
                mUrl, mParams);
    }
}
