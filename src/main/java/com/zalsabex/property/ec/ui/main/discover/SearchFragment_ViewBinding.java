/*
 * Connects the seven views SearchFragment uses to its fields and releases them through the
 * ButterKnife Unbinder contract. initRootView and onBindView use these fields directly, so they
 * must be bound before those methods run. Each lookup fails if the id is missing from source or
 * the view has a different type.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.rvJobObject = Utils.findRequiredViewAsType(source, R.id.rv_job_object, "field 'rvJobObject'", RecyclerView.class);
    target.rvWorkBench = Utils.findRequiredViewAsType(source, R.id.rv_work_bench, "field 'rvWorkBench'", RecyclerView.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the old view tree.
    target.rvJobObject = null;
    target.rvWorkBench = null;
    target.tbMainPage = null;
    target.etSearch = null;
    target.group1 = null;
    target.group2 = null;
    target.ibnScan = null;
  }
}
