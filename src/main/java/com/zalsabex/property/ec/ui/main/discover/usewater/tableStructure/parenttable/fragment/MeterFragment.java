/*
 * Shows a paged, pull-to-refresh list of parent meters loaded from the server, and lets the user
 * pick one and send its code and name back over RxBus. The first lazy load, a pull-to-refresh and
 * a tap on the error view all request page 1, while load-more raises PageNo first. setDate parses
 * each response with MeterConverter and then either replaces the list, creating the adapter on
 * first use, or appends to it. A failed request rolls PageNo back. Row clicks come back through
 * InotifyItemChanged into mSelectItem, and the submit button reads that selection.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.adapter.MeterFragmentAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.clickListener.MeterFragmentOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.converter.MeterConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: ---- > 父表列表
 */

public class MeterFragment extends TyjDelegate implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.rv_list)      RecyclerView         mRecyclerView;
    @BindView(R2.id.refresh_layout)      SwipeRefreshLayout   mRefreshLayout;
    @BindView(R2.id.btn_submit)      AppCompatButton   btnSubmit;
    @BindView(R2.id.tv_search_criteria)  TextView              tvSearchCriteria;
    @BindView(R2.id.search)              RelativeLayout        search;

    /**
     * Built in setDate from the first non-empty page-1 response and reused after that, so until
     * then the RecyclerView is given whatever this field already holds.
     */
    public MeterFragmentAdapter mAdapter;
    /**
     * Row chosen through the click callback. It is cleared whenever a non-empty page 1 replaces
     * the list, and the submit button needs it to be set.
     */
    MultipleItemEntity mSelectItem = null;
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    /**
     * RxBus payload that sendFragment reuses, clearing it before each send.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();

    /**
     * Current 1-based page. onLoadMoreRequested raises it before the request, and onRequestFailed
     * lowers it again.
     */
    private int PageNo = 1;
    /**
     * Sent as the page size, and also used as the threshold that decides whether more pages may
     * follow.
     */
    private int PageSize = 20;

    @Override
    public Object setLayout() {
        return R.layout.delegate_parent_meter_tab;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initRefreshLayout(); // 初始化刷新布局
        initRecyclerView();//   初始化recyclerView

    }

    @Override
    public void onBackPressListener() {

    }


    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner is offset in pixels, starting at 120 and pulled to 300, with scaling
        // enabled.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, notifyItemRangeChanged redraws rows without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // The callback stores the tapped item, which may be null, and redraws every row so the
        // selection display follows it.
        mRecyclerView.addOnItemTouchListener(new MeterFragmentOnClickListener(this, new InotifyItemChanged() {
            @Override
            public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                if (SelectItem != null) TyjLogger.d("@@" + SelectItem.getField(MultipleFields.CODE).toString());
                mSelectItem = SelectItem;
                notifyItemRangeChanged();
            }
        }));
        // Separates rows with a 5-unit divider in the app background colour.
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A lazy init always starts from page 1, whatever PageNo was before.
        PageNo = 1;
        http_meter_getBuildingIdProperty(getContext(), PageNo);

    }


    /**
     * --- >  查询父表列表
     */
    private void http_meter_getBuildingIdProperty(Context context, final int Page) {

        // Posts the company and project ids from preferences, an empty position, and the page and
        // page size. The lazy and error-view loads pass a context to loader, while refresh and
        // load-more pass null.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("position", "")
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETPARENTMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Page is the captured argument, not the PageNo field, so the response is
                        // handled for the page actually requested.
                        setDate(Page,response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Both server errors and network failures stop the spinner and undo the
                        // page step before the message is shown.
                        onRequestFailed(Page);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        onRequestFailed(Page);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onRefresh() {
        PageNo = 1;
        http_meter_getBuildingIdProperty(null, PageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call, and lowered by onRequestFailed if the call fails.
        PageNo = PageNo + 1;
        http_meter_getBuildingIdProperty(null, PageNo);
    }

    public void setDate(int PageNo, String response) {
        // The response can arrive after the bound views are gone; in that case nothing is touched.
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }
        friendList = new MeterConverter().setJsonData(response).convert();
        switch (PageNo) {
            case 1:
                // Page 1 replaces the whole list, so a refresh drops rows from earlier pages.
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new MeterFragmentAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    // The previous selection may not be in the new list, so it is dropped.
                    mSelectItem = null;
                    // The load-more listener can only be attached once the adapter exists, which
                    // is why it sits inside this branch.
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }
                // An empty first page reaches here with the list size 0, so the spinner stops and
                // the error view is shown.
                checkItemCount(mDates.size());
                break;
            default:
                // Later pages append their rows and signal whether loading can go on.
                if (!ObjectUtils.isEmpty(friendList) && mAdapter != null) {
                    mAdapter.addData(friendList);
                }
                // A full page means more may follow. For example, 20 rows call loadMoreComplete,
                // and 7 rows call loadMoreEnd, which stops further requests.
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null)
                        mAdapter.loadMoreComplete();
                } else {
                    if (mAdapter != null)
                        mAdapter.loadMoreEnd();
                }
                break;
        }
    }

    private void checkItemCount(int count) {
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Only load-more pages are rolled back. For example, if page 3 fails, PageNo goes back to 2 so
     * the next load-more asks for page 3 again.
     */
    private void onRequestFailed(int Page) {
        setRefreshing(false);
        if (Page > 1) {
            PageNo = Page - 1;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    private void setErrorView() {
        // Tapping the error view reloads page 1.
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                http_meter_getBuildingIdProperty(getContext(), PageNo);
            }
        }).showErrorViewImage(0);
    }

    // 刷新全部条目
    public void notifyItemRangeChanged() {
        // Redraws every row, so mAdapter must already exist when this is called.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Submitting with no row selected only shows a message.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");
        } else {
            Bundle bundleCode = new Bundle();
            // Sends the CODE and NAME fields of the selected entity as strings under the keys code
            // and name.
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());
            // Sends target page 3 with the bundle, then leaves this screen.
            sendFragment(3, bundleCode);
            goBack();
        }
    }

    /**
     * 通过 RxBus 发送跳转到指定页面的消息
     * @param value 传递要跳转的页面编码
     * @param data  需要传递的数据
     */
    private void sendFragment(int value, Bundle data) {
        // Payload layout: index 0 holds the tag "item1", index 1 the page code and index 2 the
        // bundle. The list is shared between sends, so it is emptied first.
        sendMap.clear();
        sendMap.add(0, "item1");
        sendMap.add(1, value);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);

    }

}
