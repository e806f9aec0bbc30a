/*
 * Binds the five views used by ApplyForLeaveFragment by resource id, casting each to its expected
 * type. A missing view fails binding with an error naming its field. unbind clears those fields
 * and may be called only once.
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

public class ApplyForLeaveFragment_ViewBinding implements Unbinder {
  private ApplyForLeaveFragment target;

  public ApplyForLeaveFragment_ViewBinding(ApplyForLeaveFragment target, View source) {
    this.target = target;

    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tvWordNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_transfer_order, "field 'recyclerView'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyForLeaveFragment target = this.target;
    // A second unbind call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.btnSubmit = null;
    target.tvWordNum = null;
    target.recyclerView = null;
    target.rvImg = null;
  }
}
