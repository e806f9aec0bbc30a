/*
 * Binds AttendanceRecordFragment's three view fields to views in its layout and clears them again
 * on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.calendar.CalendarDateView;

public class AttendanceRecordFragment_ViewBinding implements Unbinder {
  private AttendanceRecordFragment target;

  @UiThread
  public AttendanceRecordFragment_ViewBinding(AttendanceRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendar_date_view, "field 'calendarDateView'", CalendarDateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind call hits the check above and throws.
    this.target = null;

    target.rvWeek = null;
    target.rvRecord = null;
    target.calendarDateView = null;
  }
}
