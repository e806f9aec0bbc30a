/*
 * Connects MessageRegisterOneDelegate to its layout. The constructor finds each view in the source
 * view by id, stores it in the matching delegate field, and wires the three clickable views to
 * btn_next, pickAddress and cbAgreeLayout. unbind undoes this, nulling every field and removing
 * the click listeners. It can run only once per binding; afterwards the delegate's view fields are
 * null.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MessageRegisterOneDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the binding is already
   * released.
   */
  private MessageRegisterOneDelegate target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * delegate's fields have been cleared.
   */
  private View btnSignInView;
  private View btPickAddressView;
  private View cbAgreeLayoutView;

  @UiThread
  public MessageRegisterOneDelegate_ViewBinding(final MessageRegisterOneDelegate target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type. A layout mismatch therefore surfaces at bind time instead of later as a
    // null field.
    target.etCompName = Utils.findRequiredViewAsType(source, R.id.et_comp_name, "field 'etCompName'", TextInputEditText.class);
    target.etCompNameLayout = Utils.findRequiredViewAsType(source, R.id.et_comp_name_Layout, "field 'etCompNameLayout'", TextInputLayout.class);
    target.tilAddressMain = Utils.findRequiredViewAsType(source, R.id.til_address_main, "field 'tilAddressMain'", TextInputEditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", TextInputEditText.class);
    target.etRegisterNum = Utils.findRequiredViewAsType(source, R.id.et_register_num, "field 'etRegisterNum'", TextInputEditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // Views with a click handler are first fetched as a plain View, so the same reference can be
    // cast into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'btn_next'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", AppCompatButton.class);
    btnSignInView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run btn_next twice and push step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    target.tilAddressMainLayout = Utils.findRequiredViewAsType(source, R.id.til_address_main_Layout, "field 'tilAddressMainLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_pick_address, "field 'btPickAddress' and method 'pickAddress'");
    target.btPickAddress = Utils.castView(view, R.id.bt_pick_address, "field 'btPickAddress'", AppCompatButton.class);
    btPickAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAddress();
      }
    });
    target.etAddressDetailLayout = Utils.findRequiredViewAsType(source, R.id.et_address_detail_Layout, "field 'etAddressDetailLayout'", TextInputLayout.class);
    target.etRegisterNumLayout = Utils.findRequiredViewAsType(source, R.id.et_register_num_Layout, "field 'etRegisterNumLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_agree_layout, "field 'cb_agree_layout' and method 'cbAgreeLayout'");
    target.cb_agree_layout = Utils.castView(view, R.id.cb_agree_layout, "field 'cb_agree_layout'", LinearLayoutCompat.class);
    cbAgreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAgreeLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRegisterOneDelegate target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches every later call.
    this.target = null;

    target.etCompName = null;
    target.etCompNameLayout = null;
    target.tilAddressMain = null;
    target.etAddressDetail = null;
    target.etRegisterNum = null;
    target.cbAgree = null;
    target.tvProtocol = null;
    target.btnSignIn = null;
    target.tilAddressMainLayout = null;
    target.btPickAddress = null;
    target.etAddressDetailLayout = null;
    target.etRegisterNumLayout = null;
    target.cb_agree_layout = null;

    // Removing the listeners drops the anonymous classes' references to the delegate, which would
    // otherwise stay reachable from these views.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btPickAddressView.setOnClickListener(null);
    btPickAddressView = null;
    cbAgreeLayoutView.setOnClickListener(null);
    cbAgreeLayoutView = null;
  }
}
