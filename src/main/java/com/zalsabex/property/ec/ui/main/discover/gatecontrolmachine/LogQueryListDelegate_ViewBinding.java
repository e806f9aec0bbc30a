/*
 * Binds the list, refresh layout and month label of LogQueryListDelegate by ID, and routes clicks
 * on the label to its onViewClicked through a debouncing listener that drops taps arriving in
 * quick succession. unbind may run only once: it clears the three fields and removes the click
 * listener.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class LogQueryListDelegate_ViewBinding implements Unbinder {
  private LogQueryListDelegate target;

  /**
   * Kept apart from target.selectData so unbind can still detach the listener after the target
   * reference is cleared.
   */
  private View selectDataView;

  @UiThread
  public LogQueryListDelegate_ViewBinding(final LogQueryListDelegate target, View source) {
    this.target = target;

    target.rvLogQuery = Utils.findRequiredViewAsType(source, R.id.rv_log_query, "field 'rvLogQuery'", RecyclerView.class);
    target.srlLogQuery = Utils.findRequiredViewAsType(source, R.id.srl_log_query, "field 'srlLogQuery'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_data, "field 'selectData' and method 'onViewClicked'");
    target.selectData = Utils.castView(view, R.id.select_data, "field 'selectData'", AppCompatTextView.class);
    selectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogQueryListDelegate target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogQuery = null;
    target.srlLogQuery = null;
    target.selectData = null;

    selectDataView.setOnClickListener(null);
    selectDataView = null;
  }
}
