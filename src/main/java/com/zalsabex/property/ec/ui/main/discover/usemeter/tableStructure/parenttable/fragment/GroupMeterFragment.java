/*
 * Lists the group meters for the stored company and project and lets the user pick one as the
 * parent meter. The first load starts in onLazyInitView, and pull-to-refresh and the empty view's
 * retry repeat the same POST. setDate turns a success response into rows, creating the adapter on
 * the first non-empty result and replacing its data after that. Row clicks go through
 * GroupMeterFragmentOnClickListener, whose callback stores the checked row. Submit posts that
 * row's code and name on the RxBus, then calls goBack.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.fragment;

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
import com.zalsabex.property.ec.R2;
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

public class GroupMeterFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    public GroupMeterAdapter mAdapter;

    @BindView(R2.id.st_goodsList_enity_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.searchInput)
    TextView tvSearchCriteria;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Holds the row that is now checked, or null when none is; the click callback sets it and a
     * non-empty load resets it.
     */
    MultipleItemEntity mSelectItem = null;

    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity> friendList = new ArrayList<>();
    private ArrayList<Object> sendMap = new ArrayList<>();
    @BindView(R2.id.search)
    RelativeLayout search;

    @Override
    public Object setLayout() {
        return R.layout.delegate_group_meter_tab_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        search.setVisibility(View.GONE);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner scales in and travels from 120 to 300 pixels from the top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }


    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, redrawing every row after each click updates the checkboxes
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        // mAdapter is still null here; setDate attaches a real adapter once the first non-empty
        // list arrives.
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new GroupMeterFragmentOnClickListener(this,new InotifyItemChanged( ) {
            @Override
            public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                // Receives the clicked row when it became checked and null when it was unchecked,
                // then redraws every row because other rows may have been cleared as well.
                mSelectItem = SelectItem;
                notifyItemRangeChanged();
            }
        }));
        mRecyclerView.addItemDecoration(BaseDecoration.create(
                ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }




    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        http_meter_getBuildingIdProperty(getContext());
    }

    private void http_meter_getBuildingIdProperty(Context context) {

        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WMETER_GETGROUPMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only success fills the list; error and failure stop the spinner and show
                        // a message, leaving the current rows in place.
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

    private void setDate(String response) {
        // The bound views may already be null when a late response arrives, and in that case the
        // response is dropped.
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }

        friendList = new GroupMeterConverter().setJsonData(response).convert();

        mDates = friendList;
        // An empty result leaves the adapter and the selection untouched, but checkItemCount(0)
        // still shows the empty view. A non-empty result clears mSelectItem, so after a refresh,
        // submit reports no selection until a row is clicked again.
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

    //检查列表有没有item
    private void checkItemCount(int count) {
        // Stops the spinner in both branches; zero rows shows the retryable empty view, and any
        // other count hides it.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // With nothing checked the user gets an error; with a row checked, its CODE and NAME,
        // which must be non-null, go into the bundle under the keys code and name.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");
        } else {
            Bundle bundleCode = new Bundle();
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());
            sendFragment(3, bundleCode);
            this.goBack();
        }
    }

    private void sendFragment(int code, Bundle data) {
        // Clearing first keeps the reused list at exactly three entries, in this order: the tag
        // item1, the code and the bundle; receivers of ITEM_RESULT_FRAGMENT get this same list
        // object.
        sendMap.clear();
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            // The Boolean is unboxed here, so null must not be passed; the null check skips the
            // call once the view is gone.
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    private void setErrorView() {
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_meter_getBuildingIdProperty(getContext());
            }
        }).showErrorViewImage(0);

    }

    public void notifyItemRangeChanged() {
        // Redraws all rows, for example positions 0 to 4 when there are five, so each checkbox
        // follows IS_CHECK. mAdapter is non-null by then, because a click needs a row and rows
        // only exist once setDate has set the adapter.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
