/*
 * Lists the child projects of one structure entry, which is passed in as a Parcelable, under a
 * title showing its project name. Tapping a child opens SelectStationFragment for that child.
 * onCreate restores the entry from the arguments. onBindView sets the title, fills the list and
 * then binds the click listener; the listener must come last because it uses the adapter created
 * while filling.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectDepartmentAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;
import com.zalsabex.property.util.SpaceItemDecoration;

public class SelectDepartmentFragment extends TyjDelegate {
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.rv_project)
    RecyclerView rvProject;

    private SelectDepartmentAdapter chooseDepartmentAdapter;
    /**
     * Null when no arguments were given; the title is then empty and the list stays empty.
     */
    private StructureBean.DataBean dataBean;

    public SelectDepartmentFragment() {

    }

    private void initDepartmentList() {
        // This layout is shared with SelectStationFragment, and this screen hides its group.
        group.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvProject.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvProject.addItemDecoration(spaceItemDecoration);
        chooseDepartmentAdapter = new SelectDepartmentAdapter();
        rvProject.setAdapter(chooseDepartmentAdapter);
        if (dataBean != null) {
            chooseDepartmentAdapter.setNewData(dataBean.getProjectChild());
        }
    }

    /**
     * The list here is never filtered, so position indexes getProjectChild() directly; the two
     * null checks stop a tap when there is no entry.
     */
    private void onDepartmentClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataBean == null) return;
        if (dataBean.getProjectChild() == null) return;
        start(SelectStationFragment.newInstance(dataBean.getProjectChild().get(position)));
    }

    private void bindListeners() {
        chooseDepartmentAdapter.setOnItemClickListener((adapter, view, position) -> onDepartmentClick(adapter, view, position));
    }

    /**
     * The key must match the one read in onCreate.
     */
    public static SelectDepartmentFragment newInstance(StructureBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("STRUCTURE_BEAN", bean);
        SelectDepartmentFragment fragment = new SelectDepartmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_projecte_select;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle(dataBean==null?"":dataBean.getProjectName()).setTitleLeft();
        initDepartmentList();
        bindListeners();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = bundle.getParcelable("STRUCTURE_BEAN");
        }
    }
}
