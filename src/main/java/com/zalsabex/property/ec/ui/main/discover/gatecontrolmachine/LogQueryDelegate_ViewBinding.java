/*
 * Binds the RecyclerView and SmartRefreshLayout fields of LogQueryDelegate to views found by ID in
 * the source view, failing with the quoted field name if either is missing or of the wrong type;
 * unbind may run only once and nulls both fields so the delegate keeps no stale views.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class LogQueryDelegate_ViewBinding implements Unbinder {
  private LogQueryDelegate target;

  @UiThread
  public LogQueryDelegate_ViewBinding(LogQueryDelegate target, View source) {
    this.target = target;

    target.rvLogQuery = Utils.findRequiredViewAsType(source, R.id.rv_log_query, "field 'rvLogQuery'", RecyclerView.class);
    target.srlLogQuery = Utils.findRequiredViewAsType(source, R.id.srl_log_query, "field 'srlLogQuery'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogQueryDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogQuery = null;
    target.srlLogQuery = null;
  }
}
