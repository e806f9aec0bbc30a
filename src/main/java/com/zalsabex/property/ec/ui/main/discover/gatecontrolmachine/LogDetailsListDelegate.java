/*
 * Fetches the gate log entries for one account on one date and lists them. newInstance stores the
 * account name and date as arguments, onCreate copies them into fields, and the first lazy init
 * posts them to the log query endpoint. A successful response is converted into items and placed
 * as a vlayout sub-adapter inside a single DelegateAdapter. Errors, network failures and empty
 * results show a tap-to-retry error view, and swipe refresh and the retry tap repeat the same
 * request.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.LogDetailsAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.LogDetailsConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.List;

/**
 * <p>描述：日志明细列表</p>
 */
public class LogDetailsListDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ACCOUNT_NAME = "accountName";
    private static final String LOG_DATE = "logDate";
    /**
     * Both stay null when the delegate was created without arguments, and are then handed to
     * params as null.
     */
    private String accountName = null;
    private String logDate = null;
    @BindView(R.id.rv_log_details)
    RecyclerView rvLogDetails;
    @BindView(R.id.srl_log_details)
    SwipeRefreshLayout srlLogDetails;
    private LogDetailsAdapter mLogDetailsAdapter;
    public List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter delegateAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            accountName = args.getString(ACCOUNT_NAME);
            logDate = args.getString(LOG_DATE);
        }
    }

    public static LogDetailsListDelegate newInstance(String accountName, String logDate) {
        final Bundle args = new Bundle();
        args.putString(ACCOUNT_NAME, accountName);
        args.putString(LOG_DATE, logDate);
        final LogDetailsListDelegate delegate = new LogDetailsListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only this first load passes a context to loader; refresh and the retry tap pass null
        // instead.
        http_logQuery(getContext());
    }


    private void http_logQuery(Context context) {
        RestClient
                .builder()
                .loader(context)
                .params("mkjAccount", accountName)
                .params("logDate", logDate)
                .url(Constants.NEWLOGQUERY)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Every callback ends the swipe spinner first, so it stops whether the
                        // request succeeds, returns an error or cannot connect.
                        setRefreshing(false);
                        setDate(response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing(false);
                        TyjSnackBar.showError(msg);
                        setErrorView();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing(false);
                        TyjSnackBar.showError("网络连接失败");
                        setErrorView();
                    }
                })
                .build()
                .post();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_log_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("日志详情").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvLogDetails.setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvLogDetails.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool owned by this list.
        recycledViewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter is attached to the RecyclerView only in setDate, so the list stays
        // empty until the first successful response.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mLogDetailsAdapter = new LogDetailsAdapter(this);
    }

    private void initRefreshLayout() {
        srlLogDetails.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // With scaling on, the spinner grows as it is pulled from 120 to 300 pixels below the top.
        srlLogDetails.setProgressViewOffset(true, 120, 300);
        srlLogDetails.setOnRefreshListener(this);
    }

    private List<MultipleItemEntity> list;

    private void setDate(String response) {
        // The response can arrive after the views were unbound and this field set to null; the
        // result is then dropped.
        if (rvLogDetails == null) {
            return;
        }
        list = new LogDetailsConverter().setJsonData(response).convert();
        // Empties the previous sub-adapter list before init supplies a new one; whatever init
        // returns comes first, and the converted rows, if any, are appended as one more
        // sub-adapter.
        if (!ObjectUtils.isEmpty(mAdapters)) {
            mAdapters.clear();
        }
        mAdapters = mLogDetailsAdapter.init();
        if (!ObjectUtils.isEmpty(list)) {
            mAdapters.add(mLogDetailsAdapter.refresh(list));
        }
        delegateAdapter.setAdapters(mAdapters);
        rvLogDetails.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
        // Zero converted items swap in the retry view; any rows hide it.
        checkItemCount(list.size());
    }


    private void checkItemCount(int size) {
        if (size <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * Null-checked because the network callbacks may run after the refresh layout was unbound.
     */
    public void setRefreshing(Boolean sw) {
        if (srlLogDetails != null) {
            srlLogDetails.setRefreshing(sw);
        }
    }

    @Override
    public void onRefresh() {
        http_logQuery(null);
    }

    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_logQuery(null);
            }
        });
    }
}
