/*
 * Lists today's visitors for the stored company and project, with pull-to-refresh, a title-bar
 * popup and a search bar that opens SearchDelegate. The request is sent first from onLazyInitView
 * and again on every swipe refresh. A successful response is converted by VisitorsTodayConverter
 * into rows, which either create the adapter or replace its data. Every outcome, whether success,
 * error or failure, ends in checkItemCount, which stops the refresh spinner.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.adapter.VisitorsTodayAdapter;
import com.zalsabex.property.ec.ui.main.discover.visitor.clicklistener.VisitorsTodayClickListener;
import com.zalsabex.property.ec.ui.main.discover.visitor.converter.VisitorsTodayConverter;
import com.zalsabex.property.ec.ui.main.discover.visitor.popupWindow.VisitorTodayPopup;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日访客
 */

public class VisitorsTodayDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(2131493524)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    //搜索框
    @BindView(R.id.rl_search)
    RelativeLayout search;
    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    /**
     * Remains null until a successful response converts to a non-empty list; after that it is
     * reused for every refresh.
     */
    VisitorsTodayAdapter mAdapter = null;
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    /**
     * After each success it refers to the same list as mDates.
     */
    private List<MultipleItemEntity> friendList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_visitors_today;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("今日访客")
                .setTitleLeft()
                .setTitleSearchView("{icon-jiahao-circle}");
        // Hint only; tapping the bar opens SearchDelegate, and this list is not filtered here.
        tvSearchCriteria.setText("输入来访房屋地址");
        initRefreshLayout();
        initRecyclerView();

    }

    @Override
    public void onBackPressListener() {

    }
    @Override
    public void OnClickTitleSearchView() {
        // The popup is anchored under the title-bar search icon.
        final VisitorTodayPopup popup = new VisitorTodayPopup(this);
        popup.showPopupWindow(getTitleSearchView());
    }

    private void initRefreshLayout(){
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //第一个参数为true时刷新图标有缩放效果，后两个参数为刷新图标的起止位置
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        // A swipe calls onRefresh on this delegate.
        mRefreshLayout.setOnRefreshListener(this);
    }
    private void initRecyclerView(){
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //条目单击
        mRecyclerView.addOnItemTouchListener(new VisitorsTodayClickListener(this));

    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load waits for lazy init instead of onBindView and passes a context for the
        // loader.
        http_get_invitation_detialsbydate(getContext());
    }
    /**
     * Posts the company id and project code read from preferences, plus the date from TimeUtil.
     * The first load and the error view pass getContext() to loader, while onRefresh passes null.
     */
    private void http_get_invitation_detialsbydate(Context context) {
        RestClient
                .builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("date", TimeUtil.getSimpleTimeNow())
                .url(Constants.GET_INVITATION_DETIALSBYDATE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // On a server error the current rows stay as they are and only the spinner
                        // stops.
                        checkItemCount(0);
                    }

                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        checkItemCount(0);
                        // A network failure also stops the spinner and then shows an error
                        // snackbar.
                        TyjSnackBar.showError("网络连接失败");
                    }

                })
                .build()
                .post();
    }

    private void setDate(String response){
        // A null or empty body leaves the list untouched and only stops the spinner.
        if(!StringUtils.isEmpty(response)){
            // Each success replaces the whole list reference instead of appending to it.
            friendList = new VisitorsTodayConverter().setJsonData(response).convert();
            mDates = friendList;
            // An empty converted list is only passed on once an adapter already exists.
            if(!ObjectUtils.isEmpty(mDates) || mAdapter != null){
                // Example: an empty first result creates no adapter; a later non-empty one creates
                // it; after that, an empty result is passed to setNewData and clears the rows.
                if (mAdapter==null){
                    mAdapter = new VisitorsTodayAdapter(mDates);
                    mRecyclerView.setAdapter(mAdapter);
                }
                else{
                    mAdapter.setNewData(mDates);
                }
            }
            // Every success path ends here, so the spinner stops whether or not rows arrived.
            checkItemCount(mDates.size());
        } else {
            checkItemCount(0);
        }
    }
    /**
     * 用于刷新
     **/
    @Override
    public void onRefresh() {
        // A refresh re-sends the same request.
        http_get_invitation_detialsbydate(null);
    }
    //请求结束后停止刷新动画
    private void checkItemCount(int size) {
        setRefreshing(false);
    }

    //显示刷新时的动画
    public void setRefreshing(Boolean Refreshing) {
        // The null check keeps calls that come before binding or after unbinding from failing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }
    private void setErrorView() {
        // The error view's click re-sends the request with a loader context.
        showErrorView("没有数据 点击刷新",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        http_get_invitation_detialsbydate(getContext());
                    }
                }).showErrorViewImage(0);
    }
    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        // Searching happens in SearchDelegate, which gets the today-visitor style key.
        getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_VISITOR_TODAY_LIST));
    }
}
