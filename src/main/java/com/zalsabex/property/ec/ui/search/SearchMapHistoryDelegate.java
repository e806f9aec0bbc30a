/*
 * Runs a search screen with two panels: a local search-history list, and a results list driven by
 * a BaseSearchLayout chosen from the SearchBean in the arguments. In live-search mode
 * (getEvenSearch true), every text change goes straight to the layout's refresh. In history mode,
 * typing filters stored history and only the keyboard's search action runs a query. Each keyboard
 * search is saved in Search_Db under the current user and the bean's item type, and tapping a
 * history entry runs it again. RxBus events can ask the active layout to update its data or to run
 * the current text again.
 */
package com.zalsabex.property.ec.ui.search;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.search.Layout.FootstepDetailsLayout;
import com.zalsabex.property.ec.ui.search.Layout.MeterDateListLayout;
import com.zalsabex.property.ec.ui.search.Layout.MyWorkOrdersSearchLayout;
import com.zalsabex.property.ec.ui.search.Layout.ProjectSearchLayout;
import com.zalsabex.property.ec.ui.search.Layout.ServicesRequestSearchLayout;
import com.zalsabex.property.ec.ui.search.Layout.TablieStrutureLayout;
import com.zalsabex.property.ec.ui.search.Layout.WatchPropertyLayout;
import com.zalsabex.property.ec.ui.search.adapter.SearchHistoryAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.base.OnclickItemChanged;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.clickListener.SearchHistoryOnClickListener;
import com.zalsabex.property.ec.util.database.bean.Search;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.Search_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.log.TyjLogger;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchMapHistoryDelegate extends TyjDelegate {

    /**
     * Bundle key for the SearchBean parcelable that newInstance writes and onCreate reads.
     */
    public static final String SearchStyle = "SEARCH_STYLE";
    private static final String TAG = "SearchMapHistoryDelegat";
    /**
     * The results controller; it stays null when the item type matches no case in initJudgeSearch,
     * so every caller checks it first.
     */
    public BaseSearchLayout mBaseSearchLayout;
    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R.id.et_search_view)
    AppCompatEditText etSearchView;
    @BindView(R.id.tv_top_search)
    AppCompatTextView tvTopSearch;
    @BindView(R.id.rl_history)
    RecyclerView rlhistory;
    @BindView(R.id.tv_clear)
    AppCompatTextView tvClear;
    @BindView(R.id.ll_history)
    LinearLayoutCompat llHistory;
    @BindView(R.id.recyclerView)
    SmartRefreshLayout mRecyclerView;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Created lazily on the first non-blank text in history mode; null until then.
     */
    SearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Set in onCreate only when arguments exist; it decides the mode, the history type and which
     * layout is built.
     */
    SearchBean mSearchBean;

    /**
     * Puts the bean in the arguments Bundle so onCreate can read it back through getArguments.
     */
    public static SearchMapHistoryDelegate newInstance(SearchBean mSearchBean) {

        final Bundle args = new Bundle();
        args.putParcelable(SearchStyle, mSearchBean);
        final SearchMapHistoryDelegate delegate = new SearchMapHistoryDelegate();
        delegate.setArguments(args);

        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mSearchBean = args.getParcelable(SearchStyle);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.search_map_history_layout;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        etSearchView.setFocusable(true);
        etSearchView.setFocusableInTouchMode(true);
        // Focuses the field and opens the keyboard so the user can type at once.
        etSearchView.requestFocus();
        KeyboardUtils.showSoftInput();
        // Order of setup: the history list and panels, then the text listeners, then the results
        // layout; until this last step sets mBaseSearchLayout, the listeners find it null and skip
        // it.
        initLayout();
        EvenSearch();
        initJudgeSearch();

    }

    private void initLayout() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlhistory.setLayoutManager(manager);
        // Draws dividers of size 5 in the app background colour between history rows.
        rlhistory.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        //点击历史记录记录重新查询
        rlhistory.addOnItemTouchListener(new SearchHistoryOnClickListener(this,
                new OnclickItemChanged() {
                    @Override
                    public void onclickItemChanged(Search mSearch) {
                        // Runs the stored record in the results layout, then puts it in the field
                        // with the cursor at its end.
                        if (mBaseSearchLayout != null) {
                            mBaseSearchLayout.refresh(mSearch.getRecord());
                        }
                        etSearchView.setText(mSearch.getRecord());
                        etSearchView.setSelection(mSearch.getRecord().length());
                        // Must come after setText: in history mode the text watcher switches to
                        // the history panel, and this call shows the results again.
                        IsSearchView(true);
                    }
                }
        ));

        initView();
    }

    private void initView() {

        // Live-search mode opens on the results panel; history mode opens on the history panel.
        if (mSearchBean.getEvenSearch()) {
            llHistory.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * true shows the results and hides the history; false does the reverse.
     */
    private void IsSearchView(boolean isSearch) {
        if (isSearch) {
            llHistory.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initJudgeSearch() {
        // Each case builds its layout, binds it to rvSearch and the refresh container through
        // execute, and keeps the returned instance; an unmatched type leaves no layout.
        switch (mSearchBean.getItemType()) {
            case SEARCH_PARENT_METERCODE_METER:
                mBaseSearchLayout = new TablieStrutureLayout(mSearchBean, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_GET_BUILDING_ID_PROPERTY:
                mBaseSearchLayout = new WatchPropertyLayout(mSearchBean, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_METER_DATE_LIST:
                mBaseSearchLayout = new MeterDateListLayout(mSearchBean, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_MY_WORK_ORDER:
                // From here on, the layouts receive a TyjSearchStyleKey value and this delegate
                // instead of the whole bean.
                mBaseSearchLayout = new MyWorkOrdersSearchLayout(TyjSearchStyleKey.SEARCH_MY_WORK_ORDER, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_TRACK_LOG:
                mBaseSearchLayout = new FootstepDetailsLayout(TyjSearchStyleKey.SEARCH_TRACK_LOG, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_SERVICES_REQUEST:
                mBaseSearchLayout = new ServicesRequestSearchLayout(TyjSearchStyleKey.SEARCH_SERVICES_REQUEST, this).execute(this, rvSearch, mRecyclerView);
                break;
            case SEARCH_PROJECT:
                mBaseSearchLayout = new ProjectSearchLayout(TyjSearchStyleKey.SEARCH_PROJECT, this).execute(this, rvSearch, mRecyclerView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressListener() {

    }

    @OnClick({R.id.tv_top_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The top text view closes this screen.
        if (id == R.id.tv_top_search) {
            goBack();
        } else if (id == R.id.tv_clear) {
            // Deletes the stored history for this search type, then empties the visible list if it
            // has rows.
            Search_Db.getInstance().ClearSearchHistory(mSearchBean.getItemType());
            if (mSearchHistoryAdapter != null) {
                if (!ObjectUtils.isEmpty(mSearchHistoryAdapter.getData())) {
                    List<Search> list = new ArrayList<>();
                    mSearchHistoryAdapter.setNewData(list);
                }
            }
        }
    }

    /**
     * 搜索事件
     */
    private void EvenSearch() {
        etSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a query; other actions return false so the
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    Search mSearch = new Search();
                    // Each search is saved with the logged-in user's account id and mobile, the
                    // trimmed text and the search type. All saved history for this type is then
                    // logged.
                    UserProfile user = UserProfileDb.getInstance().selectData();
                    mSearch.setAccountId(user.getAccountId());
                    mSearch.setPhone(user.getMobile());
                    mSearch.setRecord(etSearchView.getText().toString().trim());
                    mSearch.setSearchType(mSearchBean.getItemType());
                    Search_Db.getInstance().insert(mSearch);
                    List<Search> list = Search_Db.getInstance().selectAll("", mSearchBean.getItemType());
                    for (Search search : list) {
                        TyjLogger.d("@@" + search.toString());
                    }
                    if (mBaseSearchLayout != null) {
                        Log.i(TAG, "onEditorAction: =============");
                        // Runs the query with the trimmed text.
                        mBaseSearchLayout.refresh(mSearch.getRecord());
                    }
                    // Writes the trimmed text back; in live-search mode this fires the watcher,
                    // which calls refresh again with the same text.
                    etSearchView.setText(mSearch.getRecord());
                    etSearchView.setSelection(mSearch.getRecord().length());
                    // As with a history tap, this must follow setText so the results panel stays
                    // visible in history mode.
                    IsSearchView(true);
                    return true;
                }
                return false;
            }
        });

        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // History mode: any edit shows the history panel, even if results were showing.
                if (!mSearchBean.getEvenSearch()) {
                    IsSearchView(false);
                    // Empty text leaves the current history list as it is.
                    if (s.length() > 0) {
                        //本地的历史记录
                        if (!ObjectUtils.isEmpty(s.toString().trim())) {
                            // Looks up stored history for this type, passing the trimmed text as
                            // the query argument.
                            List<Search> mSearchList = Search_Db.getInstance().selectAll(s.toString().trim(), mSearchBean.getItemType());
                            if (mSearchHistoryAdapter == null) {
                                mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchList);
                                rlhistory.setAdapter(mSearchHistoryAdapter);
                            } else {
                                mSearchHistoryAdapter.setNewData(mSearchList);
                            }
                        } else {
                            // Whitespace-only text empties the list.
                            if (mSearchHistoryAdapter != null) {
                                List<Search> list = new ArrayList<>();
                                mSearchHistoryAdapter.setNewData(list);
                            }
                        }
                    }
                } else if (mBaseSearchLayout != null) {
                    // Live mode: non-empty text is trimmed, so whitespace-only text sends an empty
                    // string, and empty text sends null. FootstepDetailsLayout treats null like
                    // empty text, and GateProjectListLayout uses null to clear its list.
                    if (s.toString().length() > 0) {
                        if (s != null)
                            mBaseSearchLayout.refresh(s.toString().trim());
                    } else {
                        mBaseSearchLayout.refresh(null);
                    }
                }
            }
        });
    }

    /**
     * On RxBus SEARCH_HTTP_REFRESH, passes the given type to the active layout's
     * notifyDataSetChanged.
     */
    @Subscribe(code = TyjRxBusKey.SEARCH_HTTP_REFRESH)
    public void sendNotifyDataSetChanged(Integer type) {
        if (mBaseSearchLayout != null) {
            mBaseSearchLayout.notifyDataSetChanged(type);
        }
    }

    /**
     * On RxBus SEARCH_HTTPS_REFRESH, runs the current field text through the active layout again,
     * without trimming it.
     */
    @Subscribe(code = TyjRxBusKey.SEARCH_HTTPS_REFRESH)
    public void sendRefresh() {
        if (mBaseSearchLayout != null) {
            mBaseSearchLayout.refresh(etSearchView.getText().toString());
        }
    }

}
