/*
 * Butter Knife binding for the delegate: it fills mRecyclerView from the view with id
 * rv_recyclerView in the given root, and unbind clears it again.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class WattHourMeterDetailsDelegate_ViewBinding implements Unbinder {
  private WattHourMeterDetailsDelegate target;

  @UiThread
  public WattHourMeterDetailsDelegate_ViewBinding(WattHourMeterDetailsDelegate target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or of another type, so a layout without
    // this RecyclerView stops binding here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WattHourMeterDetailsDelegate target = this.target;
    // Only the first unbind succeeds; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
