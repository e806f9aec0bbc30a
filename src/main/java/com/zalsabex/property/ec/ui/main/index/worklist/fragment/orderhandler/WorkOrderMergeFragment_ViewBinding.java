/*
 * Binds the merge fragment's list, refresh layout and submit button from its layout into the
 * fragment's fields; unbind sets them to null, and a second unbind throws. No click handlers are
 * wired here, because the fragment sets its own button listener.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class WorkOrderMergeFragment_ViewBinding implements Unbinder {
  private WorkOrderMergeFragment target;

  @UiThread
  public WorkOrderMergeFragment_ViewBinding(WorkOrderMergeFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the field's type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_merge, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_index, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderMergeFragment target = this.target;
    // Clearing target first makes any later call fail instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.btnSubmit = null;
  }
}
