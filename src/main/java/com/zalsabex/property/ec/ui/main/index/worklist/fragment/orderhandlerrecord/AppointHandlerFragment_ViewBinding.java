/*
 * Links AppointHandlerFragment to its layout. The constructor looks up rv_content in the given
 * root view and stores it in rvContent, throwing if the view is missing or not a RecyclerView.
 * unbind clears both rvContent and the target link.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class AppointHandlerFragment_ViewBinding implements Unbinder {
  private AppointHandlerFragment target;

  @UiThread
  public AppointHandlerFragment_ViewBinding(AppointHandlerFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointHandlerFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
