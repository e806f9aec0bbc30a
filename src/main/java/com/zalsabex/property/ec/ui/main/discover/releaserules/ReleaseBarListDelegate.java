/*
 * Shows the release-item list for the company and project stored in preferences, reloadable by
 * pull-to-refresh, by an RxBus SEND_REFRESH event or by tapping the empty view. The title's right
 * button starts a scan, and the scanned text is looked up by UUID to open the first matching
 * item's details. onBindView runs initDate, which sends the first list request, and then
 * configures the refresh layout and the recycler. Each list response goes through setDate, which
 * replaces itemList, sorts it, creates the adapter or swaps its data, and toggles the empty view.
 * friendList separately holds the results of a scan lookup.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.releaserules.adapter.ReleaseBarListAdapter;
import com.zalsabex.property.ec.ui.main.discover.releaserules.clicklistener.ReleaseBarListClickListener;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ByBuildingName;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.GetByUUID;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ReleaseBarListConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class ReleaseBarListDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R2.id.search)
    RelativeLayout search;
    /**
     * Holds the sorted rows shown by the adapter; setDate replaces it with each new converter
     * result.
     */
    private List<ByBuildingName> itemList;
    /**
     * Holds the results of the latest UUID lookup; only its first element is used.
     */
    private List<ByBuildingName> friendList;
    ReleaseBarListAdapter mAdapter = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_release_bar_list;
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The right-hand title text makes the title bar call OnClickTitleRight, which starts the
        // scan flow.
        setTitle("放行条").setTitleRight("扫一扫").setTitleLeft();
        initDate();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initDate() {
        // Both lists start empty here so that the clear() calls in setDate and the scan success
        // handler run on a list rather than on null.
        search.setVisibility(View.GONE);
        itemList = new ArrayList<>();
        friendList = new ArrayList<>();
        // The first load passes a real Context as the loader. The refresh paths pass null instead,
        // because the swipe spinner already shows progress.
        http_release_bar_list(getContext());
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        startScanWithCheck(this);
        // Registers the ON_SCAN callback on every title click, after starting the scanner. The
        // scanner reports its decoded text through this callback.
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
                    @Override
                    public void executeCallback(@Nullable String args) {
                        // The scanner is closed through RxBus before the lookup request is sent,
                        // so the result screen is not stacked on top of the scanner.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                        http_getItemsByUUID(args);
                        TyjLogger.d("@@ON_SCAN", args);
                    }
                });
    }

    //扫码后尝试获取放行条信息
    private void http_getItemsByUUID(String result) {
        GetByUUID mGetByUUID= new GetByUUID();
        // A parse exception leaves a null result here; a null result or missing params is caught
        // by the check below.
        try {
            // The scanned text must be JSON that maps onto GetByUUID with a params object carrying
            // the UUID. Any other text ends in the not-found message.
            mGetByUUID = JSON.parseObject(result, GetByUUID.class);
        }catch (Exception e){
            mGetByUUID = null;
        }
        if (ObjectUtils.isEmpty(mGetByUUID) || mGetByUUID.getParams() == null){
            TyjSnackBar.showError("没有找到放行条");
            return;
        }else{
            // Posts the scanned UUID together with the stored company and project ids, and shows a
            // loader while the request runs.
            RestClient.builder()
                    .loader(getContext())
                    .params("uuid", mGetByUUID.getParams().getUUID())
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .url(Constants.GETITEMSBYUUID)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            friendList.clear();
                            // The converter's list replaces the field. Only the first match is
                            // opened, in SINGLETASK launch mode; an empty list shows the same "not
                            // found" message as a server error.
                            friendList = new ReleaseBarListConverter().convert(response);
                            if(friendList.size()>0){
                                getSupportDelegate().start(ReleaseBarDetailsDelegate.newInstance(friendList.get(0)),ISupportFragment.SINGLETASK);

                            }else {
                                TyjSnackBar.showError("没有找到放行条");
                                return;
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            // A server error shows the same not-found message as an empty result,
                            // so the user sees one outcome for both cases.
                            TyjSnackBar.showError("没有找到放行条");
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                        }
                    })
                    .build().
                    post();

        }
    }

    /**
     * Any RxBus sender of SEND_REFRESH triggers a silent reload (null loader context) of the list.
     */
    @Subscribe(code = TyjRxBusKey.SEND_REFRESH)
    public void dao_mk_listByProject() {
        http_release_bar_list(null);
    }

    /**
     * Each outcome stops the swipe spinner. Error and failure also call checkItemCount(0), so the
     * empty view appears even though itemList and the adapter keep their previous rows.
     */
    private void http_release_bar_list(Context context) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.GETITEMSBYBUILDINGNAME)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(response);
                        setRefreshing(false);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        checkItemCount(0);
                        setRefreshing(false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing(false);
                        checkItemCount(0);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build().
                post();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The true argument makes the spinner scale. It starts at offset 120 and settles at 300
        // from the top.
        mRefreshLayout.setProgressViewOffset(true,120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // A null item animator turns off the change animations when setNewData swaps the rows.
        mRecyclerView.setItemAnimator(null);
        if (mRecyclerView != null) {
            // Draws dividers of size 3 in the app background colour between rows.
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3)
            );
        }
        // The click listener receives this delegate so that tapping a row can start a screen from
        // it.
        mRecyclerView.addOnItemTouchListener(new ReleaseBarListClickListener(this));

    }

    /**
     * Collections.sort uses ByBuildingName's natural ordering, so that type must implement
     * Comparable. The adapter is created on the first response and reused afterwards through
     * setNewData.
     */
    private void setDate(String response) {

        itemList.clear();
        itemList = new ReleaseBarListConverter().convert(response);
        Collections.sort(itemList);
        if (mAdapter == null) {
            //设置适配器
            mAdapter = new ReleaseBarListAdapter(itemList);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            mAdapter.setNewData(itemList);
        }
        mAdapter.notifyItemChanged(0,itemList.size());
        // The item count decides between the empty view and the list. For example, a response that
        // converts to 0 rows shows the tap-to-reload message.
        checkItemCount(mAdapter.getItemCount());

    }

    private void checkItemCount(int count) {
        if (count <= 0) {
            showErrorView("没有放行条，点击刷新",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reloading from the empty view passes a real Context, so a loader is
                            // shown because no swipe spinner is active.
                            http_release_bar_list(getContext());
                        }
                    }).showErrorViewImage(0);
        } else {
            hiddenErrorView();
        }
    }

    public void setRefreshing(Boolean Refreshing) {
        // The call is skipped when the binding field is null, so a late network callback does
        // nothing in that case.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    @OnClick(R2.id.search)
    public void onViewClicked() {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reload uses a null loader context; the spinner is stopped by the
        // request's callbacks.
        http_release_bar_list(null);
    }
}
