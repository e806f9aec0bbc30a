/*
 * Binds the fragment's view fields. The constructor looks up each view by id in the root view and
 * assigns it to the fragment's package-visible fields. unbind nulls those fields and drops the
 * fragment reference so views are not held after teardown.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ApplyInfoFragment_ViewBinding implements Unbinder {
  private ApplyInfoFragment target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if a view is missing or of the
   * wrong type, so the layout must contain all twelve ids.
   */
  public ApplyInfoFragment_ViewBinding(ApplyInfoFragment target, View source) {
    this.target = target;

    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.rvCancelLeave = Utils.findRequiredViewAsType(source, R.id.rv_cancel_leave, "field 'rvCancelLeave'", RecyclerView.class);
    target.rvTakePost = Utils.findRequiredViewAsType(source, R.id.rv_take_post, "field 'rvTakePost'", RecyclerView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    target.tvCancelLeave = Utils.findRequiredViewAsType(source, R.id.tv_cancel_leave, "field 'tvCancelLeave'", TextView.class);
    target.tvTakePost = Utils.findRequiredViewAsType(source, R.id.tv_take_post, "field 'tvTakePost'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvCancelState = Utils.findRequiredViewAsType(source, R.id.tv_cancel_state, "field 'tvCancelState'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyInfoFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references the fragment would otherwise keep after its
    // views are destroyed.
    target.rvApply = null;
    target.rvApproval = null;
    target.rvCancelLeave = null;
    target.rvTakePost = null;
    target.rvReview = null;
    target.btnSubmit = null;
    target.tvApply = null;
    target.tvApproval = null;
    target.tvCancelLeave = null;
    target.tvTakePost = null;
    target.tvReview = null;
    target.tvCancelState = null;
  }
}
