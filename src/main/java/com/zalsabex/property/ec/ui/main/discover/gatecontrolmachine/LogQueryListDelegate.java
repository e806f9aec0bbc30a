/*
 * Shows log statistics for one account and one year-month, loaded from the server and drawn
 * through a virtual-layout DelegateAdapter. The account name comes from the arguments set by
 * newInstance. The month starts as the current one and changes through a picker on the label. A
 * month change, pull-to-refresh, load-more or the lazy first display each call http_LogQuery,
 * whose success callback hands the JSON to setDate to rebuild or extend the adapter list; every
 * outcome ends the refresh animation through setRefreshing.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.LogQueryAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateManagementConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class LogQueryListDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_log_query)
    RecyclerView rvLogQuery;
    @BindView(R.id.srl_log_query)
    SmartRefreshLayout srlLogQuery;
    @BindView(R.id.select_data)
    AppCompatTextView selectData;
    private static final String ACCOUNT_NAME = "accountName";
    private String accountName = null;
    private DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> mAdapters;

    private List<MultipleItemEntity> list;
    private LogQueryAdapter mLogQueryDelegate;
    /**
     * Page index passed to setDate; 1 selects the rebuild branch, any other value the append
     * branch.
     */
    private int PageNo = 1;
    /**
     * Load-more threshold: in the append branch, a response with at least this many entries keeps
     * load-more enabled.
     */
    private int PageSize = 31;
    /**
     * Sent as the date parameter, formatted as a four-digit year and a two-digit month; it is set
     * to the current month when the fragment is constructed.
     */
    private String mDate = TimeUtil.dateToString(new Date(), "yyyy-MM");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            accountName = bundle.getString(ACCOUNT_NAME);
        }
    }

    public static LogQueryListDelegate newInstance(String accountName) {
        Bundle args = new Bundle();
        args.putString(ACCOUNT_NAME, accountName);
        LogQueryListDelegate fragment = new LogQueryListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_log_query;
    }

    /**
     * setDate uses srlLogQuery, rvLogQuery, delegateAdapter and mLogQueryDelegate, so these setup
     * steps must have run before any request's success callback arrives.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("日志查询").setTitleLeft();
        initDate();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {
        selectData.setText(mDate);
    }

    private void initRefreshLayout() {
        srlLogQuery.setOnRefreshListener(this);
    }

    /**
     * Opens a year-month picker; the chosen date is reformatted into mDate, shown on the label and
     * requested at once, so the list follows the label's month.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.select_data)
    public void onViewClicked() {
        OptionsPickerViewUtil.getInstance().shoeYearMonthThreeDialog(getActivity(), new OptionsPickerViewUtil.DateListener() {
            @Override
            public void DateReturn(Date date) {
                mDate = TimeUtil.dateToString(date, "yyyy-MM");
                selectData.setText(mDate);
                http_LogQuery(getContext());
            }
        });
    }

    /**
     * Builds the layout manager, a recycled-view pool keeping up to 10 views of view type 0, the
     * DelegateAdapter and the LogQueryAdapter for this account; the DelegateAdapter is attached to
     * the RecyclerView later, in setDate's first-page branch.
     */
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvLogQuery.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvLogQuery.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mLogQueryDelegate = new LogQueryAdapter(this,accountName);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        http_LogQuery(getContext());
    }

    /**
     * Posts mkjAccount and the current mDate with a loader on the given context; success, error
     * and failure all finish the refresh animation first, and only success passes the response and
     * the current PageNo to setDate.
     */
    private void http_LogQuery(Context context) {
        RestClient.builder().loader(context)
                .params("mkjAccount", accountName)
                .params("date", mDate)
                .url(Constants.NEWMKLOGSTATISTICS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setRefreshing();
                        setDate(PageNo,response);
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                setRefreshing();
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                setRefreshing();
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();
    }

    /**
     * The PageNo parameter shadows the field. Page 1 discards the previous adapter list, takes a
     * fresh one from mLogQueryDelegate.init(), appends one adapter for the converted entries if
     * there are any, then attaches and redraws. Other pages append an adapter, enable load-more
     * only for a full page (31 entries keeps it on, 20 turns it off) and end the load-more
     * animation.
     */
    private void setDate(int PageNo, String response) {
        list = new GateManagementConverter().setJsonData(response).convert();
        switch (PageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters)) {
                    mAdapters.clear();
                }
                mAdapters = mLogQueryDelegate.init();
                if (!ObjectUtils.isEmpty(list))
                    mAdapters.add(mLogQueryDelegate.refresh(list));
                delegateAdapter.setAdapters(mAdapters);
                rvLogQuery.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();
                checkItemCount(list.size());
                break;

            default:
                if (!ObjectUtils.isEmpty(list)) {
                    delegateAdapter.addAdapter(mLogQueryDelegate.refresh(list));
                }
                if (list.size() >= PageSize) {
                    srlLogQuery.setEnableLoadMore(true);
                } else {
                    srlLogQuery.setEnableLoadMore(false);
                }
                if (srlLogQuery != null)
                    srlLogQuery.finishLoadMore();
                break;
        }
    }


    /**
     * The null check covers callbacks that arrive after unbind has cleared the view fields.
     */
    @SuppressWarnings("all")
    public void setRefreshing() {
        if (srlLogQuery != null) {
            srlLogQuery.finishRefresh();
        }
    }

    private void checkItemCount(int count) {

    }

    /**
     * Shows a clickable empty-state message; a click restarts from page 1 and repeats the request.
     */
    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                http_LogQuery(getContext());
            }
        });
    }

    /**
     * Load-more and refresh both send the same request for the current month; which branch setDate
     * takes depends only on PageNo.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        http_LogQuery(getContext());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        http_LogQuery(getContext());
    }
}
