/*
 * Assigns each view field of SetSingleSchedulingFragment from the inflated layout and clears them
 * again on unbind. The constructor must run before the fragment's onBindView uses any of these
 * fields.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;

public class SetSingleSchedulingFragment_ViewBinding implements Unbinder {
  private SetSingleSchedulingFragment target;

  /**
   * Each lookup requires the view to exist with the given type; the description string names the
   * field in the error raised when it is missing.
   */
  public SetSingleSchedulingFragment_ViewBinding(SetSingleSchedulingFragment target, View source) {
    this.target = target;

    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.ibnPrevious = Utils.findRequiredViewAsType(source, R.id.ibn_previous, "field 'ibnPrevious'", ImageButton.class);
    target.ibnNext = Utils.findRequiredViewAsType(source, R.id.ibn_next, "field 'ibnNext'", ImageButton.class);
    target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tv_span, "field 'tvSpan'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvTemporaryTime = Utils.findRequiredViewAsType(source, R.id.tv_temporary_time, "field 'tvTemporaryTime'", TextView.class);
    target.groupSet = Utils.findRequiredViewAsType(source, R.id.group_set, "field 'groupSet'", Group.class);
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.group_edit, "field 'groupEdit'", Group.class);
    target.tvSetScheduling = Utils.findRequiredViewAsType(source, R.id.tv_set_scheduling, "field 'tvSetScheduling'", TextView.class);
    target.tvChooseScheduling = Utils.findRequiredViewAsType(source, R.id.tv_choose_scheduling, "field 'tvChooseScheduling'", TextView.class);
  }

  @Override
  public void unbind() {
    SetSingleSchedulingFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; any code touching them after unbind would see null.
    target.rvSelect = null;
    target.calendarView = null;
    target.ibnPrevious = null;
    target.ibnNext = null;
    target.tvSpan = null;
    target.tvDate = null;
    target.tvEdit = null;
    target.tvTemporaryTime = null;
    target.groupSet = null;
    target.groupEdit = null;
    target.tvSetScheduling = null;
    target.tvChooseScheduling = null;
  }
}
