/*
 * Shows a list screen with two fixed normal rows, ids 1 and 2, labelled for face lookup and face
 * registration, on the shared recycler layout. onBindView sets the title and finds the
 * RecyclerView, builds the rows, then attaches a linear layout manager, a ListAdapter over the
 * rows and a FaceRegisterOnClickListener that receives touches on the items.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸管理
 */

public class FaceManageDelegate extends TyjDelegate {

    RecyclerView mRecyclerView;

    List<ListBean> data = new ArrayList<>();
    ListAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initData();
        initView();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initData() {
        setTitle("人脸管理").setTitleLeft();
        mRecyclerView = $(R.id.recyclerView);
    }

    private void initView() {
        // Ids 1 and 2 and the order of these adds fix each row's position; both values are left
        // empty.
        ListBean select = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(1).setText("查询人脸").setValue("").build();
        data.add(select);
        ListBean person = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(2).setText("人脸登记").setValue("").build();
        data.add(person);
    }

    /**
     * This must run after initData and initView, since it uses the RecyclerView found there and
     * the filled list.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);

        //item监听
        mRecyclerView.addOnItemTouchListener(new FaceRegisterOnClickListener(this));

        // The divider needs a context for its color, so it is skipped if the screen has no context
        // yet.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }
}
