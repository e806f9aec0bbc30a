/*
 * Looks up six views in a statistics fragment's layout and stores them in that fragment's fields,
 * then clears those fields again on unbind. The constructor fills the month, commuting,
 * no-scheduling, overtime and holiday recyclers and the date text from the given source view. Each
 * lookup fails at once if the id is absent or the view has the wrong type. Unbind may run only
 * once per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MyStatisticsFragment_ViewBinding implements Unbinder {
  private MyStatisticsFragment target;

  public MyStatisticsFragment_ViewBinding(MyStatisticsFragment target, View source) {
    this.target = target;

    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    target.rvCommuting = Utils.findRequiredViewAsType(source, R.id.rv_commuting, "field 'rvCommuting'", RecyclerView.class);
    target.rvNoScheduling = Utils.findRequiredViewAsType(source, R.id.rv_no_scheduling, "field 'rvNoScheduling'", RecyclerView.class);
    target.rvOvertime = Utils.findRequiredViewAsType(source, R.id.rv_overtime, "field 'rvOvertime'", RecyclerView.class);
    target.rvHoliday = Utils.findRequiredViewAsType(source, R.id.rv_holiday, "field 'rvHoliday'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStatisticsFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonth = null;
    target.rvCommuting = null;
    target.rvNoScheduling = null;
    target.rvOvertime = null;
    target.rvHoliday = null;
    target.tvDate = null;
  }
}
