/*
 * Binds DelayedOrderFragment's list and submit button by id into its fields, and clears them again
 * in unbind.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DelayedOrderFragment_ViewBinding implements Unbinder {
  private DelayedOrderFragment target;

  public DelayedOrderFragment_ViewBinding(DelayedOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or holds a view of
    // another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvContent'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    DelayedOrderFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btnSubmit = null;
  }
}
