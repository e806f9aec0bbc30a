/*
 * Lists the project's major customers in a letter-indexed RecyclerView with floating section
 * headers, pull-to-refresh and a search entry. onBindView ties the adapter, the
 * SuspensionDecoration and the IndexBar to the same list, and onLazyInitView fetches the data.
 * setDate replaces the list and hands the new one to the adapter, index bar and decoration. Every
 * outcome (success, error or failure) ends in checkItemCount, which shows an empty view with a
 * retry while the adapter has no items. Tapping the search bar opens SearchDelegate in
 * major-customer mode.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.adapter.MajorCustomerAdapter;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter.MyMajorCustomerConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.suspensionIndexBar.HeaderRecyclerAndFooterWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

//我的重要客户
public class MyMajorCustomerDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R2.id.rv)
    RecyclerView mRv;
    @BindView(R2.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R2.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_search_criteria)
    TextView tvSearchCriteria;

    /**
     * mDates is the list shared by the adapter, decoration and index bar. Because setDate replaces
     * the reference, each of them must be given the new list explicitly.
     */
    private List<MajorCustomer> mDates = new ArrayList<>();
    private List<MajorCustomer> friendList = new ArrayList<>();
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    private MajorCustomerAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * One converter is reused for every response.
     */
    MyMajorCustomerConverter converter = new MyMajorCustomerConverter();

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_major_customer;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
        initRefreshLayout();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {
        // Hint shown in the search bar telling what can be searched.
        tvSearchCriteria.setText("姓名/电话");
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        // The manager is kept in a field so the same instance can be handed to the index bar
        // below.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new MajorCustomerAdapter(this,mDates);

        mRv.setAdapter(mAdapter);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDates));
        // Added after the suspension decoration, so it is drawn after it.
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the page becomes visible, passing the context so a loader is shown.
        http_MajorCustomers(getContext());

    }

    /**
     * Posts the stored company and project ids. The context is handed on to setDate, where null
     * chooses the guarded branch.
     */
    private void http_MajorCustomers(Context context) {
        RestClient.builder()
                .loader(context)
                .params("companyID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.GET_MAJOR_CUSTOMERS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(response,context);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        checkItemCount();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        checkItemCount();
                    }
                })
                .build()
                .post();
    }


    private void setDate(String response, Context context) {
        if (mDates != null) {
            mDates.clear();
        }
        mDates = new ArrayList<>();

        // Whatever list the converter returns becomes the new data.
        mDates = converter.convert(response);
        // With a context, the adapter, index bar and decoration all receive the new list. Without
        // one, each of them gets it only if it has been set up.
        if (context != null) {
            mAdapter.setDates(mDates);
            mAdapter.notifyDataSetChanged();
            mIndexBar.setmSourceDatas(mDates).invalidate();
            mDecoration.setmDatas(mDates);

        } else {
            if (mIndexBar != null) {
                mIndexBar.setmSourceDatas(mDates).invalidate();
            }
            if (mAdapter != null) {
                mAdapter.setDates(mDates);
                mAdapter.notifyDataSetChanged();
                mDecoration.setmDatas(mDates);
            }
        }

        // Stops the spinner and decides between the list and the empty view.
        checkItemCount();

    }

    private void checkItemCount() {
        setRefreshing(false);
        // The count comes from the adapter, not from mDates. After an error or failure the adapter
        // still holds its earlier rows, so the empty view appears only if it had none.
        int count = mAdapter.getItemCount();
        if (count == 0) {
            // The retry passes the context, so unlike pull-to-refresh it shows a loader.
            showErrorView("没有员工 点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    http_MajorCustomers(getContext());
                }
            });
        } else {
            hiddenErrorView();
        }
    }


    @Override
    public void onRefresh() {
        // Passes null so no loader is shown, since the swipe spinner already shows progress.
        // setDate then takes the branch that checks each view before using it.
        http_MajorCustomers(null);
    }

    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }


    @OnClick(R2.id.ll_search_contacts)
    public void onViewClicked(View view) {
        // Starts SearchDelegate in major-customer mode through the parent delegate rather than
        // from this page.
        getParentDelegate().getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_MY_MAJOR_CUSTOMER));
    }
}
