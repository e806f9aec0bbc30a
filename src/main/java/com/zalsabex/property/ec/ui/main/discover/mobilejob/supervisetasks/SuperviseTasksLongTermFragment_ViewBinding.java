/*
 * Connects the three widgets of SuperviseTasksLongTermFragment's layout to its fields and later
 * releases them. The constructor looks up each view by id under the given root and assigns it.
 * unbind then nulls those fields so the fragment no longer holds the views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class SuperviseTasksLongTermFragment_ViewBinding implements Unbinder {
  private SuperviseTasksLongTermFragment target;

  public SuperviseTasksLongTermFragment_ViewBinding(SuperviseTasksLongTermFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuperviseTasksLongTermFragment target = this.target;
    // Clearing target right after this check makes unbind one-shot: a second call finds null and
    // throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvContent = null;
    target.smartRefreshLayout = null;
  }
}
