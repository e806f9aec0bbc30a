/*
 * Attaches a PlanTasksLongTermFragment's list and refresh layout, looked up by id in the given
 * root view, to its fields. unbind sets those fields back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PlanTasksLongTermFragment_ViewBinding implements Unbinder {
  private PlanTasksLongTermFragment target;

  public PlanTasksLongTermFragment_ViewBinding(PlanTasksLongTermFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanTasksLongTermFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swipeRefreshLayout = null;
  }
}
