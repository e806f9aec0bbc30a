/*
 * Lists finished AMMETER-type meter tasks of the task month, 20 rows per page, from the local
 * database in a pull-to-refresh list. Pull-to-refresh, the lazy first show and both RxBus refresh
 * events go through refreshList, which resets the page index to 0. Load-more advances the index.
 * loadPage then reads one page and either replaces or extends mDates. RxBusSend posts the same
 * refresh code this class subscribes to, so it also reloads this list.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.adapter.UnSynchronizedAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask.WattHourMeterDateUpdateTask;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.clickListener.UnSychronizedOnClickListener;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 未同步: electricity readings of the task month that are kept locally and not uploaded yet. The
 * upload button sends them with their photos (WattHourMeterDateUpdateTask), which reports back
 * through RxBusSend.
 */
public class UnSynchronizedDelegate extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rows per query. loadPage also compares the returned page size with it, so a page of 20 rows
     * keeps load-more on and a page of 13 turns it off.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page index passed to the query. At 0 the list is rebuilt; at any higher value the rows are
     * appended.
     */
    private int mPageNo = 0;
    /**
     * Given to the adapter once in onBindView. loadPage edits this list in place and then
     * notifies, so the adapter is never recreated.
     */
    private final List<Local_history_task> mDates = new ArrayList<>();
    private UnSynchronizedAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_un_synchronized;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no animator, notifyDataSetChanged redraws at once.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UnSynchronizedAdapter(mDates);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new UnSychronizedOnClickListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more is not offered while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refreshList();
    }

    private void refreshList() {
        mPageNo = 0;
        loadPage();
    }

    private void loadPage() {
        // Loads can come from RxBus events or refresh callbacks while no view is bound; they are
        // dropped then.
        if (mRecyclerView == null) {
            return;
        }
        // Falls back to the current year-month when no task month is stored.
        final String month = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(),
                DateFormatUtil.getCurrentYearMonth());
        // The database is read synchronously within this call. The empty string and the AMMETER id
        // are passed as fixed arguments.
        final List<Local_history_task> page = LocalHistory_task_Db.getInstance()
                .selectMeterPagingFinished(month, mPageNo, PAGE_SIZE, "", Dao_Content.Task_type.AMMETER.getId());
        if (mPageNo == 0) {
            mDates.clear();
        }
        mDates.addAll(page);
        mAdapter.notifyDataSetChanged();
        // With exactly 20 rows, load-more stays on even if nothing follows; the next call then
        // returns an empty page, appends nothing and turns it off.
        mRefreshLayout.setEnableLoadMore(page.size() >= PAGE_SIZE);
        // Both finish calls run whichever gesture started the load, so neither indicator keeps
        // spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before reading, so the first load-more asks for page 1.
        mPageNo++;
        loadPage();
    }

    /**
     * The upload task has handled every reading: the lists of both pages are read again.
     */
    public void RxBusSend() {
        // Posts the code onReadingSaved listens for, so this list reloads from page 0 along with
        // any other subscriber.
        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_REFRESH, "");
    }

    /**
     * A reading was kept locally or uploaded (11), or an unusual reading was explained (14).
     */
    @Subscribe(code = TyjRxBusKey.UN_SUMMONED_REFRESH)
    public void onReadingSaved() {
        refreshList();
    }

    @Subscribe(code = TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH)
    public void onReasonSent() {
        refreshList();
    }

    @OnClick({R2.id.search, R2.id.btn_submit})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.search) {
            // The search page is started through the parent delegate, not this one.
            getParentDelegate().getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_USE_METER_UN_SYCHRONIZED));
        } else if (id == R.id.btn_submit) {
            // The task is given this delegate and an empty list.
            new WattHourMeterDateUpdateTask(this, new ArrayList<history_task>()).execute();
        }
    }
}
