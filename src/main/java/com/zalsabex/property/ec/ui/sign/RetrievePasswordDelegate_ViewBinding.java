/*
 * Binds the retrieve-password screen's views and click handlers to a RetrievePasswordDelegate and
 * undoes that binding. The constructor assigns the four text fields, two text-input layouts and
 * two buttons, and gives both buttons a debouncing click listener that calls onViewClicked with
 * the clicked view. The two buttons are also kept in fields of this class so unbind can detach
 * those listeners after nulling the delegate's fields.
 */
package com.zalsabex.property.ec.ui.sign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class RetrievePasswordDelegate_ViewBinding implements Unbinder {
  private RetrievePasswordDelegate target;

  /**
   * Kept so unbind can remove the sign-in button's listener; view7f0c03f5 does the same for the
   * code button.
   */
  private View view7f0c007c;

  private View view7f0c03f5;

  @UiThread
  public RetrievePasswordDelegate_ViewBinding(final RetrievePasswordDelegate target,
      View source) {
    this.target = target;

    View view;
    target.editSignUpPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_sign_up_phone_number, "field 'editSignUpPhoneNumber'", TextInputEditText.class);
    target.editSignUpVerificationcode = Utils.findRequiredViewAsType(source, R.id.edit_sign_up_verificationcode, "field 'editSignUpVerificationcode'", TextInputEditText.class);
    target.editSignInPassword = Utils.findRequiredViewAsType(source, R.id.edit_sign_in_password, "field 'editSignInPassword'", TextInputEditText.class);
    target.editSignInPassAgain = Utils.findRequiredViewAsType(source, R.id.edit_sign_in_passAgain, "field 'editSignInPassAgain'", TextInputEditText.class);
    // Where a field also has a click method, findRequiredView and castView are used in two steps
    // so the plain view stays at hand for the listener; both throw if the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", AppCompatButton.class);
    view7f0c007c = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself, so a
    // quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.edit_sign_in_password_layout, "field 'password_layout'", TextInputLayout.class);
    target.passwordAgain_layout = Utils.findRequiredViewAsType(source, R.id.edit_sign_in_passAgain_layout, "field 'passwordAgain_layout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.verificationcode_button, "field 'verificationcode_button' and method 'onViewClicked'");
    target.verificationcode_button = Utils.castView(view, R.id.verificationcode_button, "field 'verificationcode_button'", AppCompatButton.class);
    view7f0c03f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordDelegate target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSignUpPhoneNumber = null;
    target.editSignUpVerificationcode = null;
    target.editSignInPassword = null;
    target.editSignInPassAgain = null;
    target.btnSignIn = null;
    target.password_layout = null;
    target.passwordAgain_layout = null;
    target.verificationcode_button = null;

    // Removing the listeners stops the buttons from reaching the delegate through the anonymous
    // listener classes.
    view7f0c007c.setOnClickListener(null);
    view7f0c007c = null;
    view7f0c03f5.setOnClickListener(null);
    view7f0c03f5 = null;
  }
}
