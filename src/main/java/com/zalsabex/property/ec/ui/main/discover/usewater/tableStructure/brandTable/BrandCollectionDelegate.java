/*
 * Shows the brand list for the current company and project and lets the user pick one brand to
 * send back to the previous page. The request fires from onLazyInitView, after onBindView has set
 * up the refresh layout and list. Its response is converted into rows and handed to a lazily
 * created adapter. The click listener reports the checked row or null through InotifyItemChanged,
 * which stores it in mSelectItem and redraws every row. Submitting packs the selected row's five
 * values into a Bundle, posts it on RxBus under ITEM_RESULT_FRAGMENT with result code 5, and
 * leaves the page.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable;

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
 * 品牌选择
 */
public class BrandCollectionDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until the first non-empty response arrives, so the list starts with no adapter;
     * setDate creates the adapter and attaches it.
     */
    public BrandCollectionAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Holds the checked row or null. Only onViewClicked reads it, and it is cleared whenever a new
     * non-empty list replaces the rows.
     */
    MultipleItemEntity mSelectItem = null;
    private ArrayList<MultipleItemEntity> mDates = new ArrayList<>();
    private ArrayList<MultipleItemEntity> friendList = new ArrayList<>();

    /**
     * Reused for every result post and cleared first, so it holds exactly three entries each time
     * it is sent.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    @BindView(R.id.search)
    RelativeLayout search;

    @Override
    public Object setLayout() {
        return R.layout.delegate_brand_collection;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        //隐藏搜索，显示按钮
        search.setVisibility(View.GONE);
        setTitle("品牌选择").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Sets the spinner's start and end offsets to 120 and 300, with scaling on, instead of the
        // default position.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }


    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // No item animator, so the full-range notify after each click redraws rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // The callback receives the checked row or null. The whole list is then redrawn so the
        // previously checked row shows as unchecked.
        mRecyclerView.addOnItemTouchListener(new BrandCollectionOnClickListener(this,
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
        //获取品牌数据
        http_meter_getBrandCollection(getContext());
    }

    /**
     * 根据公司和项目获取品牌数据
     */
    private void http_meter_getBrandCollection(Context context) {
        // Company and project ids come from stored preferences. On success the response goes to
        // setDate; on error or failure the spinner stops and a message is shown.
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
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                setRefreshing(false);
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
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
        // The response can arrive after the view is gone, so nothing is touched unless both bound
        // views still exist.
        if (mRecyclerView != null && mRefreshLayout != null) {
            final BrandCollectionConverter converter = new BrandCollectionConverter();
            friendList = converter.setJsonData(response).convert();
            mDates = friendList;
            if (!ObjectUtils.isEmpty(mDates)) {
                // The first data creates and attaches the adapter, and later loads swap its data.
                // The old selection is dropped because it pointed at replaced rows. With an empty
                // list, the current rows and selection stay in place and only the spinner stops.
                if (mAdapter == null) {
                    mAdapter = new BrandCollectionAdapter(mDates);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setNewData(mDates);
                }
                mSelectItem = null;
            }
            checkItemCount(mDates.size());
        }

    }

    @Override
    public void onRefresh() {
        //获取品牌数据
        http_meter_getBrandCollection(null);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Nothing is sent until a row is checked. Unchecking the only checked row sets mSelectItem
        // back to null.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一个品牌");
            return;
        }
        Bundle bundleCode = new Bundle();
        bundleCode.putString("magnification", mSelectItem.getField(MultipleFields.MAGNIFICATION).toString());//倍率
        bundleCode.putString("tableBrand", mSelectItem.getField(MultipleFields.TITLE).toString());//品牌
        bundleCode.putString("specificationType", mSelectItem.getField(MultipleFields.NAME).toString());//规格型号
        bundleCode.putString("minimum", mSelectItem.getField(MultipleFields.MIN_IMUM).toString());//最小量程
        bundleCode.putString("maximum", mSelectItem.getField(MultipleFields.MAX_IMUM).toString());//最大量程
        //发起回传
        sendFragment(5, bundleCode);
        //返回上一页
        goBack();
    }

    //发起回传
    private void sendFragment(int code, Bundle data) {
        // Position matters: index 0 carries the tag item1, index 1 the result code, and index 2
        // the Bundle.
        sendMap.clear();
        //参数标注
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

    private void checkItemCount(int count) {
        setRefreshing(false);
        // A count of zero only stops the refresh spinner; no error view is shown from here.
        if (count > 0) {
            hiddenErrorView();
        }
    }

    // 空布局 的 显示
    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_meter_getBrandCollection(getContext());
            }
        });
    }

    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /*item改变*/
    public void notifyItemRangeChanged() {
        // Redraws every row so each checkbox is rebound from its entity's IS_CHECK flag. It relies
        // on mAdapter already existing, which is the case once rows have been loaded and clicked.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
