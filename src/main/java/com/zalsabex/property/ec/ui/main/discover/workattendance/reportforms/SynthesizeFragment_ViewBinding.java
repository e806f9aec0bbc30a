/*
 * Binds SynthesizeFragment's annotated view fields: the constructor finds each required view by id
 * inside the source view and casts it into the target field. unbind() clears those fields and
 * drops the target, so a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;

public class SynthesizeFragment_ViewBinding implements Unbinder {
  private SynthesizeFragment target;

  public SynthesizeFragment_ViewBinding(SynthesizeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvDuty = Utils.findRequiredViewAsType(source, R.id.rv_duty, "field 'rvDuty'", RecyclerView.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_scheduling, "field 'rvSchedule'", RecyclerView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    SynthesizeFragment target = this.target;
    // Guards against double unbinding; the target reference is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvDate = null;
    target.rvDuty = null;
    target.rvSchedule = null;
    target.tvChange = null;
  }
}
