/*
 * Binds MySuperviseFragment's views from an inflated layout root: the constructor looks up each
 * required view by id, casts it to its expected type and stores it in the fragment's field. It
 * also sends clicks on the search layout to the fragment's onViewClicked. unbind undoes this once,
 * clearing the fields and detaching the listener, so it must follow the constructor and may not be
 * called twice.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.ec.R;

public class MySuperviseFragment_ViewBinding implements Unbinder {
  private MySuperviseFragment target;

  /**
   * Kept only so unbind can remove the click listener that was set on the search layout.
   */
  private View searchView;

  public MySuperviseFragment_ViewBinding(final MySuperviseFragment target, View source) {
    this.target = target;

    View view;
    searchView = view = Utils.findRequiredView(source, R.id.layout_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.layout_search, "field 'search'", RelativeLayout.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'tvScreen'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_work_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_index, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    MySuperviseFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.tabLayout = null;
    target.tvScreen = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.errorView = null;
    target.group = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
