/*
 * Runs the registration screen: it checks the phone number, verification code and two password
 * entries, asks the server for a verification code, and submits the registration. onViewClicked
 * routes each click to sign-up, the code request or the privacy-policy page. checkForm and
 * checkPhoneNumber copy the trimmed field text into instance fields, and the request builders then
 * read those fields, so validation must run before a request is built. A successful registration
 * hands the server response and the host activity's listener to SignHandler. A countdown locks the
 * code button after a valid number is entered, and that countdown is cancelled when the view is
 * destroyed.
 */
package com.zalsabex.property.ec.ui.sign;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.sign.bean.Register;
import com.zalsabex.property.ec.ui.sign.bean.SigKeys;
import com.zalsabex.property.ec.ui.sign.bean.VerificationCode;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.webShow.TyjWebViewShow;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.TimeCountUtil;

public class SignUpDelegate extends TyjDelegate {

    /**
     * Trimmed copies of the form text, read by the request builders. checkForm refreshes all four
     * and checkPhoneNumber refreshes only the phone, so they hold the values from the last
     * validation rather than the live field contents.
     */
    String phoneNumber;
    String password;
    String againpassword;
    String Verificationcode;
    @BindView(R2.id.edit_sign_up_phone_number)
    TextInputEditText editSignUpPhoneNumber = null;
    @BindView(R2.id.edit_sign_up_verificationcode)
    TextInputEditText editSignUpVerificationcode = null;
    @BindView(R2.id.edit_sign_in_password)
    TextInputEditText editSignInPassword = null;
    @BindView(R2.id.edit_sign_in_passAgain)
    TextInputEditText editSignInPassAgain = null;
    @BindView(R2.id.btn_sign_in)
    AppCompatButton btnSignIn = null;

    @BindView(R2.id.edit_sign_in_password_layout)
    TextInputLayout password_layout = null;
    @BindView(R2.id.edit_sign_in_passAgain_layout)
    TextInputLayout passwordAgain_layout = null;
    @BindView(R2.id.verificationcode_button)
    AppCompatButton verificationcode_button = null;


    @BindView(R2.id.tv_protocol)
    AppCompatTextView tv_protocol = null;


