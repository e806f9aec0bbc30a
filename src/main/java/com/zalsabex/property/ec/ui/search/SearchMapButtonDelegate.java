/*
 * A search screen built from a parcelable SearchBean, whose item type chooses the search layout
 * and labels saved history. Typing first shows the history panel. When the bean does not ask for
 * live search, the panel lists stored records that match the trimmed text; otherwise each edit
 * goes straight to the layout's refresh. Pressing the keyboard search action saves the trimmed
 * text to Search_Db under the current user and runs the search. Tapping a history row runs a
 * search too, and both switch the screen to the results view. Buttons leave the screen, wipe this
 * type's history, or hand off to the layout's submit.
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
import com.zalsabex.property.ec.ui.search.Layout.SelectWatchPropertyLayout;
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
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchMapButtonDelegate extends TyjDelegate {
    @BindView(R.id.rl_history)
    RecyclerView rlhistory;


    @BindView(R.id.et_search_view)
    AppCompatEditText etSearchView;
    @BindView(R.id.tv_top_search)
    AppCompatTextView tvTopSearch;
    @BindView(R.id.tv_clear)
    AppCompatTextView tvClear;
    @BindView(R.id.ll_history)
    LinearLayoutCompat llHistory;
    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.srl_RecyclerView)
    SmartRefreshLayout mRecyclerView;

    /**
     * Same key string as in SearchDelegate, but here it holds the SearchBean parcelable.
     */
    public static final String SearchStyle = "SEARCH_STYLE";
    public BaseSearchLayout mBaseSearchLayout;
    /**
     * Read in onCreate and dereferenced without checks in initJudgeSearch, the buttons and the
     * listeners, so the fragment needs a non-null bean in its arguments.
     */
    SearchBean mSearchBean;

    public static SearchMapButtonDelegate newInstance(SearchBean searchBean) {
        Bundle args = new Bundle();
        args.putParcelable(SearchStyle, searchBean);
        SearchMapButtonDelegate fragment = new SearchMapButtonDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchBean = bundle.getParcelable(SearchStyle);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.search_map_layout_button;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        etSearchView.setFocusable(true);
        etSearchView.setFocusableInTouchMode(true);
        etSearchView.requestFocus();
        KeyboardUtils.showSoftInput();
        // The history list is prepared first, then the listeners, then the layout.
        initLayout();
        EvenSearch();
        initJudgeSearch();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Created on the first history query that has non-blank text and null until then, so the clear
     * button and the watcher check it before use.
     */
    SearchHistoryAdapter mSearchHistoryAdapter;

    private void initLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlhistory.setLayoutManager(manager);
        // Adds a divider in the app_background colour between history rows.
        rlhistory.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        rlhistory.addOnItemTouchListener(new SearchHistoryOnClickListener(this, new OnclickItemChanged() {
            @Override
            public void onclickItemChanged(Search mSearch) {
                if (mBaseSearchLayout != null) {
                    mBaseSearchLayout.refresh(mSearch.getRecord());
                }
                // setText fires the text watcher, which switches to the history view.
                // IsSearchView(true) must come after it to show the results again. In live mode
                // that watcher also refreshes a second time with the same text.
                etSearchView.setText(mSearch.getRecord());
                etSearchView.setSelection(mSearch.getRecord().length());
                IsSearchView(true);
            }
        }));
    }

    /**
     * Shows exactly one of the two panels: history for false, the refresh layout with results for
     * true.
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

        // Only SEARCH_SELECT_PARENT_METERCODE_METER builds a layout; any other type leaves
        // mBaseSearchLayout null.
        switch (mSearchBean.getItemType()) {
            case SEARCH_SELECT_PARENT_METERCODE_METER:
                mBaseSearchLayout = new SelectWatchPropertyLayout(
                        mSearchBean
                        , this)
                        .execute(this, rvSearch, mRecyclerView);

                break;

        }

    }

    @OnClick({R.id.tv_top_search, R.id.tv_clear, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_search:
                goBack();
                break;
            case R.id.tv_clear:
                // Deletes the stored records for this item type. The adapter is reset only if it
                // exists and holds rows, so a list never shown needs no update.
                Search_Db.getInstance().ClearSearchHistory(mSearchBean.getItemType());
                if (mSearchHistoryAdapter != null) {
                    if (!ObjectUtils.isEmpty(mSearchHistoryAdapter.getData())) {
                        List<Search> list = new ArrayList<>();
                        mSearchHistoryAdapter.setNewData(list);
                    }
                }
                break;
            case R.id.btn_submit:
                if (mBaseSearchLayout != null) {

                    // The layout does the submit work.
                    mBaseSearchLayout.submit();
                }
                break;
        }
    }


    private void EvenSearch() {
        etSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; any other action
                // returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.hideSoftInput(getActivity());
                    Search mSearch = new Search();
                    // The stored user profile is used directly, so a profile must exist before a
                    // search can be saved.
                    UserProfile user = UserProfileDb.getInstance().selectData();
                    mSearch.setAccountId(user.getAccountId());
                    mSearch.setPhone(user.getMobile());
                    // The text is trimmed before it is stored and searched. For example, " 101 "
                    // is saved and searched as "101", and the box is then rewritten to "101".
                    mSearch.setRecord(etSearchView.getText().toString().trim());
                    mSearch.setSearchType(mSearchBean.getItemType());
                    Search_Db.getInstance().insert(mSearch);
                    // The empty filter reads every record of this type; the loop only writes them
                    // to the log.
                    List<Search> list = Search_Db.getInstance().selectAll("", mSearchBean.getItemType());
                    for (Search item : list) {

                        TyjLogger.d("@@" + item.toString());
                    }
                    if (mBaseSearchLayout != null) {
                        mBaseSearchLayout.refresh(mSearch.getRecord());
                    }
                    // The same order as a history tap: setText triggers the watcher's history
                    // view, and the following IsSearchView(true) restores the results.
                    etSearchView.setText(mSearch.getRecord());
                    etSearchView.setSelection(mSearch.getRecord().length());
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

                // Any edit, including the programmatic setText calls, switches to the history
                // panel first.
                IsSearchView(false);
                // without live search, typing shows matching history records instead
                if (!mSearchBean.getEvenSearch()) {
                    // When the box becomes empty, the history list keeps its last contents.
                    if (s.length() > 0) {


                        // Whitespace-only text, such as "  ", trims to empty and clears the list
                        // instead of querying.
                        if (!ObjectUtils.isEmpty(s.toString().trim())) {
                            // Matches stored records against the trimmed text, limited to this
                            // item type.
                            List<Search> mSearchList = Search_Db.getInstance().selectAll(s.toString().trim(), mSearchBean.getItemType());
                            if (mSearchHistoryAdapter == null) {
                                // The first query creates and attaches the adapter; later queries
                                // only swap its data.
                                mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchList);
                                rlhistory.setAdapter(mSearchHistoryAdapter);

                            } else {
                                mSearchHistoryAdapter.setNewData(mSearchList);
                            }
                        } else {
                            if (mSearchHistoryAdapter != null) {
                                List<Search> list = new ArrayList<>();
                                mSearchHistoryAdapter.setNewData(list);
                            }
                        }
                    }
                } else {
                    // Live mode sends non-empty text as it is and an empty box as null. It calls
                    // the layout without a null check, so this path depends on initJudgeSearch
                    // having built one.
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

                // Clearing the box through the global callback resets the search with null.
                mBaseSearchLayout.refresh(null);
            }
        });
    }


    @Subscribe(code = TyjRxBusKey.SEARCH_HTTP_REFRESH)
    public void sendNotifyDataSetChanged(Integer position) {
        //通知数据改变
        if (mBaseSearchLayout != null) {
            // Updates the single row at the given position.
            mBaseSearchLayout.notifyDataSetChanged(position);
        }
    }

    @Subscribe(code = TyjRxBusKey.SEARCH_NOTIFYDATASETNOTIFYDATASETCHANGEDALL)
    public void sendNotifyDataSetChangedAll(Integer position) {
        //通知数据改变
        if (mBaseSearchLayout != null) {
            // Passes the position to the layout's all-rows notify variant.
            mBaseSearchLayout.notifyDataSetChangedALL(position);
        }
    }

    @Subscribe(code = TyjRxBusKey.SEARCH_HTTPS_REFRESH)
    public void sendRefresh() {
        //刷新数据
        if (mBaseSearchLayout != null) {
            // Re-runs the search with the current box text, which is an empty string rather than
            // null when the box is empty.
            mBaseSearchLayout.refresh(etSearchView.getText().toString());
        }
    }
}
