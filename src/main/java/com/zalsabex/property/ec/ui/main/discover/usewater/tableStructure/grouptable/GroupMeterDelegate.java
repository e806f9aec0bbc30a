/*
 * Shows a pull-to-refresh list of group meters for the stored company and project, lets the user
 * pick one, and sends its code and name back to another screen over RxBus. Lazy init starts a POST
 * request; on success the response is converted into list entities, and an adapter is created or
 * refilled with them. checkItemCount then stops the spinner and shows an error view when the list
 * is empty. The row touch listener saves the tapped item in mSelectItem and redraws every row, and
 * the submit button sends that saved item and closes the screen.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.grouptable;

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

public class GroupMeterDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Stays null until the first non-empty response arrives, so the RecyclerView starts out with
     * no adapter.
     */
    public GroupMeterAdapter mAdapter;
    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity> friendList = new ArrayList<>();
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * One list reused for every RxBus send; it is cleared and refilled each time.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    @BindView(R.id.tv_searchCriteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;


    @Override
    public Object setLayout() {
        return R.layout.delegate_group_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The search bar from the shared layout is hidden on this screen.
        search.setVisibility(View.GONE);
        setTitle("组表选择").setTitleLeft();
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
        // The spinner scales in as it appears and travels from 120 to 300 pixels down from the
        // top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, redrawing all rows on each selection does not make them flash.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // The callback gives the tapped item, which is saved as the selection; every row is then
        // redrawn so the old and new selection highlights both update.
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
        // The first load passes a real Context, so the request shows its loader.
        http_meter_getBuildingIdProperty(getContext());
    }


    /**
     * Sends the company id and project code saved in preferences. Both error paths stop the
     * spinner, because success stops it only through setDate.
     */
    private void http_meter_getBuildingIdProperty(Context context) {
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
        // Pull-to-refresh passes a null Context, while lazy init and the error view pass
        // getContext().
        http_meter_getBuildingIdProperty(null);
    }

    private void setDate(String response) {
        // If the views have already been released when the response arrives, the result is
        // dropped.
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }
        friendList = new GroupMeterConverter().setJsonData(response).convert();
        // mDates and friendList end up pointing to the same converted list.
        mDates = friendList;
        if (!ObjectUtils.isEmpty(mDates)) {
            if (mAdapter == null) {
                mAdapter = new GroupMeterAdapter(mDates);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mDates);
            }
            // A new non-empty list clears the old selection, because the saved entity may no
            // longer be among the rows.
            mSelectItem = null;
        }
        // Example: 0 rows gives the error view, and the adapter keeps whatever it showed before; 3
        // rows hides the error view.
        checkItemCount(mDates.size());
    }

    /**
     * 页面数据变动的时候调用此方法检测一下
     * 1.检测刷新状态，停止刷新
     *
     * @param itemCount 需要检测的 Item Count
     */
    private void checkItemCount(int itemCount) {
        setRefreshing(false);
        if (itemCount <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }
    /**
     * Set only by the row touch listener and cleared in setDate. Submitting needs it to be
     * non-null.
     */
    MultipleItemEntity mSelectItem = null;
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (mSelectItem==null){
            TyjSnackBar.showError("请选中至少一条父表");
        }else {
            Bundle bundleCode = new Bundle();
            // Passes the selected entity's CODE and NAME fields as strings under the keys "code"
            // and "name".
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());
            // The result is published before goBack, so the listening screen has it by the time
            // this screen is popped.
            sendFragment(4, bundleCode);
            goBack();
        }
    }


    private void sendFragment(int code, Bundle data) {
        sendMap.clear();
        // The receiver reads by position: index 0 is the tag "item1", index 1 is the request code
        // (4 here), and index 2 is the Bundle.
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    /**
     * 对外提供的方法，用于控制刷新状态
     *
     * @param refreshing 开启刷新为 true，否则 false
     */
    public void setRefreshing(Boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * 设置错误视图，点击后重新请求
     */
    private void setErrorView() {
        // Tapping the error view runs the same request again, this time with a Context so the
        // loader shows.
        showErrorView("当前暂无轨迹信息，请点击刷新", (v) -> http_meter_getBuildingIdProperty(getContext())).showErrorViewImage(0);

    }

    /**
     * 对外提供一个 notifyItemRangeChanged() 方法。
     */
    public void notifyItemRangeChanged() {
        // Redraws every row from 0 to getItemCount(), using the adapter that setDate created.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
