/*
 * Lists the child departments of one project taken from the fragment arguments and lets the user
 * narrow them by typing in a search box. Tapping a department opens a person-selection screen for
 * it. onCreate unpacks the project and intent type, and onBindView titles the page with the
 * project name, fills the list, then attaches the click and text listeners. The intent type is not
 * used here; it is only handed on to SingleSelectPersonFragment.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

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
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SelectDepartmentAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean.DataBean.ChildrenBean;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPersonFragment extends TyjDelegate {


  @BindView(R2.id.rv_project)
  RecyclerView rvProject;
  @BindView(R2.id.et_search_view)
  EditText_Clear etSearch;

  /**
   * 传递到下个fragment的 意图类型
   */
  private int intentType;

  private SelectDepartmentAdapter chooseDepartmentAdapter = new SelectDepartmentAdapter();

  private StructureBean.DataBean dataBean;

  @Override
  public Object setLayout() {
    return R.layout.fragment_projecte_select;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View view) {

    // Without a project the title falls back to an empty string.
    String title = "";
    if (dataBean != null) {
      title = dataBean.getProjectName();
    }

    setTitle(title).setTitleLeft();

    initRecyclerView();

    bindListeners();

  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvProject.setLayoutManager(layoutManager);
    SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
    rvProject.addItemDecoration(decoration);
    rvProject.setAdapter(chooseDepartmentAdapter);

    // The adapter starts with the project's full child list; the search watcher later swaps in
    // filtered copies.
    if (dataBean != null)
      chooseDepartmentAdapter.setNewData(dataBean.getChildren());
  }

  /**
   * 部门条目的点击，进入该部门的人员选择
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    if (dataBean == null) return;

    List<ChildrenBean> childrenBeans = dataBean.getChildren();
    if (childrenBeans == null) return;

    // The tapped position indexes the adapter's shown (filtered) list, and the chosen department
    // travels on together with intentType.
    start(SingleSelectPersonFragment.newInstance((ChildrenBean) adapter.getData().get(position),intentType));
  }

  public static DepartmentPersonFragment newInstance(StructureBean.DataBean dataBean, int intentType) {
    Bundle args = new Bundle();
    // These keys must match the ones read back in onCreate.
    args.putParcelable("STRUCTURE_BEAN",dataBean);
    args.putInt("DepartmentPersonFragment_intentType",intentType);
    DepartmentPersonFragment fragment = new DepartmentPersonFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void bindListeners() {
    chooseDepartmentAdapter.setOnItemClickListener((adapter, view, position) -> {
      onItemClick(adapter, view, position);
    });

    // Filtering runs after every edit, rebuilding from the project's full children each time
    // rather than narrowing the previous result.
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // With no departments there is nothing to filter, so typing changes nothing.
        if(dataBean == null || dataBean.getChildren() == null || dataBean.getChildren().isEmpty()) return;

        String customerName = s.toString();
        // Clearing the search box restores the complete department list.
        if (customerName.isEmpty()) {
          chooseDepartmentAdapter.setNewData(dataBean.getChildren());
        } else {
          List<ChildrenBean> projecteBeanList = new ArrayList<>();

          if (!dataBean.getChildren().isEmpty()) {
            for (int i = 0; i < dataBean.getChildren().size(); i++) {
              // Matching is a plain case-sensitive substring test on the department name, e.g.
              // typing "Sales" keeps "Sales A" and drops "HR".
              if (dataBean.getChildren().get(i).getDepartmentName().contains(customerName)) {
                projecteBeanList.add(dataBean.getChildren().get(i));
              }
            }
          }

          chooseDepartmentAdapter.setNewData(projecteBeanList);
        }

      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      dataBean = arguments.getParcelable("STRUCTURE_BEAN");
      // Bundle.getInt yields 0 when the key is absent, so intentType then defaults to 0.
      intentType = arguments.getInt("DepartmentPersonFragment_intentType");
    }
  }
}
