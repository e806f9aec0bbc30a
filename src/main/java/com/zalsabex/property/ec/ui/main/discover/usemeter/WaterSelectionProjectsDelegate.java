/*
 * Shows a project list built by WaterSelectionProjeceConverter, with a search bar that opens
 * SearchDelegate. onBindView sets the title and back button, then initRefreshLayout configures the
 * list and calls initDate to attach the adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.adapter.WaterSelectionProjeceAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.clickListener.WaterSelectionProjecetsOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.converter.WaterSelectionProjeceConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 仪表项目选择
 */

public class WaterSelectionProjectsDelegate extends TyjDelegate {


    @BindView(R.id.search)
    RelativeLayout mSearch;
    @BindView(R.id.rv_selection_project)
    RecyclerView mRecyclerView;
    private WaterSelectionProjeceAdapter mAdapter;
    private List<MultipleItemEntity> list;

    @Override
    public Object setLayout() {
        return R.layout.delegate_user_water_selection_projectsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        setTitleLeft().setTitle("用水");
        initRefreshLayout();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 初始化视图,添加list适配器
     */
    private void initRefreshLayout() {

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, item changes in this list appear without animation.
        mRecyclerView.setItemAnimator(null);
        // Item taps are handled by WaterSelectionProjecetsOnClickListener, which is given this
        // delegate.
        mRecyclerView.addOnItemTouchListener(new WaterSelectionProjecetsOnClickListener(this));
        initDate();
    }

    /**
     * 设置列表数据
     */

    private void initDate() {

        // The converter is given a fixed string rather than a network response, so the list is
        // built the same way on every visit.
        list = new WaterSelectionProjeceConverter()
                .setJsonData("{data:aaa}")
                .convert();
        mAdapter = new WaterSelectionProjeceAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.search, R.id.rv_selection_project})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.search) {
            getSupportDelegate().start(new SearchDelegate());
        } else if (i == R.id.rv_selection_project) {
        }
    }
}
