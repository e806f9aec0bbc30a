/*
 * Connects the fragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id in the given root and casts it to the field's type. unbind
 * sets the same ten fields to null, so the fragment no longer holds the views.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsabex.property.ec.R;

public class ClockInExceptionFragment_ViewBinding implements Unbinder {
  private ClockInExceptionFragment target;

  public ClockInExceptionFragment_ViewBinding(ClockInExceptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_punch_time, "field 'tvPunchTime'", TextView.class);
    target.tvPunchTimeScope = Utils.findRequiredViewAsType(source, R.id.tv_punch_time_scope, "field 'tvPunchTimeScope'", TextView.class);
    target.tvPunchTimePosition = Utils.findRequiredViewAsType(source, R.id.tv_punch_position, "field 'tvPunchTimePosition'", TextView.class);
    target.tvPunchTimePositionScope = Utils.findRequiredViewAsType(source, R.id.tv_punch_position_scope, "field 'tvPunchTimePositionScope'", TextView.class);
    target.groupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", Group.class);
    target.groupPosition = Utils.findRequiredViewAsType(source, R.id.group_position, "field 'groupPosition'", Group.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", TextInputEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockInExceptionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. It is cleared before
    // the fields, so this binding can never reach the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchTime = null;
    target.tvPunchTimeScope = null;
    target.tvPunchTimePosition = null;
    target.tvPunchTimePositionScope = null;
    target.groupTime = null;
    target.groupPosition = null;
    target.etReason = null;
    target.btnSubmit = null;
    target.tvClasses = null;
    target.rvImg = null;
  }
}
