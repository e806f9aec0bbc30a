/*
 * Loads a list over the network and keeps a RecyclerView and its SwipeRefreshLayout in step with
 * the result. RefreshingBuilder collects the URL, params, converter, views and delegate, and
 * build() hands them to the constructor, which keeps its own copy of the params. firstPage() posts
 * mUrl with those params and installs a new MultipleRecyclerAdapter built from the converted
 * response. onRefresh() posts the same request and replaces the adapter's data in place once an
 * adapter exists. An error, a failed connection or an empty result all show the delegate's error
 * view, and tapping that view calls firstPage() again.
 */
package com.zalsabex.property.ui.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.WeakHashMap;

/**
 * @备注 下拉刷新数据处理
 */

public class RefreshingHandler implements SwipeRefreshLayout.OnRefreshListener {
    private final SwipeRefreshLayout REFRESH_LAYOUT;
    private final RecyclerView RECYCLERVIEW;
    /**
     * Null until the first successful response. checkItemCount reads it, so that method is only
     * called after this field has been set.
     */
    private MultipleRecyclerAdapter mAdapter = null;
    private final DataConverter CONVERTER;
    private final TyjDelegate DELEGATE;
    /**
     * Each handler keeps its own copy of the params it posts.
     */
    private final WeakHashMap<String, Object> mParams = new WeakHashMap<>();
    private final ISuccess mISuccess;
    private final IError mIError;
    private final IFailure mIFailure;
    private final String mUrl;

    public RefreshingHandler(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
                             DataConverter converter, TyjDelegate delegate,
                             ISuccess iSuccess, IError iError, IFailure iFailure,
                             String url, WeakHashMap<String, Object> params) {
        this.REFRESH_LAYOUT = refreshLayout;
        this.RECYCLERVIEW = recyclerView;
        this.CONVERTER = converter;
        this.DELEGATE = delegate;
        this.mISuccess = iSuccess;
        this.mIError = iError;
        this.mIFailure = iFailure;
        this.mUrl = url;

        // Copy into this handler's map first, then empty the builder's map. Clearing first would lose
        // the params.
        mParams.putAll(params);
        params.clear();
    }

    /**
     * Each builder starts with its own empty params.
     */
    public static RefreshingBuilder builder() {
        return new RefreshingBuilder();
    }

    //第一次加载数据的处理方式
    public void firstPage() {
        //添加对数据的监听
        RestClient.builder().url(mUrl).params(mParams)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The adapter is created here. onRefresh updates it in place, or
                        // creates it if firstPage has not succeeded yet.
                        mAdapter = MultipleRecyclerAdapter.create(CONVERTER.setJsonData(response));
                        RECYCLERVIEW.setAdapter(mAdapter);
                        // Runs after setAdapter so that the count comes from the adapter just
                        // installed.
                        checkItemCount();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // The same error view serves both errors and empty data, and tapping it
                        // retries through firstPage.
                        setErrorView();

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        setErrorView();

                    }
                })
                .build()
                .post();
    }

    @Override
    public void onRefresh() {
        // Each of the three outcomes below sets refreshing back to false, so the spinner stops
        // whether the request succeeds, errors or fails.
        REFRESH_LAYOUT.setRefreshing(true);
        RestClient.builder().url(mUrl).params(mParams)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        REFRESH_LAYOUT.setRefreshing(false);
                        // The adapter is still null here when firstPage never succeeded, for
                        // example when the first load failed and the user then pulled to refresh.
                        if (mAdapter == null) {
                            mAdapter = MultipleRecyclerAdapter.create(CONVERTER.setJsonData(response));
                            RECYCLERVIEW.setAdapter(mAdapter);
                        } else {
                            // Replaces the rows of the existing adapter, so the RecyclerView keeps
                            // the same adapter instance.
                            mAdapter.setNewData(CONVERTER.setJsonData(response).convert());
                        }
                        checkItemCount();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        REFRESH_LAYOUT.setRefreshing(false);
                        TyjSnackBar.showError(msg);
                        setErrorView();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        REFRESH_LAYOUT.setRefreshing(false);
                        TyjSnackBar.showError("网络连接失败");
                        setErrorView();
                    }
                })
                .build()
                .post();
    }

    private void checkItemCount() {
        final int count = mAdapter.getItemCount();
        // An empty list shows the error view. For example, a response that converts to 0 rows
        // shows the no-data message instead of a blank list.
        if (count == 0) {
            setErrorView();
        } else {
            DELEGATE.hiddenErrorView();
        }
    }

    private void setErrorView() {
        // The retry goes through firstPage, not onRefresh, so it builds a new adapter and does not
        // switch on the refresh spinner.
        DELEGATE.showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPage();
            }
        });
    }
}
