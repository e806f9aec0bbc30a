/*
 * Binds PlanTasksDailyFragment's week grid, task list and refresh layout from the inflated layout
 * by id. It fails if a view is missing or of the wrong type, and clears all three on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PlanTasksDailyFragment_ViewBinding implements Unbinder {
  private PlanTasksDailyFragment target;

  public PlanTasksDailyFragment_ViewBinding(PlanTasksDailyFragment target, View source) {
    this.target = target;

    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanTasksDailyFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's setSwipeRefreshing null check skips any late callbacks.
    target.rvWeek = null;
    target.rvContent = null;
    target.swipeRefreshLayout = null;
  }
}
