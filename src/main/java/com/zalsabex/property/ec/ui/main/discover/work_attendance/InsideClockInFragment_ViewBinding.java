/*
 * Binds InsideClockInFragment's four text views to its layout and clears them on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class InsideClockInFragment_ViewBinding implements Unbinder {
  private InsideClockInFragment target;

  @UiThread
  public InsideClockInFragment_ViewBinding(InsideClockInFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_hour, "field 'tvHour'", TextView.class);
    target.tvColon = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_colon, "field 'tvColon'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time_min, "field 'tvMin'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsideClockInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.tvHour = null;
    target.tvColon = null;
    target.tvMin = null;
    target.tvRemarks = null;
  }
}
