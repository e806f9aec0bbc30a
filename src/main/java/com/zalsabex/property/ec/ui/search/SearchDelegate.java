/*
 * A search screen opened with an int style key. onCreate reads the key from the arguments.
 * onBindView then focuses the search box, shows the keyboard, attaches the text listeners, chooses
 * which of two lists is visible, and builds the style's BaseSearchLayout. Every search afterwards
 * goes through that one layout object. Typed text, the global clear callback and two RxBus events
 * each end in its refresh or notifyDataSetChanged. Some styles search at once on each edit, and
 * others wait until typing has paused for one second.
 */
package com.zalsabex.property.ec.ui.search;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.search.Layout.FootstepDetailsLayout;
import com.zalsabex.property.ec.ui.search.Layout.GateProjectListLayout;
import com.zalsabex.property.ec.ui.search.Layout.HistoricalTasksLayout;
import com.zalsabex.property.ec.ui.search.Layout.MyMajorCustomerLayout;
import com.zalsabex.property.ec.ui.search.Layout.MyWorkOrdersSearchLayout;
import com.zalsabex.property.ec.ui.search.Layout.ServicesRequestSearchLayout;
import com.zalsabex.property.ec.ui.search.Layout.UseWaterUnSummonedLayout;
import com.zalsabex.property.ec.ui.search.Layout.UseWaterUnSynchronizedLayout;
import com.zalsabex.property.ec.ui.search.Layout.VisitorTodayListLayout;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;

import gorden.rxbus2.Subscribe;

