/*
 * Sets MyAttendanceFragment's RecyclerView field from the layout by id, and nulls it again in
 * unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MyAttendanceFragment_ViewBinding implements Unbinder {
  private MyAttendanceFragment target;

  public MyAttendanceFragment_ViewBinding(MyAttendanceFragment target, View source) {
    this.target = target;

    target.rvAttendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rvAttendance'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAttendanceFragment target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttendance = null;
  }
}
