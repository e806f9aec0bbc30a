/*
 * Lists the meters of one building and offers a search limited to that building. newInstance puts
 * the title and building id into the arguments and onCreate reads them back, so both are set
 * before onBindView. onBindView sets the title, configures the list and the pull-to-refresh view,
 * then builds the rows from MeterDateListConverter using the building id. Pulling to refresh only
 * stops the spinner; the list is not reloaded. Tapping the search row opens the search screen with
 * this building's code and the meter type.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.adapter.MeterDateListAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.clickListener.MeterDateListOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.converter.MeterDateListConverter;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 电表资产之一  楼栋的电表列表
 */

public class WattHourMeterDateListDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refreshView)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.rl_search)
    RelativeLayout search;
    /**
     * Bound to the search criteria text view in the layout.
     */
    @BindView(R2.id.tv_search_criteria)
    TextView tvSearchCriteria;

    private static final String NAME="NAME";
    private String mTitle="";
    /**
     * Building id from the arguments; passed to the converter and used as the search code.
     */
    private String mBuildingId="";
    MeterDateListAdapter mAdapter=null;

    private List<Build_Meter> mDates=new ArrayList<>();
    /**
     * Rows currently shown; replaced with a new list each time setDate runs.
     */
    private List<Build_Meter> friendList = new ArrayList<>();

    public static WattHourMeterDateListDelegate newInstance(String title,String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME,title);
        args.putString(BUILDING_ID, buildingId);
        WattHourMeterDateListDelegate fragment =new WattHourMeterDateListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Declared after newInstance but, as a static constant, it is set before any call.
     */
    private static final String BUILDING_ID = "buildingId";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle=args.getString(NAME);
            mBuildingId=args.getString(BUILDING_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_watch_property;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle(mTitle).setTitleLeft();
        initRefreshLayout();
        initRecyclerView();
        // Fills the list from mBuildingId, so it relies on onCreate having read the arguments.
        setDate("");
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Sets up the list, not the refresh view: vertical layout, spacer decoration and row taps.
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(
                        ContextCompat.getColor(getContext(), R.color.app_background), 5));
        // Row taps go to MeterDateListOnClickListener, which is given this delegate.
        mRecyclerView.addOnItemTouchListener(new MeterDateListOnClickListener(this));

    }

    /**
     * 刷新监听
     */
    private void initRecyclerView(){
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Spinner scales in and travels from 120 to 300 pixels from the top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);

        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Ends the refresh at once; nothing is fetched again.
        setRefreshing(false);
    }

    private void setDate(String response){
        friendList = new MeterDateListConverter().convert(mBuildingId);
        mAdapter=new MeterDateListAdapter(friendList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The refresh view may not be bound yet, so the call is skipped when it is null.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    @OnClick(R2.id.rl_search)
    public void onViewClicked() {
        // The search is limited to this building's meters through its code and the METER type.
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_METER_DATE_LIST)
                .setCode(mBuildingId)
                .setType(SearchBeanBuilder.METER)
                .setEvenSearch(true)
                .build();
        // Pushes the search screen onto this delegate's stack.
        getSupportDelegate().start(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }
}
