/*
 * Butter Knife binding for LogDetailsListDelegate: the constructor looks up the RecyclerView and
 * the SwipeRefreshLayout in the inflated view and assigns them to the delegate's fields, and
 * unbind sets both back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class LogDetailsListDelegate_ViewBinding implements Unbinder {
  private LogDetailsListDelegate target;

  @UiThread
  public LogDetailsListDelegate_ViewBinding(LogDetailsListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.rvLogDetails = Utils.findRequiredViewAsType(source, R.id.rv_log_details, "field 'rvLogDetails'", RecyclerView.class);
    target.srlLogDetails = Utils.findRequiredViewAsType(source, R.id.srl_log_details, "field 'srlLogDetails'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogDetailsListDelegate target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogDetails = null;
    target.srlLogDetails = null;
  }
}
