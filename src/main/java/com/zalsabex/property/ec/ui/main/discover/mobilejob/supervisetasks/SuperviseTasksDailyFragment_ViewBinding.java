/*
 * Finds the tab strip, list and pull-to-refresh container in the view of a
 * SuperviseTasksDailyFragment and stores them in its fields, then clears those fields on unbind so
 * the fragment stops holding its views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class SuperviseTasksDailyFragment_ViewBinding implements Unbinder {
  private SuperviseTasksDailyFragment target;

  public SuperviseTasksDailyFragment_ViewBinding(SuperviseTasksDailyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // quoted field name appears in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuperviseTasksDailyFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvContent = null;
    target.smartRefreshLayout = null;
  }
}
