/*
 * Finds the fragment's calendar, toggle button, month label, post list and selected-date label in
 * the given root view by id and stores them in the fragment's fields. Each lookup is required and
 * typed through Utils.findRequiredViewAsType. unbind sets the fields back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;

public class MySchedulingFragment_ViewBinding implements Unbinder {
  private MySchedulingFragment target;

  @UiThread
  public MySchedulingFragment_ViewBinding(MySchedulingFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDateValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MySchedulingFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvChange = null;
    target.tvDate = null;
    target.rvItem = null;
    target.tvDateValue = null;
  }
}
