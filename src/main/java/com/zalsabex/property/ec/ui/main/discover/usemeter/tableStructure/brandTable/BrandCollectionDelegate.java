/*
 * Brand selection screen. onLazyInitView posts a request carrying the company and project ids read
 * from preferences. On success, setDate converts the response and either creates the adapter or
 * refills it. Row clicks go through BrandCollectionOnClickListener, which hands the checked
 * entity, or null, to a callback that stores it in mSelectItem and redraws every row. The submit
 * button copies the selected entity's fields into a Bundle, sends it over RxBus and goes back.
 * Pull-to-refresh repeats the request.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable;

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

public class BrandCollectionDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.search)
    RelativeLayout search;

    /**
     * Stays null until the first non-empty response arrives, so it is null when initRecyclerView
     * attaches it.
     */
    public BrandCollectionAdapter mAdapter = null;
    /**
     * Holds the single checked entity, or null when none is checked. It is read by the submit
     * handler.
     */
    MultipleItemEntity  mSelectItem=null;
    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity>  friendList = new ArrayList<>();
    private  ArrayList<Object> sendMap = new ArrayList<Object>();

    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @Override
    public Object setLayout() {
        return R.layout.delegate_brand_collection_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        search.setVisibility(View.GONE);
        setTitle("品牌选择").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {
    }

    /**
     * 刷新UI
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(null);
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        //对RecyclerView添加Item的点击事件
        mRecyclerView.addOnItemTouchListener(new BrandCollectionOnClickListener(this, new InotifyItemChanged() {
            @Override
            public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                // The listener passes null when the clicked row ends up unchecked, so mSelectItem
                // always matches the flags. The full redraw then updates the checkboxes of rows
                // the listener cleared.
                mSelectItem=SelectItem;
                notifyItemRangeChanged();
            }
        }));
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        http_meter_getBrandCollection(getContext());
    }

    /**
     * 品牌集合
     */
    private void http_meter_getBrandCollection(Context context) {

        // This is a POST. Both the error and failure callbacks stop the refresh spinner
        // themselves, while the success path stops it through checkItemCount.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WMETER_GETBRANDCOLLECTION)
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

    private void setDate(String response) {
        // The response can arrive after the views are unbound. In that case it is dropped.
        if (mRecyclerView == null || mRefreshLayout == null) return;

        friendList = new BrandCollectionConverter().setJsonData(response).convert();//转化后的数据
        mDates = friendList;

        // When the list is empty, the adapter is neither created nor updated, so any earlier rows
        // stay on screen.
        if (!ObjectUtils.isEmpty(mDates)) {//设置Type
            if (mAdapter == null) {
                mAdapter = new BrandCollectionAdapter(mDates);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mDates);
            }
            // New entities all start unchecked, so any earlier selection is cleared to keep submit
            // from sending a row that no longer shows as checked.
            mSelectItem = null;
        }
        // Runs even for an empty list, so the spinner always stops after a successful response.
        checkItemCount(mDates.size());
    }

    @Override
    public void onRefresh() {
        http_meter_getBrandCollection(null);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Null means no row is checked, either because none was clicked or because the last click
        // unchecked the row.
        if (mSelectItem==null){
            TyjSnackBar.showError("请选中至少一个品牌");
        }else {
            final Bundle bundleCode = new Bundle();
            bundleCode.putString("magnification", mSelectItem.getField(MultipleFields.MAGNIFICATION).toString());//倍率
            bundleCode.putString("tableBrand", mSelectItem.getField(MultipleFields.TITLE).toString());//品牌
            bundleCode.putString("specificationType", mSelectItem.getField(MultipleFields.NAME).toString());//规格
            bundleCode.putString("minimum", mSelectItem.getField(MultipleFields.MIN_IMUM).toString());//最小值
            bundleCode.putString("maximum", mSelectItem.getField(MultipleFields.MAX_IMUM).toString());//最大值
            // The Bundle travels with code 5 at index 1 of the RxBus message. Then the screen
            // closes.
            sendFragment(5,bundleCode);
            goBack();//返回
        }
    }
    /**
     * 传值给Fragment
     */
    private void sendFragment(int code, Bundle data){
        // The same list instance is reused on every send. Clearing it first makes indices 0–2 hold
        // exactly the tag, the code and the Bundle.
        sendMap.clear();
        sendMap.add(0,"item1");//0表示选中的默认tabStructureItem
        sendMap.add(1,code);//1是显示fragment的序号
        sendMap.add(2,data);//2是bundle传值
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT,sendMap);
    }

    /**
     * 检查总数
     *
     * @param count
     */
    private void checkItemCount(int count) {
        // The error view is hidden only when rows exist. A zero count leaves it as it was.
        setRefreshing(false);
        if (count > 0) {
            hiddenErrorView();
        }
    }

    /**
     * 错误时
     */
    private void setErrorView() {
        // Tapping the error view fetches the list again with the screen's context.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_meter_getBrandCollection(getContext());
            }
        });
    }

    /**
     * 是否结束刷新
     *
     * @param Refreshing
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(Refreshing);
    }

    /**
     * item 刷新
     */
    public void notifyItemRangeChanged() {
        // Redraws every row so each checkbox follows the IS_CHECK flags the listener just rewrote.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
