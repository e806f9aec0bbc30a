/*
 * Lists the project's group meters with pull-to-refresh so that one can be chosen as the parent.
 * Lazy init posts the company and project ids from preferences to WMETER_GETGROUPMETER. setDate
 * then converts the reply, creates or refills the adapter, and shows either the list or the error
 * view. Taps go through GroupMeterFragmentOnClickListener, whose callback records mSelectItem and
 * redraws the rows. The submit button posts the chosen code and name over RxBus and closes the
 * page.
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
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.adapter.GroupMeterAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.clickListener.GroupMeterFragmentOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.converter.GroupMeterConverter;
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
 * desc   : 组表选择处理类
 */
public class GroupMeterFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.vf_smart_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_rv_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_searchCriteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;

    /**
     * Stays null until the first non-empty response creates it in setDate.
     */
    public GroupMeterAdapter mAdapter;
    /**
     * The row chosen through the click callback, or null when none is chosen. Submit refuses to go
     * on while it is null.
     */
    MultipleItemEntity mSelectItem = null;
    /**
     * After each response, mDates and friendList refer to the same converted list.
     */
    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity> friendList = new ArrayList<>();
    /**
     * A payload reused for every RxBus post and cleared before each send.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_group_meter_tab;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // This tab has no search bar.
        search.setVisibility(View.GONE);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() { }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Scales the spinner in, starting it 120 px from the top and pulling it to 300 px.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Without an item animator, the full-range change notified after each tap redraws rows in
        // place instead of cross-fading them.
        mRecyclerView.setItemAnimator(null);
        // mAdapter is still null at this point. setDate attaches the adapter once data arrives.
        mRecyclerView.setAdapter(mAdapter);
        // The callback runs after the listener has rewritten every row's IS_CHECK, so it only
        // needs to store the chosen row and redraw.
        mRecyclerView.addOnItemTouchListener(new GroupMeterFragmentOnClickListener(this,
                new InotifyItemChanged() {
                    @Override
                    public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                        mSelectItem = SelectItem;
                        notifyItemRangeChanged();
                    }
                }));
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),
                R.color.app_background), 5));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        http_meter_getBuildingIdProperty(getContext());
    }

    /**
     * 获取表信息列表
     */
    private void http_meter_getBuildingIdProperty(Context context) {
        // Both ids are read from stored preferences, so they must be saved before this page opens.
        // A success goes to setDate; an error or a failure stops the spinner and shows a snackbar.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WMETER_GETGROUPMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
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
        // Sends the same request as the first load, with a null context for the loader.
        http_meter_getBuildingIdProperty(null);
    }

    private void setDate(String response) {
        // The reply can arrive after the views are unbound. If either view is null, nothing is
        // updated.
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }

        friendList = new GroupMeterConverter()
                .setJsonData(response)
                .convert();

        mDates = friendList;

        // Only a non-empty list reaches the adapter and clears the previous selection, so an old
        // row cannot be submitted against new data.
        if (!ObjectUtils.isEmpty(mDates)) {
            if (mAdapter == null) {
                mAdapter = new GroupMeterAdapter(mDates);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mDates);
            }
            mSelectItem = null;
        }
        // Example: a reply that converts to 0 rows calls setErrorView, and one with 4 rows hides
        // it. Both cases stop the refresh spinner.
        checkItemCount(mDates.size());
    }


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
        // Relies on the stored entity from the click callback rather than scanning the adapter's
        // rows.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");
        } else {
            Bundle bundleCode = new Bundle();
            // The result carries the selected group's CODE and NAME as strings under the keys
            // "code" and "name".
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());
            // The result is posted before goBack closes this page.
            sendFragment(3, bundleCode);
            goBack();
        }
    }

    private void sendFragment(int code, Bundle data) {
        sendMap.clear();
        // Receivers read the list by position: index 0 holds the tag "item1", index 1 the code and
        // index 2 the bundle.
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    /**
     * 是否在刷新
     */
    public void setRefreshing(Boolean Refreshing) {
        // Null-checked because network callbacks can run after the layout has been unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    private void setErrorView() {
        // Clicking the error view retries the same request with this fragment's context.
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_meter_getBuildingIdProperty(getContext());
            }
        }).showErrorViewImage(0);
    }

    public void notifyItemRangeChanged() {
        // Redraws every row so each checkbox shows the IS_CHECK values the click listener just
        // rewrote. It needs mAdapter, which exists only after data has loaded.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
