/*
 * Finds the fragment's tab layout, expandable list and refresh layout inside the given root view
 * and stores them in the fragment's fields; unbind later clears those fields and this binding's
 * own reference.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class AllTasksLongTermFragment_ViewBinding implements Unbinder {
  private AllTasksLongTermFragment target;

  public AllTasksLongTermFragment_ViewBinding(AllTasksLongTermFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'expandableListView'", ExpandableListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllTasksLongTermFragment target = this.target;
    // Because target is nulled first, a second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.expandableListView = null;
    target.smartRefreshLayout = null;
  }
}
