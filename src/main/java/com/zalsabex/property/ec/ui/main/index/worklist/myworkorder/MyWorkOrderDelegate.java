/*
 * Lists the current user's work orders page by page, with pull-to-refresh, load-more and a row of
 * filter tabs that each open a popup. onBindView starts the update check and opening-log upload,
 * sets up the views, builds the filter data, tabs and popup, and then attaches the tab listener.
 * onLazyInitView requests page 1. Http_My_WorkOrder posts the request; on success it caches the
 * page-1 reply and calls setDate. setDate converts the reply with MyWorkDataConverter and then
 * either replaces or appends the adapter's rows. PageNo is shared by all request paths: refresh
 * and retry reset it to 1, load-more increments it, and a failed later page rolls it back.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorder;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.ViewStubCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.WorkOrder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.openinglog.UpdateOpeningLog;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;
import com.zalsabex.property.util.updateapp.UpdateApp;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 我的工单
 */

public class MyWorkOrderDelegate extends BottomItemDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "MyWorkOrderDelegate";
    public static final String UNFINISHED = "1";//未完成
    public static final String FINISHED = "2";//已完成
    public static final String ALL = "";//全部
    public static final int SEND_TEXT = 0;
    public static final int SEND_TYPE = 1;

    MyWorkOrderAdapter mAdapter = null;
    /**
     * Page most recently requested, starting at 1.
     */
    private int PageNo = 1;
    /**
     * Sent as the page size. A later page that returns at least this many rows is treated as
     * having more to load.
     */
    private int PageSize = 50;
    /**
     * Holds the page-1 list that is handed to the adapter.
     */
    private List<WorkOrder> mDates = new ArrayList<>();
    private List<WorkOrder> friendList = new ArrayList<>();
    @BindView(R.id.rv_friends)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.stub_no_item)
    ViewStubCompat mStubNoItem;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;//标签

    /**
     * One tab is created per entry in query_title.
     */
    private String[] titles;//类型/状态/形式
    private OrderQueryPopupWindow window;
    List<List<String>> lists = new ArrayList<>();
    /**
     * The list the popup displays. Its contents are replaced with the selected tab's category each
     * time a tab is selected.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * One entry per filter category, indexed by tab position. initData builds it before any tab
     * can be selected.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    int tabIndex = 0;
    /**
     * Views of the tab whose arrow was last turned up. arrowChangeDown uses them to turn it back
     * down.
     */
    ImageView ivArrowSelected;
    TextView textViewSelected;//被选中
    ImageView ivArrowReselected;
    TextView textViewReselected;
    @BindView(R.id.search)
    RelativeLayout search;//顶部搜索

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_work_order;
    }

    /**
     * Order matters here. initData fills the per-tab filter lists, and the popup is created,
     * before setListener runs, because the tab listener reads both on every selection.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        //检查更新
        UpdateApp upDate = new UpdateApp(this);
        upDate.checkVersion();
        //上传打开日志
        final UpdateOpeningLog updateOpeningLog = new UpdateOpeningLog(this);
        updateOpeningLog.execute();

        initRefreshLayout();
        initRecyclerView();

        initData();

        titles = getResources().getStringArray(R.array.query_title);
        for (int i = 0; i < titles.length; i++) {
            // Tabs are added unselected, so the first tap on any tab fires onTabSelected rather
            // than onTabReselected.
            tabLayout.addTab(tabLayout.newTab(), false);
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }

        }

        // The popup starts with the shared filtrateBeans list, which is still empty until a tab is
        // selected.
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 0);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Builds three categories: index 0 from query_type, 1 from query_status and 2 from query_form.
     * Each category is a one-element list holding a FiltrateBean with an empty type name and one
     * child per string. Tab position i reads filtrateBeanList.get(i), so query_title must not have
     * more than three entries.
     */
    private void initData() {

        String[] type = getResources().getStringArray(R.array.query_type);
        String[] status = getResources().getStringArray(R.array.query_status);
        String[] form = getResources().getStringArray(R.array.query_form);

        List<FiltrateBean.Children> childrenList;
        for (int i = 0; i < 3; i++) {
            List<FiltrateBean> beanList = new ArrayList<>();
            FiltrateBean filtrateBean = new FiltrateBean();
            childrenList = new ArrayList<>();
            filtrateBean.setTypeName("");
            switch (i) {
                case 0:
                    for (String aType : type) {
                        FiltrateBean.Children children = new FiltrateBean.Children();
                        children.setValue(aType);
                        childrenList.add(children);
                    }
                    break;
                case 1:
                    for (String statu : status) {
                        FiltrateBean.Children children = new FiltrateBean.Children();
                        children.setValue(statu);
                        childrenList.add(children);
                    }
                    break;
                case 2:
                    for (String aForm : form) {
                        FiltrateBean.Children children = new FiltrateBean.Children();
                        children.setValue(aForm);
                        childrenList.add(children);
                    }
                    break;
            }
            filtrateBean.setChildren(childrenList);
            beanList.add(filtrateBean);
            filtrateBeanList.add(beanList);
        }
    }

    private void setListener() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the position under a key built from it. For example, selecting tab 2
                // stores "2" under "tab2".
                TyjPreference.addCustomAppProfile("tab" + tab.getPosition(), String.valueOf(tab.getPosition()));
                filtrateBeans.clear();
                // The popup's content is swapped before it is shown, so it always lists the newly
                // selected category.
                filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                window.notifyDataChanged(filtrateBeans);
                //显示或者隐藏popupWindow
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    // Remembers this tab's arrow and title so that arrowChangeDown and
                    // onTabUnselected can reset them.
                    ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //隐藏/显示非选中状态
                ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ivArrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textView.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //隐藏/显示popupWindow
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        ivArrowReselected.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        ivArrowReselected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                        window.showWindow(tabLayout);
                    }
                }
            }
        });
    }

    /**
     * Inflates the arrow tab layout with no parent and sets its title from titles, so titles must
     * be loaded before this runs.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tab_text = (TextView) view.findViewById(R.id.tv_tab_title);
        tab_text.setText(titles[position]);
        return view;
    }

    /**
     * The first load happens on first visibility and always starts at page 1.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        PageNo = 1;
        Http_My_WorkOrder(getContext(), PageNo);
    }


    /**
     * Page is captured as final so each callback knows which page it answers, even if PageNo has
     * changed since. The filters sent are fixed: an empty description, the current month in
     * FORMAT_YYYY_MM, and searchType "0".
     */
    private void Http_My_WorkOrder(Context context, final int Page) {

        RestClient.builder()
                .loader(context)
                .params("description", "")
                .params("date", TimeUtils.getNowString(DateFormatUtil.FORMAT_YYYY_MM))
                .params("searchType", "0")
                .params("pageNo", Page)
                .params("pageSize", PageSize)

                .url(Constants.WORKORDER_MY_WORKORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The raw first-page reply is cached under the URL constant as key. The
                        // failure path replays it for page 1.
                        if (Page == 1) {
                            TyjPreference.addCustomAppProfile(Constants.WORKORDER_MY_WORKORDER,response);
                        }
                        Log.i(TAG, "onSuccess: " + Page);
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // A first-page error stops the spinner and shows the empty view, while a
                        // later page fails load-more.
                        if (Page == 1) {
                            checkItemCount(0);
                        } else {
                            // Rolls back only if no newer request has moved PageNo. For example,
                            // if page 3 fails while PageNo is still 3, PageNo becomes 2 and the
                            // next load-more asks for page 3 again.
                            if (PageNo == Page) {
                                PageNo = Page - 1;
                            }
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                })
                .failure(new IFailure() {

                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        if (Page == 1) {
                            // Replays the last cached page-1 reply through setDate. This also
                            // passes it through the converter's database insert again.
                            setDate(1, TyjPreference.getCustomAppProfile(Constants.WORKORDER_MY_WORKORDER));
                        } else {
                            if (PageNo == Page) {
                                PageNo = Page - 1;
                            }
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                })

                .build()
                .post();
    }


    private void initRecyclerView() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        // With no item animator, replacing or appending rows redraws without change animations.
        mRecyclerView.setItemAnimator(null);

    }

    private void initRefreshLayout() {

        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The spinner scales in and travels from 120 px to 300 px from the top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Page 1 replaces the whole list. The adapter is created on the first non-empty page, and a
     * later non-empty page 1 swaps in its data. An empty page 1 leaves the adapter as it was and
     * shows the empty view through checkItemCount(0). Other pages append their rows.
     */
    private void setDate(int PageNo, String response) {

        ArrayList<WorkOrder> friendList = new MyWorkDataConverter().convert(PageNo, response);

        switch (PageNo) {
            case 1:

                mDates = friendList;
                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {

                        mAdapter = new MyWorkOrderAdapter(mDates);

                        mRecyclerView.setAdapter(mAdapter);

                    } else {

                        mAdapter.setNewData(mDates);
                    }
                    // The load-more listener is attached only after a non-empty first page, so
                    // load-more cannot start from an empty list.
                    mAdapter.setOnLoadMoreListener(MyWorkOrderDelegate.this, mRecyclerView);
                }


                checkItemCount(mDates.size());
                break;

            default:
                if (!ObjectUtils.isEmpty(friendList)) {
                    if (mAdapter != null) {
                        mAdapter.addData(friendList);
                    }
                }
                // A full page means more may follow. For example, 50 rows completes this load,
                // while 37 rows ends load-more.
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null) {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.loadMoreEnd();
                    }
                }
                break;
        }
    }

    /**
     * Always stops the refresh spinner. A count of zero or below shows the empty view; any other
     * count hides it.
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
        // Tapping the empty view retries from page 1.
        showErrorView("没有工单 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNo = 1;
                Http_My_WorkOrder(null, PageNo);
            }
        });
    }


    /**
     * Null-guarded because this may run before the view is bound or after it is gone.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }


    /**
     * Also runs when the INDEX_SEARCH_KEY bus event arrives, reloading from page 1.
     */
    @Override
    @Subscribe(code = TyjRxBusKey.INDEX_SEARCH_KEY)
    public void onRefresh() {
        PageNo = 1;
        Http_My_WorkOrder(null, PageNo);
    }


    /**
     * The page number is incremented before the request. The error and failure paths undo it if
     * that page does not load.
     */
    @Override
    public void onLoadMoreRequested() {

        PageNo = PageNo + 1;
        Http_My_WorkOrder(null, PageNo);
    }


    /**
     * Closes the filter popup and resets the tab arrow, then opens the search history screen for
     * my work orders in SINGLETASK mode from the parent delegate.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {
        window.hideWindow();
        arrowChangeDown();
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_MY_WORK_ORDER)
                .setEvenSearch(false)
                .build();
        getParentDelegate().getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean), ISupportFragment.SINGLETASK);


    }

    /**
     * 箭头向下
     */
    private void arrowChangeDown() {
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    /**
     * Lets the ORDER_QUERY_WINDOW bus event close the popup and reset the arrow.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        arrowChangeDown();
    }
}
