/*
 * Binds FinishOrderFragment's views: the constructor looks up eight required views in the inflated
 * root by id, checks each against its expected type and stores it in the fragment's field. No
 * click listeners are set here, so unbind only has to null the same fields, and it throws if run
 * after the bindings were already cleared.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsabex.property.ec.R;

public class FinishOrderFragment_ViewBinding implements Unbinder {
  private FinishOrderFragment target;

  public FinishOrderFragment_ViewBinding(FinishOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field in its message, if the layout lacks the
    // id or the view is of another type.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", TextInputEditText.class);
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_custom_sign_hint, "field 'tvSignHint'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_custom_sign, "field 'ivSign'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvFinishType = Utils.findRequiredViewAsType(source, R.id.tv_is_finish, "field 'tvFinishType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.rvImg =  Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.ibnDelSign = Utils.findRequiredViewAsType(source, R.id.ibn_del_sign, "field 'ibnDelSign'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FinishOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.etReason = null;
    target.tvSignHint = null;
    target.ivSign = null;
    target.btnSubmit = null;
    target.tvFinishType = null;
    target.tvValue = null;
    target.rvImg = null;
    target.ibnDelSign = null;
  }
}
