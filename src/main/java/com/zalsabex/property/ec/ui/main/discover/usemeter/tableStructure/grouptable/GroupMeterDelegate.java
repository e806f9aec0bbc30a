/*
 * Shows a refreshable list of group meters fetched from the server for the stored company and
 * project, lets the user pick one, and returns it to another screen over RxBus. Lazy init,
 * pull-to-refresh and the error view's retry all post the same request. A successful response is
 * converted into list items that either create the adapter or replace its data, and an empty
 * result shows the error view. Row taps arrive through a touch listener that hands back the chosen
 * entity, which is kept in mSelectItem before every row is redrawn. Submit needs a selection,
 * sends its code and name with result code 4, and then closes the screen.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.grouptable;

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
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.adapter.GroupMeterAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.clickListener.GroupMeterFragmentOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.converter.GroupMeterConverter;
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
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;

/**
 * @describe 组表选择
 */

public class GroupMeterDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * The single current choice. It is null until a row is tapped, and it is reset to null
     * whenever new non-empty data arrives, so a choice from the old list cannot be submitted.
     */
    MultipleItemEntity mSelectItem = null;
    /**
     * Stays null until the first non-empty response, so initRecyclerView attaches a null adapter
     * and setDate later creates and attaches the real one.
     */
    public GroupMeterAdapter mAdapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tv_searchCriteria)
    TextView tvSearchCriteria;
    @BindView(R.id.relative_search)
    RelativeLayout search;

    /**
     * After each load, mDates and friendList refer to the same converted list.
     */
    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity> friendList =new ArrayList<>();
    /**
     * Reused for every send: cleared, then filled with a tag, the result code and the Bundle at
     * indices 0, 1 and 2.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_group_meter_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        search.setVisibility(View.GONE);
        setTitle("组表选择").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }


    @Override
    public void onBackPressListener() {

    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // 设置加载颜色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // true lets the spinner scale in as it appears; it starts 120 px from the top and settles
        // at 300 px.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);

        mRefreshLayout.setOnRefreshListener(this);
    }
    //初始化recyclerview
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, the full-range redraw after each selection change repaints rows
        // at once, without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // The callback is how the touch listener hands back the tapped entity. Storing it and then
        // redrawing every row lets each row be bound again against the new choice.
        mRecyclerView.addOnItemTouchListener(new GroupMeterFragmentOnClickListener(this, new InotifyItemChanged() {
            @Override
            public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                mSelectItem = SelectItem;
                notifyItemRangeChanged();
            }
        }));
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits until the fragment is first shown, not until its view is created.
        http_meter_getBuildingIdProperty(getContext());
    }

    //http请求获取组表数据
    private void http_meter_getBuildingIdProperty(Context context) {
        // Both ids are read from stored preferences on each call, so a changed company or project
        // takes effect on the next load.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.METER_GETGROUPMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // setDate stops the spinner through checkItemCount, so only the error and
                        // failure paths have to stop it themselves.
                        setDate(response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        setRefreshing(false);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setRefreshing(false);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }
    @Override
    public void onRefresh() {
        http_meter_getBuildingIdProperty(null);
    }

    /**
     * 加载数据
     */
    private void setDate(String response) {
        // Returns early when the response arrives after the bound views have been cleared; in that
        // case the spinner state is left as it is.
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }
        friendList= new GroupMeterConverter().setJsonData(response).convert();
        mDates=friendList;
        // An empty result leaves the adapter's previous rows and mSelectItem untouched; only the
        // error view shows that nothing came back.
        if (!ObjectUtils.isEmpty(mDates)) {
            if (mAdapter == null) {
                mAdapter = new GroupMeterAdapter(mDates);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mDates);
            }
            mSelectItem = null;
        }

        checkItemCount(mDates.size());
    }

    /**
     * A count of 0 or less shows the error view with a retry, and anything above hides it. The
     * spinner stops in both cases.
     */
    private void checkItemCount(int count) {
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Without a selection, submit only shows an error and the screen stays open.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");
        } else {
            Bundle bundleCode = new Bundle();
            // The receiver gets the code and name as strings under the keys code and name.
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());
            // The result is sent before the screen closes.
            sendFragment(4,bundleCode);
            goBack();
        }
    }

    //通过RxBus回传选中的组表
    private void sendFragment(int code, Bundle data) {
        // The list's layout is tag, code, data; a subscriber on ITEM_RESULT_FRAGMENT must read the
        // entries in this index order.
        sendMap.clear();
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }


    /**
     * 设置刷新状态
     */
    public void setRefreshing(Boolean Refreshing) {
        // The null check covers callbacks that arrive after the views are unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    private void setErrorView() {
        // Tapping the error view reruns the same request with the current context.
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_meter_getBuildingIdProperty(getContext());
            }
        }).showErrorViewImage(0);
    }

    public void notifyItemRangeChanged() {
        // Rebinds every row from 0 to getItemCount. It is reached from the selection callback, and
        // a tapped row means mAdapter has already been created.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
