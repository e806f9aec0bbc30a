/*
 * Binds DelAccountPrivacyFragment's three view fields from its root view and sets them back to
 * null on unbind.
 */
package com.zalsabex.property.ec.ui.main.personal.accountsafe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DelAccountPrivacyFragment_ViewBinding implements Unbinder {
  private DelAccountPrivacyFragment target;

  @UiThread
  public DelAccountPrivacyFragment_ViewBinding(DelAccountPrivacyFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_next_cancel, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_cancel, "field 'btnCancel'", Button.class);
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_cancel_account, "field 'cbRead'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelAccountPrivacyFragment target = this.target;
    // A second unbind is rejected because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.cbRead = null;
  }
}
