/*
 * At construction, binds the view with id rv_recyclerView from the source view into the target's
 * mRecyclerView. unbind clears that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MeterDetailsDelegate_ViewBinding implements Unbinder {
  private MeterDetailsDelegate target;

  @UiThread
  public MeterDetailsDelegate_ViewBinding(MeterDetailsDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterDetailsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
