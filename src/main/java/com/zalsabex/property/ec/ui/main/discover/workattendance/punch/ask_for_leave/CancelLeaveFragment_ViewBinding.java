/*
 * Connects CancelLeaveFragment's four view fields to views in the inflated layout, looked up by id
 * and cast to their declared types. unbind releases them again.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class CancelLeaveFragment_ViewBinding implements Unbinder {
  private CancelLeaveFragment target;

  public CancelLeaveFragment_ViewBinding(CancelLeaveFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type; the string passed names the
    // field in that error.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tvWordNum'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_transfer_order, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CancelLeaveFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvWordNum = null;
    target.etReason = null;
    target.recyclerView = null;
  }
}
