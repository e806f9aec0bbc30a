/*
 * Lets a user set a new password after requesting a verification code for a phone number. A click
 * on the code button runs getVerCode, which validates the number, starts a sixty-second countdown
 * on that button and posts the number to the verification endpoint. A click on the submit button
 * runs onClickResetPassword, which validates all four fields through checkForm and posts the
 * encoded password with the code. The text is held in fields filled by the check methods and read
 * by the request builders, so a check must run before its request; on success the response and the
 * ISignListener captured in onAttach go to SignHandler.
 */
package com.zalsabex.property.ec.ui.sign;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.sign.bean.ResetPassword;
import com.zalsabex.property.ec.ui.sign.bean.VerificationCode;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.TimeCountUtil;

public class RetrievePasswordDelegate extends TyjDelegate {

    @BindView(R2.id.edit_sign_up_phone_number) TextInputEditText editSignUpPhoneNumber;
    @BindView(R2.id.edit_sign_up_verificationcode) TextInputEditText editSignUpVerificationcode;
    @BindView(R2.id.edit_sign_in_password) TextInputEditText editSignInPassword;
    @BindView(R2.id.edit_sign_in_passAgain) TextInputEditText editSignInPassAgain;
    @BindView(R2.id.btn_sign_in) AppCompatButton btnSignIn;
    @BindView(R2.id.edit_sign_in_passAgain_layout) TextInputLayout passwordAgain_layout;
    @BindView(R2.id.edit_sign_in_password_layout) TextInputLayout password_layout;
    @BindView(R2.id.verificationcode_button) AppCompatButton verificationcode_button;

    /**
     * Filled from the trimmed field text by checkPhoneNumber and checkForm; the request methods
     * read these fields, not the views.
     */
    String phoneNumber;
    String password;
    String againpassword;
    String Verificationcode;

    /**
     * Stays null when the host activity does not implement ISignListener, and is passed to
     * SignHandler as it is.
     */
    private ISignListener mISignListener = null;// 登录监听

    @Override
    public Object setLayout() {
        return R.layout.delegate_retrieve_password;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("找回密码")
                .setTitleLeft();
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onDestroyView() {
        // The countdown was given the code button, so it is cancelled and dropped before the view
        // tree is torn down.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ISignListener) {
            mISignListener = (ISignListener) activity;
        }
    }

    @OnClick({R2.id.btn_sign_in, R2.id.verificationcode_button})
    public void onViewClicked(View view) {
        // Both bound buttons route here; a view with any other id does nothing.
        int id = view.getId();
        if (id == R.id.btn_sign_in) {
            onClickResetPassword();
        } else if (id == R.id.verificationcode_button) {
            getVerCode();
        }
    }

    /**
     * 重置密码
     */
    private void onClickResetPassword() {
        // Nothing is sent unless every check in checkForm passes.
        if (checkForm()) {
            final ResetPassword request_registerPwd = new ResetPassword();
            request_registerPwd.setMobile(phoneNumber);
            // Only the password goes through Decodeutils.RC4B64encrpty; the phone number is sent
            // both as mobile and as account name, and the code is sent as typed.
            request_registerPwd.setPassword(Decodeutils.RC4B64encrpty(password));
            request_registerPwd.setVerificationCode(Verificationcode);
            request_registerPwd.setAccountName(phoneNumber);
            RestClient.builder()
                    .url(Constants.RESET_PASSWORD)
                    .params(request_registerPwd)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            TyjSnackBar.showSuccess("找回密码成功");
                            // The raw response and the possibly null listener are passed on so the
                            // host can react.
                            SignHandler.onRetrievePasswordSuccess(response, mISignListener);
                        }
                    })
                    .error(new IError() {
                        // Server-reported errors show the server's message, while transport
                        // failures below show a fixed message.
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("请求网络失败");
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    public void getVerCode() {
        // The code request is sent only for a valid number; by then checkPhoneNumber has already
        // started the countdown, so the countdown runs whatever the request's outcome.
        if (checkPhoneNumber()) {
            final VerificationCode verificationCode = new VerificationCode();
            verificationCode.setMobile(phoneNumber);
            RestClient.builder()
                    .url(Constants.VERIFICATIONCODE)
                    .params(verificationCode)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            TyjSnackBar.showSuccess("获取验证码成功");
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("请求网络失败");
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    /**
     * Besides validating, this starts the countdown: the button is made unclickable and a new
     * TimeCountUtil ticks every 1000 ms for 60000 ms, which is sixty ticks over one minute.
     */
    private boolean checkPhoneNumber() {
        boolean isPass = true;
        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        if (!phoneNumber.isEmpty() && CheckUtil.isValidPhoneNumber(phoneNumber)) {
            editSignUpPhoneNumber.setError(null);
            verificationcode_button.setClickable(false);
            timeCountUtil = new TimeCountUtil(getContext(), 60000L, 1000L, verificationcode_button);
            timeCountUtil.start();
        } else {
            editSignUpPhoneNumber.setError("错误的手机号码");
            isPass = false;
        }
        return isPass;
    }

    /**
     * Runs every check without stopping at the first failure, so each bad field shows its own
     * error in one pass and isPass ends false if any check fails.
     */
    private boolean checkForm() {
        boolean isPass = true;
        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        password = editSignInPassword.getText().toString().trim();
        againpassword = editSignInPassAgain.getText().toString().trim();
        Verificationcode = editSignUpVerificationcode.getText().toString().trim();
        if (!phoneNumber.isEmpty() && CheckUtil.isValidPhoneNumber(phoneNumber)) {
            editSignUpPhoneNumber.setError(null);
        } else {
            editSignUpPhoneNumber.setError("错误的手机号码");
            isPass = false;
        }
        if (Verificationcode.isEmpty()) {
            editSignUpVerificationcode.setError("请输入验证码");
            isPass = false;
        } else {
            editSignUpVerificationcode.setError(null);
        }
        // An empty password also turns off the layout's password visibility toggle before the
        // error is set.
        if (password.isEmpty()) {
            password_layout.getPasswordVisibilityToggleContentDescription();
            password_layout.setPasswordVisibilityToggleEnabled(false);
            password_layout.setPasswordVisibilityToggleEnabled(false);
            editSignInPassword.setError("请输入密码");
            isPass = false;
        } else {
            editSignInPassword.setError(null);
        }
        if (againpassword.isEmpty()) {
            passwordAgain_layout.getPasswordVisibilityToggleContentDescription();
            passwordAgain_layout.setPasswordVisibilityToggleEnabled(false);
            passwordAgain_layout.setPasswordVisibilityToggleEnabled(false);
            editSignInPassAgain.setError("请重新输入密码");
            isPass = false;
        } else {
            // Passwords are compared after trimming; for example, password "" with confirmation
            // "abc" gives the empty-password error and the mismatch error together.
            if (!againpassword.equals(password)) {
                editSignInPassAgain.setError("两次输入的密码不一致");
                isPass = false;
            } else {
                editSignInPassAgain.setError(null);
            }
        }
        return isPass;
    }

    /**
     * Null until the first valid code request and again after onDestroyView, which checks for null
     * before cancelling.
     */
    private TimeCountUtil timeCountUtil;
}