public class SearchDelegate extends TyjDelegate {
    /**
     * Bundle key that newInstance writes the style under and onCreate reads back.
     */
    public static final String SearchStyle = "SEARCH_STYLE";
    @BindView(R.id.et_search_view)
    AppCompatEditText etSearchView;
    @BindView(R.id.tv_top_search)
    AppCompatTextView tvTopSearch;
    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rv_RecyclerView)
    RecyclerView rv_RecyclerView;
    @BindView(R.id.srl_RecyclerView)
    SmartRefreshLayout mRecyclerView;
    /**
     * Stays 0 when the fragment has no arguments. It drives the visibility choice in onBindView,
     * the layout choice in initJudgeSearch and the debounce choice in the text watcher.
     */
    public int mSearchStyle = 0;
    /**
     * Assigned once in initJudgeSearch from what execute returns; all search, clear and bus events
     * are forwarded to it.
     */
    public BaseSearchLayout mBaseSearchLayout;
    /**
     * Used only to post and cancel delayRun for the debounced styles.
     */
    private Handler handler = new Handler();
    private String item;

    /**
     * Reads the text when it runs, not when it was posted, so a burst of keystrokes ends in one
     * refresh with the final text. The null check covers a run that arrives after unbind has set
     * etSearchView to null.
     */
    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (etSearchView != null) {
                mBaseSearchLayout.refresh(etSearchView.getText().toString());
            }
        }
    };

    /**
     * For example, newInstance(TyjSearchStyleKey.SEARCH_PROJECT) stores that key, onCreate copies
     * it into mSearchStyle, and initJudgeSearch then builds a ServicesRequestSearchLayout.
     */
    public static SearchDelegate newInstance(int SearchStyleKey) {
        Bundle args = new Bundle();
        args.putInt(SearchStyle, SearchStyleKey);
        SearchDelegate fragment = new SearchDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the style stays 0, which matches no case in initJudgeSearch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchStyle = bundle.getInt(SearchStyle);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.search_layout;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Pads the toolbar top by the status bar height so its content sits below the status bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        // The box is made focusable and given focus before showSoftInput, so the keyboard opens on
        // the search field.
        etSearchView.setFocusable(true);
        etSearchView.setFocusableInTouchMode(true);
        etSearchView.requestFocus();
        KeyboardUtils.showSoftInput();
        // The listeners are attached before initJudgeSearch creates the layout; the immediate
        // branch of the watcher null-checks it for that reason.
        EvenSearch();
        // These eleven styles all pass rvSearch to execute in initJudgeSearch, so the refresh
        // layout is shown and rv_RecyclerView hidden. The other three styles with cases (the two
        // gate project lists and the visitor list) pass rv_RecyclerView instead, so that list is
        // shown.
        if (mSearchStyle == TyjSearchStyleKey.SEARCH_USE_METER_HISTORICAL_TASK ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_HISTORICAL_TASK ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_USE_WATER_UN_SUMMONED ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_USE_METER_UN_SUMMONED ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_USE_WATER_UN_SYCHRONIZED ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_USE_METER_UN_SYCHRONIZED ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_MY_MAJOR_CUSTOMER ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_TRACK_LOG ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_MY_WORK_ORDER ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_SERVICES_REQUEST ||
                mSearchStyle == TyjSearchStyleKey.SEARCH_PROJECT) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rv_RecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            rv_RecyclerView.setVisibility(View.VISIBLE);
        }
        // Runs last, so the layout is built into a list whose visibility is already set.
        initJudgeSearch(savedInstanceState);
    }

    @Override
    public void onBackPressListener() {

    }

    private void initJudgeSearch(@Nullable Bundle savedInstanceState) {

        // A style with no case here leaves mBaseSearchLayout null, while the clear callback
        // still calls it.
        switch (mSearchStyle) {
            // Each case passes this fragment, one of the two recycler views and the refresh layout
            // to execute, and keeps the returned object. Some constructors also take the fragment.
            case TyjSearchStyleKey.SEARCH_MY_WORK_ORDER:
                mBaseSearchLayout = new MyWorkOrdersSearchLayout(
                        TyjSearchStyleKey.SEARCH_MY_WORK_ORDER, this)
                        .execute(this, rvSearch, mRecyclerView);


                break;
            case TyjSearchStyleKey.SEARCH_GATE_PROJECT_LIST:  //访客记录
                // GateProjectListLayout serves both gate list styles; only the key passed in tells
                // them apart.
                mBaseSearchLayout = new GateProjectListLayout(TyjSearchStyleKey.SEARCH_GATE_PROJECT_LIST)
                        .execute(this, rv_RecyclerView, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_MY_GATE_PROJECT_LIST:  //访客记录
                mBaseSearchLayout = new GateProjectListLayout(TyjSearchStyleKey.SEARCH_MY_GATE_PROJECT_LIST)
                        .execute(this, rv_RecyclerView, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_USE_WATER_UN_SUMMONED:  //用水-未提交记录
                // UseWaterUnSummonedLayout is reused for SEARCH_USE_METER_UN_SUMMONED below with
                // its own key, and UseWaterUnSynchronizedLayout likewise serves two keys.
                mBaseSearchLayout = new UseWaterUnSummonedLayout(TyjSearchStyleKey.SEARCH_USE_WATER_UN_SUMMONED)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_USE_WATER_UN_SYCHRONIZED:  //用水-未同步记录
                mBaseSearchLayout = new UseWaterUnSynchronizedLayout(TyjSearchStyleKey.SEARCH_USE_WATER_UN_SYCHRONIZED)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_HISTORICAL_TASK:  //维修接单-历史任务
                // HistoricalTasksLayout also serves SEARCH_USE_METER_HISTORICAL_TASK further down.
                mBaseSearchLayout = new HistoricalTasksLayout(TyjSearchStyleKey.SEARCH_HISTORICAL_TASK, this)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_USE_METER_UN_SUMMONED:  //用电-未提交
                mBaseSearchLayout = new UseWaterUnSummonedLayout(TyjSearchStyleKey.SEARCH_USE_METER_UN_SUMMONED)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_USE_METER_UN_SYCHRONIZED:  //用电-未同步
                mBaseSearchLayout = new UseWaterUnSynchronizedLayout(TyjSearchStyleKey.SEARCH_USE_METER_UN_SYCHRONIZED)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_USE_METER_HISTORICAL_TASK: //我的工单-超时工单

                mBaseSearchLayout = new HistoricalTasksLayout(TyjSearchStyleKey.SEARCH_USE_METER_HISTORICAL_TASK, this)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_MY_MAJOR_CUSTOMER://客户服务
                mBaseSearchLayout = new MyMajorCustomerLayout(TyjSearchStyleKey.SEARCH_MY_MAJOR_CUSTOMER, this)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_TRACK_LOG://足迹详情
                mBaseSearchLayout = new FootstepDetailsLayout(TyjSearchStyleKey.SEARCH_TRACK_LOG, this)
                        .execute(this, rvSearch, mRecyclerView);

                break;
            case TyjSearchStyleKey.SEARCH_VISITOR_TODAY_LIST://今日来访
                mBaseSearchLayout = new VisitorTodayListLayout(TyjSearchStyleKey.SEARCH_VISITOR_TODAY_LIST)
                        .execute(this, rv_RecyclerView, mRecyclerView);
                break;
            case TyjSearchStyleKey.SEARCH_SERVICES_REQUEST://服务请求
                mBaseSearchLayout = new ServicesRequestSearchLayout(TyjSearchStyleKey.SEARCH_SERVICES_REQUEST, this)
                        .execute(this, rvSearch, mRecyclerView);
                break;
            case TyjSearchStyleKey.SEARCH_PROJECT://服务请求
                // SEARCH_PROJECT reuses ServicesRequestSearchLayout; behaviour differs only
                // through the key.
                mBaseSearchLayout = new ServicesRequestSearchLayout(TyjSearchStyleKey.SEARCH_PROJECT, this)
                        .execute(this, rvSearch, mRecyclerView);
                break;
        }
    }


    @OnClick(R.id.tv_top_search)
    public void onViewClicked() {
        // The top text acts as a cancel button and leaves the screen.
        goBack();
    }

    /**
     * Registers the text watcher on the search box and a global EDIT_TEXT_CLEAR callback, both
     * routing into mBaseSearchLayout.
     */
    private void EvenSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // these styles search with a one-second delay after typing stops
                if (TyjSearchStyleKey.SEARCH_HISTORICAL_TASK == mSearchStyle
                        || TyjSearchStyleKey.SEARCH_USE_METER_HISTORICAL_TASK == mSearchStyle
                        || TyjSearchStyleKey.SEARCH_TRACK_LOG == mSearchStyle
                        || TyjSearchStyleKey.SEARCH_MY_WORK_ORDER == mSearchStyle
                        || TyjSearchStyleKey.SEARCH_SERVICES_REQUEST == mSearchStyle
                        || TyjSearchStyleKey.SEARCH_PROJECT == mSearchStyle
                        ) {

                    // Debounce trace: typing "a" at 0 ms posts a run for 1000 ms. Typing "b" at
                    // 300 ms removes it and posts again, so one refresh("ab") happens at 1300 ms.
                    // Emptying the box posts nothing and cancels nothing, so a run still pending
                    // then reads the empty text.
                    if (s.length() > 0) {
                        if (delayRun != null) {

                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 1000);
                    }
                } else if (mBaseSearchLayout != null) {
                    if (s.toString().length() > 0) {
                        if (s != null) {
                            mBaseSearchLayout.refresh(s.toString());
                        }
                    } else {
                        mBaseSearchLayout.refresh(null);
                    }
                }
            }
        });
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_TEXT_CLEAR, new IGlobalCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {

                // Refreshes at once with null even for the debounced styles, matching the
                // empty-box path of the immediate styles.
                mBaseSearchLayout.refresh(null);
            }
        });
    }


    /**
     * Bus event carrying a row position; it is handed to the layout to update that row only.
     */
    @Subscribe(code = TyjRxBusKey.SEARCH_HTTP_REFRESH)
    public void sendNotifyDataSetChanged(Integer position) {
        //通知数据改变
        if (mBaseSearchLayout != null) {
            mBaseSearchLayout.notifyDataSetChanged(position);
        }
    }

    @Subscribe(code = TyjRxBusKey.SEARCH_HTTPS_REFRESH)
    public void sendRefresh() {
        //刷新数据
        if (mBaseSearchLayout != null) {
            // Re-runs the search with the current text; an empty box is sent as an empty string
            // here, not as null as the watcher does.
            mBaseSearchLayout.refresh(etSearchView.getText().toString());
        }
    }
}
