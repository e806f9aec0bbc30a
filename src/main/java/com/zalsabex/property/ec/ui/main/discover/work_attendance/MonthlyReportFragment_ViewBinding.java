/*
 * Connects MonthlyReportFragment's view fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id, casts it to the field's type, and uses the
 * given field description in the error raised when a view is missing or of the wrong type. unbind
 * sets the same five fields back to null and may run only once per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.calendar.CirclePercentView;

public class MonthlyReportFragment_ViewBinding implements Unbinder {
  private MonthlyReportFragment target;

  @UiThread
  public MonthlyReportFragment_ViewBinding(MonthlyReportFragment target, View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.circlePercentView = Utils.findRequiredViewAsType(source, R.id.circle_percent_view, "field 'circlePercentView'", CirclePercentView.class);
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    target.rvCommuting = Utils.findRequiredViewAsType(source, R.id.rv_commuting, "field 'rvCommuting'", RecyclerView.class);
    target.rvOvertime = Utils.findRequiredViewAsType(source, R.id.rv_overtime, "field 'rvOvertime'", RecyclerView.class);
    target.rvHoliday = Utils.findRequiredViewAsType(source, R.id.rv_holiday, "field 'rvHoliday'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyReportFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circlePercentView = null;
    target.rvMonth = null;
    target.rvCommuting = null;
    target.rvOvertime = null;
    target.rvHoliday = null;
  }
}
