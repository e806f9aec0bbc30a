/*
 * Connects DepartmentStatisticsFragment's annotated view fields to the views in its inflated
 * layout, and later releases them. The constructor resolves each id in source with
 * Utils.findRequiredViewAsType, which fails if a view is absent or of another type. unbind nulls
 * every field and clears target, so a second unbind throws IllegalStateException. Because the
 * fields become null after unbind, the fragment's network callbacks check constraintLayout before
 * using it.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.calendar.CirclePercentView;

public class DepartmentStatisticsFragment_ViewBinding implements Unbinder {
  private DepartmentStatisticsFragment target;

  public DepartmentStatisticsFragment_ViewBinding(DepartmentStatisticsFragment target,
      View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.tvOutside = Utils.findRequiredViewAsType(source, R.id.tv_outside_title, "field 'tvOutside'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime_title, "field 'tvOvertime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvCommuting = Utils.findRequiredViewAsType(source, R.id.rv_commuting, "field 'rvCommuting'", RecyclerView.class);
    target.circlePercentView = Utils.findRequiredViewAsType(source, R.id.circle_percent_view, "field 'circlePercentView'", CirclePercentView.class);
    target.rvNoScheduling = Utils.findRequiredViewAsType(source, R.id.rv_no_scheduling, "field 'rvNoScheduling'", RecyclerView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_commuting, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentStatisticsFragment target = this.target;
    // A cleared target marks this binder as already used, so a repeated unbind is rejected instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late callbacks in the fragment see null fields, which is why they null-check the
    // views.
    target.calendarView = null;
    target.tvOutside = null;
    target.tvOvertime = null;
    target.tvDate = null;
    target.rvCommuting = null;
    target.circlePercentView = null;
    target.rvNoScheduling = null;
    target.constraintLayout = null;
  }
}