    /**
     * Created only after a valid phone number passes checkPhoneNumber, so it stays null until the
     * first code request and is replaced on each later one.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * Set only when the host activity implements ISignListener; otherwise it stays null, and null
     * is what SignHandler.onSignUp then receives.
     */
    private ISignListener mISignListener = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_sign_up;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("注册").setTitleLeft();

    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ISignListener) {

            mISignListener = (ISignListener) activity;
        }


    }

    @Override
    public void onDestroyView() {
        // The null check is needed because no countdown exists until a code has been requested;
        // cancelling stops the running countdown before the view is torn down.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Checks every field without stopping at the first failure, so all errors appear at once; for
     * example, an invalid phone and mismatched passwords both get error text and the result is
     * false. Each field that passes has its error cleared, so stale messages disappear on a retry.
     */
    private boolean checkForm() {


        boolean isPass = true;

        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        password = editSignInPassword.getText().toString().trim();
        againpassword = editSignInPassAgain.getText().toString().trim();
        Verificationcode = editSignUpVerificationcode.getText().toString().trim();

        if (phoneNumber.isEmpty() || !CheckUtil.isValidPhoneNumber(phoneNumber)) {

            editSignUpPhoneNumber.setError("错误的手机号码");
            isPass = false;
        } else {
            editSignUpPhoneNumber.setError(null);
        }

        if (Verificationcode.isEmpty()) {

            editSignUpVerificationcode.setError("请输入验证码");
            isPass = false;
        } else {

            editSignUpVerificationcode.setError(null);
        }



        // While a password field is empty, its layout's visibility toggle is switched off and the
        // error is shown; the toggle is switched back on once the field has text.
        if (password.isEmpty()) {

            password_layout.getPasswordVisibilityToggleContentDescription();
           password_layout.setPasswordVisibilityToggleEnabled(false);
            password_layout.setPasswordVisibilityToggleEnabled(false);
            editSignInPassword.setError("请输入密码");
            isPass = false;
        } else {
            password_layout.setPasswordVisibilityToggleEnabled(true);
            editSignInPassword.setError(null);
        }
        if (againpassword.isEmpty()) {
            passwordAgain_layout.getPasswordVisibilityToggleContentDescription();
            passwordAgain_layout.setPasswordVisibilityToggleEnabled(false);
            passwordAgain_layout.setPasswordVisibilityToggleEnabled(false);
            editSignInPassAgain.setError("请重新输入密码");
            isPass = false;
        } else {
            passwordAgain_layout.setPasswordVisibilityToggleEnabled(true);

            // The comparison uses the trimmed values, so "abc " and "abc" count as equal; it also
            // runs when the first password is empty, so that case shows errors on both fields.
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
     * The annotation uses R2 ids for the binding, while the branches below compare against R ids
     * at runtime.
     */
    @OnClick({R2.id.btn_sign_in, R2.id.verificationcode_button,R2.id.tv_protocol})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.btn_sign_in){
            onClickSignIn();
        }else if (id == R.id.verificationcode_button){
            getVerCode();
        }else if (id == R.id.tv_protocol){
            // The policy URL is the HttpConstants base plus a fixed page path; it opens in a web
            // view delegate pushed onto the delegate stack.
            TyjDelegate mWebDelegate = TyjWebViewShow.newInstance(new HttpConstants().HTTP_COMMUNICATION_URL() + "/wl_privacy_policy.html",  "物邻应用隐私政策");
            getSupportDelegate().start(mWebDelegate);
        }
    }

    private void onClickSignIn() {

        // checkForm must run first because it fills phoneNumber, password and Verificationcode,
        // which the request below reads.
        if (checkForm()) {
            Register _register = new Register();
            _register.setMobile(phoneNumber);
            // Only the password goes through Decodeutils.RC4B64encrpty; the mobile number and code
            // are sent as trimmed text.
            _register.setPassword(Decodeutils.RC4B64encrpty(password));
            _register.setVerificationCode(Verificationcode);
            // The source type is the enum constant's name, the string "android".
            _register.setSourceType(SigKeys.android.name());

            RestClient.builder()
                    .url(Constants.REGISTER)
                    .params(_register)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {


                            TyjSnackBar.showSuccess("注册成功");
                            // The raw response body goes to SignHandler together with the
                            // listener, which may be null.
                            SignHandler.onSignUp(response, mISignListener);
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
                    .build().postHeader();
        }

    }


    /**
     * Called by the code button. checkPhoneNumber both validates the number and starts the
     * countdown, so the button is locked before the request is sent and stays locked even if the
     * request fails.
     */
    public void   getVerCode (){

        if (checkPhoneNumber()) {
        VerificationCode  verificationCode=new VerificationCode();
            // The request carries only the mobile number.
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
                    .build().postHeader();
        }
    }

    /**
     * Unlike checkForm, this reads and validates only the phone field and leaves the other fields'
     * error text untouched.
     */
    private boolean checkPhoneNumber() {

        boolean isPass = true;

        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        if (phoneNumber.isEmpty() || !CheckUtil.isValidPhoneNumber(phoneNumber)) {

            editSignUpPhoneNumber.setError("错误的手机号码");
            isPass = false;
        } else {

            editSignUpPhoneNumber.setError(null);

            // Lock the button and run a 60 s countdown before it can be used again
            verificationcode_button.setClickable(false);
            // 60 * 1000L gives 60000 ms in total with 1000 ms steps, which is sixty one-second
            // ticks.
            timeCountUtil = new TimeCountUtil(getContext(), 60 * 1000L, 1000L, verificationcode_button);
            timeCountUtil.start();
        }


        return isPass;
    }
}
