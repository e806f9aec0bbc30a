/*
 * Links DelayOrderRecordFragment to its layout. The constructor finds rv_content in the root view
 * and assigns it to rvContent, throwing if the view is absent or has another type. unbind clears
 * that field.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DelayOrderRecordFragment_ViewBinding implements Unbinder {
  private DelayOrderRecordFragment target;

  @UiThread
  public DelayOrderRecordFragment_ViewBinding(DelayOrderRecordFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayOrderRecordFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
