/*
 * Shows one customer's track log as a paged list with pull-to-refresh and load-more. newInstance
 * puts the customer id and name into the arguments, onCreate reads them back, onBindView sets up
 * the views, and onLazyInitView requests page 1. Every request goes through http_getLocusLog:
 * success hands the page number and response to setDate, while error and failure go to
 * onLoadFailed. The field PageNo is the current page, shared by refresh, load-more, the retry
 * click and the result handlers. A result for a page after the first is used only while that page
 * still equals PageNo, so an answer that arrives after a refresh is dropped.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.adapter.FootstepDetailsAdapter;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter.FootstepDetailsConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

//足迹详情
public class FootstepDetailsDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    public static final String CUSTOMER_ID = "customerId";
    public static final String CUSTOMER_NAME = "customerName";

    @BindView(R2.id.trackList)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Filled from the arguments in onCreate and left null when there are none. The id is sent as
     * the "id" request parameter, and the name builds the title.
     */
    private String customerId = null;
    private String customerName = null;

    /**
     * Created on the first non-empty page-1 result. Until then it stays null and no load-more
     * listener is attached.
     */
    FootstepDetailsAdapter mAdapter = null;

    /**
     * mDates is the page-1 list given to the adapter, and friendList holds the most recently
     * converted page.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    private Handler handler = new Handler();


    /**
     * PageNo is 1-based. It rises in onLoadMoreRequested, is reset to 1 by refresh, the first load
     * and the retry click, and is stepped back by onLoadFailed. PageSize is sent as pageSize, and
     * a page shorter than it ends load-more.
     */
    private int PageNo = 1;        //当前页面号
    private int PageSize = 10;       //每页的总条数


    /**
     * Creating the fragment through this factory is what lets onCreate find the customer id and
     * name in its arguments.
     */
    public static FootstepDetailsDelegate newInstance(String mCustomerId, String mCustomerName) {
        Bundle args = new Bundle();

        args.putString(CUSTOMER_ID, mCustomerId);
        args.putString(CUSTOMER_NAME,mCustomerName);

        FootstepDetailsDelegate delegate = new FootstepDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            customerId = args.getString(CUSTOMER_ID);
            customerName = args.getString(CUSTOMER_NAME);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_foot_step_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle(customerName+"的轨迹").setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onRefresh() {
        //下来刷新该怎么干（复位分页参数，重新请求网络）
        PageNo = 1;
        // Passes null as the loader context, while the first load and the retry click pass
        // getContext(). The swipe spinner shows progress here instead.
        http_getLocusLog(null,PageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the callbacks carry the new number. For
        // example, PageNo 2 becomes 3 and page 3 is requested; if that fails while PageNo is still
        // 3, onLoadFailed sets it back to 2.
        PageNo++;
        http_getLocusLog(null,PageNo);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Scales the spinner in and moves its start and end positions to 120 and 300 pixels.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(BaseDecoration.create(
                ContextCompat.getColor(getContext(), R.color.app_background), 2));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the page becomes visible: the page is reset and the context is passed so
        // a loader is shown.
        PageNo = 1;
        http_getLocusLog(getContext(),PageNo);
    }

    /**
     * Page is captured as final so each callback knows which page it answers even if PageNo has
     * since changed. Company and project ids come from stored preferences and are posted with the
     * customer id and paging values to GET_LOCUS_LOG.
     */
    private void http_getLocusLog(Context context, final int Page){
        RestClient.builder()
                .loader(context)
                .params("companyID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("id",customerId)
                .params("page",Page)
                .params("pageSize",PageSize)
                .url(Constants.GET_LOCUS_LOG)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(Page,response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // On page 1 an error or failure counts as zero items, so the spinner stops
                        // and the empty view appears; a later page marks load-more as failed.
                        onLoadFailed(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        onLoadFailed(Page);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * A failed later page is handled only while it is still the current page. PageNo steps back
     * one and load-more is marked failed so the same page can be retried, and a stale failure is
     * ignored. Page 1, or any page before an adapter exists, is treated as an empty result.
     */
    private void onLoadFailed(int Page) {
        if (Page > 1 && mAdapter != null) {
            if (Page == PageNo) {
                PageNo = Page - 1;
                mAdapter.loadMoreFail();
            }
        } else {
            checkItemCount(0);
        }
    }

    /**
     * Skips the call while the refresh layout is not bound.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * The parameter PageNo shadows the field, which is reached as this.PageNo below. A new
     * converter parses each response.
     */
    private void setDate(int PageNo,String response){
        FootstepDetailsConverter converter = new FootstepDetailsConverter();
        converter.setJsonData(response);
        friendList = converter.convert();

        // Page 1 replaces the list; a later page is appended to it only while it is still the
        // current page (a refresh in between drops it).
        switch (PageNo) {
            case 1:
                // When page 1 is empty the adapter is left as it is, and only checkItemCount
                // reacts by showing the empty view.
                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if(mAdapter==null){
                        mAdapter = new FootstepDetailsAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        mAdapter.setNewData(mDates);
                    }
                    // Load-more is attached only here, after the adapter exists. This is why the
                    // default branch can use mAdapter without a null check.
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                }

                checkItemCount(mDates.size());
                break;
            default:
                if (PageNo != this.PageNo) break;
                if (!ObjectUtils.isEmpty(friendList)) {mAdapter.addData(friendList);}
                // With PageSize 10, a page of 10 items keeps load-more open, while a page of 7
                // tells the adapter nothing more follows.
                if (friendList.size() >= PageSize) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                break;
        }
    }

    /**
     * Stops the spinner either way. A count of zero or less shows the empty view with a retry, and
     * anything else hides it.
     */
    private void checkItemCount(int count) {
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    private void setErrorView() {
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry restarts from page 1 and passes the context so a loader appears.
                PageNo = 1;
                http_getLocusLog(getContext(),PageNo);
            }
        }).showErrorViewImage(0);
    }
}
