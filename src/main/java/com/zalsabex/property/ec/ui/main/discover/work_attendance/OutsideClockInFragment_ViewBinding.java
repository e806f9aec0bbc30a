/*
 * Connects OutsideClockInFragment's four text views to views in an inflated layout and clears them
 * again. The constructor finds each view by id, casts it to TextView, and uses the field
 * description in the error raised when a view is missing. unbind nulls the same fields and may run
 * only once.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class OutsideClockInFragment_ViewBinding implements Unbinder {
  private OutsideClockInFragment target;

  @UiThread
  public OutsideClockInFragment_ViewBinding(OutsideClockInFragment target, View source) {
    this.target = target;

    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_hour, "field 'tvHour'", TextView.class);
    target.tvColon = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_colon, "field 'tvColon'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_min, "field 'tvMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutsideClockInFragment target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemarks = null;
    target.tvHour = null;
    target.tvColon = null;
    target.tvMin = null;
  }
}
