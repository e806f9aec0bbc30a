/*
 * Sets ChooseLeaveTypeFragment's one RecyclerView field from the layout by id, and clears it again
 * in unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ChooseLeaveTypeFragment_ViewBinding implements Unbinder {
  private ChooseLeaveTypeFragment target;

  public ChooseLeaveTypeFragment_ViewBinding(ChooseLeaveTypeFragment target, View source) {
    this.target = target;

    target.rvLeaveType = Utils.findRequiredViewAsType(source, R.id.rv_leave_type, "field 'rvLeaveType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseLeaveTypeFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeaveType = null;
  }
}
