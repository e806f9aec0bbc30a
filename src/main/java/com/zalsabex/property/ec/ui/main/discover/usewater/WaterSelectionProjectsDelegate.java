/*
 * Shows the water module's project selection screen. onBindView sets the title and sets up the
 * list, then fills it synchronously from WaterSelectionProjeceConverter over a fixed JSON string,
 * with no network request. Item taps go to WaterSelectionProjecetsOnClickListener, and the search
 * bar opens SearchDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.adapter.WaterSelectionProjeceAdapter;
import com.zalsabex.property.ec.ui.main.discover.usewater.clickListener.WaterSelectionProjecetsOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.converter.WaterSelectionProjeceConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 描述 工程选择 Delegate 用水模块中查看工程选择界面
 */
public class WaterSelectionProjectsDelegate extends TyjDelegate {

    @BindView(R.id.rv_selection_project)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    RelativeLayout mSearch;
    private WaterSelectionProjeceAdapter mAdapter;
    private List<MultipleItemEntity> list;

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_selection_projectsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitleLeft().setTitle("用水");
        initRefreshLayout();          //加载用水模块选择的工程

    }

    @Override
    public void onBackPressListener() {
    }

    /**
     * 加载用水模块选择的工程
     */
    private void initRefreshLayout() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, data changes redraw items without the default add, remove and
        // change animations.
        mRecyclerView.setItemAnimator(null);
        // 给RecyclerView.Item设置监听器
        mRecyclerView.addOnItemTouchListener(new WaterSelectionProjecetsOnClickListener(this));
        // Runs last, so the adapter is attached after the layout manager and touch listener are in
        // place.
        initDate();
    }

    private void initDate() {
        // The converter parses whatever string setJsonData receives; convert returns the list
        // handed to the new adapter.
        list = new WaterSelectionProjeceConverter()
                .setJsonData("{data:aaa}")
                .convert();
        mAdapter = new WaterSelectionProjeceAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.search, R.id.rv_selection_project})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Compares view ids because both bound views share this handler; only the search id starts
        // another screen.
        if (id == R.id.search) {
            //搜索
            getSupportDelegate().start(new SearchDelegate());
        } else if (id == R.id.rv_selection_project) {
            //选择工程
        }
    }

}
