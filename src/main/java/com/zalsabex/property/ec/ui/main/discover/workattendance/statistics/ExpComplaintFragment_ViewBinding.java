/*
 * Butter Knife view binding for ExpComplaintFragment. The constructor looks up three views in the
 * inflated layout and stores them in the fragment's fields. unbind() clears those fields and
 * releases the fragment, so each binding instance supports exactly one bind/unbind cycle.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ExpComplaintFragment_ViewBinding implements Unbinder {
  private ExpComplaintFragment target;

  @UiThread
  public ExpComplaintFragment_ViewBinding(ExpComplaintFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or the view is not of the requested class, so a layout change surfaces here
    // at bind time.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpComplaintFragment target = this.target;
    // A second unbind() throws rather than silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swipeRefreshLayout = null;
    target.tvDate = null;
  }
}
