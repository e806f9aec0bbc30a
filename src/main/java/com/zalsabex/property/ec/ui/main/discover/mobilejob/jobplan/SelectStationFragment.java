package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectStationAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stations under one department, passed in as a Parcelable, and filters them as the user
 * types in the search box. initStationList copies the department's stations into list, which
 * remains the unfiltered source. afterTextChanged gives the adapter either that list or a freshly
 * filtered copy. A tap opens PlanTasksFragment with 1 and the tapped station's id.
 */
public class SelectStationFragment extends TyjDelegate {

    @BindView(R2.id.et_search_view)
    EditText_Clear etSearch;
    @BindView(R2.id.rv_project)
    RecyclerView rvContent;

    private SelectStationAdapter selectStationAdapter;
    private StructureBean.DataBean.ProjectChildBean childrenBean;
    private static final String TAG = "SelectStationFragment";
    /**
     * Full, unfiltered station list; filtering never changes it, and an empty keyword restores it.
     */
    private List<StructureBean.DataBean.ProjectChildBean.DepartmentChildBean> list=new ArrayList<>();

    public SelectStationFragment() {

    }

    private void initStationList() {
        etSearch.setHint("搜索岗位、编码");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(spaceItemDecoration);
        selectStationAdapter = new SelectStationAdapter();
        rvContent.setAdapter(selectStationAdapter);
        if (childrenBean != null) {
            // Clearing first keeps the copy from doubling if the view is bound again on the same
            // fragment instance.
            list.clear();
            if (childrenBean.getDepartmentChild() != null) list.addAll(childrenBean.getDepartmentChild());
            if (list != null) {
                selectStationAdapter.setNewData(list);
            }
        }
    }

    private void onStationClick(BaseQuickAdapter adapter, View view, int position) {
        if (childrenBean == null) return;
        if (childrenBean.getDepartmentChild() == null) return;
        // the adapter may hold a filtered list, so take the clicked item from it
        start(PlanTasksFragment.newInstance(1,((StructureBean.DataBean.ProjectChildBean.DepartmentChildBean) adapter.getData().get(position)).getStationId()));
    }

    /**
     * The key must match the one read in onCreate.
     */
    public static SelectStationFragment newInstance(StructureBean.DataBean.ProjectChildBean projectChildBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHILDREN_BEAN", projectChildBean);
        SelectStationFragment fragment = new SelectStationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindListeners() {
        // Called after initStationList because selectStationAdapter is created there.
        selectStationAdapter.setOnItemClickListener((adapter, view, position) -> onStationClick(adapter, view, position));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Text that is empty, such as after the box is cleared, shows every station again.
                if (keyword.isEmpty()) {
                    selectStationAdapter.setNewData(list);
                } else {
                    List<StructureBean.DataBean.ProjectChildBean.DepartmentChildBean> list_temp = new ArrayList<>();
                    if (!list.isEmpty()){
                        for (int i=0;i<list.size();i++){
                            String departmentName=list.get(i).getStationName();
                            String departmentCode=list.get(i).getStationCode();
                            // The match is a case-sensitive substring test on the name or the
                            // code: the keyword "A1" keeps a station coded "A12" but not one coded
                            // "a12".
                            if (departmentName.contains(keyword)||departmentCode.contains(keyword)){
                                list_temp.add(list.get(i));
                            }
                        }
                    }
                    // A new list is built each time, so list itself is never reduced; when nothing
                    // matches, the adapter receives an empty list.
                    selectStationAdapter.setNewData(list_temp);
                }

            }
        });
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_projecte_select;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // The title is the department name, or empty when no bean was passed.
        setTitle(childrenBean == null ? "" : childrenBean.getDepartmentName()).setTitleLeft();
        initStationList();
        bindListeners();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            childrenBean = bundle.getParcelable("CHILDREN_BEAN");
        }
    }
}
