/*
 * Shows the login screen and sends the entered credentials. When it binds, it looks up the
 * remember-password checkbox (only on LOLLIPOP and later) and fills in the stored phone and
 * password if remembering is on. Pressing sign-in runs checkForm, which saves the remember flag
 * and validates the fields. It then posts the encoded password and passes the response to
 * SignHandler.onSignIn together with the listener taken from the host activity. A long press on
 * the image area opens a dialog that switches the formalTstSwitch preference, shown by the
 * visibility of txCurrentEnvironment.
 */
package com.zalsabex.property.ec.ui.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.net.Interceptor.bean.Login;
import com.zalsabex.property.ec.ui.sign.bean.SigKeys;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class SignInDelegate extends TyjDelegate implements View.OnLongClickListener {

    @BindView(R.id.edit_sign_in_password)
    TextInputEditText editSignInPassword;
    @BindView(R.id.edit_sign_in_phone_number)
    TextInputEditText editSignInPhoneNumber;

    /**
     * Not bound by ButterKnife; it is assigned in onBindView only on LOLLIPOP and later, so it
     * stays null below that and every use checks the SDK version first.
     */
    AppCompatCheckBox rememberPassword;
    @BindView(R.id.tv_sign_in_retrieve_password)
    AppCompatTextView tvSignInRetrievePassword;
    @BindView(R.id.tv_sign_in_register)
    AppCompatTextView tvSignInRegister;
    @BindView(R.id.btn_sign_in)
    AppCompatButton btnSignIn;
    @BindView(R.id.password_layout)
    TextInputLayout password_layout;
    @BindView(R.id.ll_image)
    LinearLayoutCompat ll_image;
    @BindView(R.id.tx_current_environment)
    AppCompatTextView txCurrentEnvironment;
    @BindView(R.id.ll_sign_in_remember_password)
    LinearLayoutCompat llSignInRememberPassword;
    /**
     * phoneNumber and password hold the text last read by checkForm.
     */
    private String phoneNumber;
    private String password;
    /**
     * Encoded form of the typed password, set in onClickSignIn.
     */
    private String pwdMD5;

    /**
     * Stays null if the host activity does not implement ISignListener; SignHandler then skips
     * onSignInSuccess because it null-checks the listener.
     */
    private ISignListener mISignListener = null;

    @Override
    public Object setLayout() {

        // The SDK check chooses between two layouts and matches the checks used around
        // rememberPassword.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.layout.delegate_sign_in;
        } else {
            return R.layout.delegate_sign_compatible_in;
        }
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        // Any result of the request is ignored; the onGranted callback is empty.
        XXPermissions.with(this).permission("android.permission.NOTIFICATION_SERVICE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {}
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rememberPassword = (AppCompatCheckBox) rootView.findViewById(R.id.check_password);
        }
        // init runs after rememberPassword is assigned, because initCheckPassword and
        // customizeEditText use it.
        init();
    }


    private void init() {
        initCheckPassword();
        customizeEditText();

        //测试环境时 长按弹框 输入密码进行环境切换
        ll_image.setOnLongClickListener(this);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs in lazy init, so the environment label reflects the stored flag each time the view
        // is first shown.
        initCurrentEnvironment();
    }

    private void initCurrentEnvironment() {
        // If the flag has never been set it reads as true, which counts as the formal environment
        // and hides the label.
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(),true);
        if (formalTstSwitch) txCurrentEnvironment.setVisibility(View.GONE);
        else txCurrentEnvironment.setVisibility(View.VISIBLE);
    }

    private void initCheckPassword() {
        boolean rememberPasswordState = AccountManager.getRememberPasswordState();
        rememberPassword_isChecked(rememberPasswordState);

        if (rememberPasswordState) {
            // The profile may be missing, for example before any login; then both fields stay
            // empty.
            UserProfile userProfile = UserProfileDb.getInstance().selectData();
            if (userProfile!=null){
                editSignInPhoneNumber.setText(userProfile.getMobile());
                // The password preference holds RC4B64encrpty output written by
                // SignHandler.onSignIn, and DecodePW turns it back into text for the field.
                editSignInPassword.setText(Decodeutils.DecodePW(TyjPreference.getCustomAppProfile(TyjPreferenceKey.pwdMD5.name())));
            }
        }
    }

    private void rememberPassword_isChecked(boolean flag) {
        // Below LOLLIPOP there is no checkbox, so this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (flag) {
                rememberPassword.setChecked(true);
            } else {
                rememberPassword.setChecked(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is captured here, before onClickSignIn can pass it on.
        if (activity instanceof ISignListener) {
            mISignListener = (ISignListener) activity;
        }
    }

    @OnClick({R.id.ll_image,R.id.tv_sign_in_register, R.id.tv_sign_in_retrieve_password, R.id.ll_sign_in_remember_password, R.id.btn_sign_in})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sign_in_register) {
            // SINGLETASK reuses an existing SignUpDelegate instance in the stack instead of
            // stacking a new one.
            getSupportDelegate().start(new SignUpDelegate(), SINGLETASK);
        } else if (id == R.id.tv_sign_in_retrieve_password) {
            getSupportDelegate().start(new RetrievePasswordDelegate(), SINGLETASK);
        } else if (id == R.id.ll_sign_in_remember_password) {
            // performClick toggles the checkbox and fires its OnCheckedChangeListener, which saves
            // the new state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) rememberPassword.performClick();
        } else if (id == R.id.btn_sign_in) {
            onClickSignIn();
        }
    }

    private void onClickSignIn() {
        // Nothing is sent when validation fails; checkForm has already shown the field errors.
        if (checkForm()) {

            Login _login = new Login();
            // The stored pwdMD5 field receives the encoded text, while SignHandler.onSignIn
            // receives the raw text and encodes it again for storage.
            pwdMD5 = Decodeutils.RC4B64encrpty(editSignInPassword.getText().toString());
            _login.setMobile(editSignInPhoneNumber.getText().toString());
            _login.setPassword(pwdMD5);
            _login.setSourceType(SigKeys.android.name());

            RestClient.builder()
                    .url(Constants.LOGIN)
                    .params(_login)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Reset before SignHandler saves the new profile.
                            AccountManager.setCompanyInformationFistState(false);
                            SignHandler.onSignIn(response, editSignInPassword.getText().toString(),mISignListener);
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
     * The remember-password flag is saved before validation, so it is kept even when the form
     * fails. Below LOLLIPOP it is always set to true.
     */
    private boolean checkForm() {
        boolean isPass = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (rememberPassword.isChecked()) {
                AccountManager.setRememberPasswordState(true);
            } else {
                AccountManager.setRememberPasswordState(false);
            }
        } else {
            AccountManager.setRememberPasswordState(true);
        }
        phoneNumber = editSignInPhoneNumber.getText().toString();
        password = editSignInPassword.getText().toString();
        // Both fields are checked every time, so the phone and password errors can show together.
        if (phoneNumber.isEmpty() || !CheckUtil.isValidPhoneNumber(phoneNumber)) {
            editSignInPhoneNumber.setError("错误的手机号码");
            isPass = false;
        } else {
            editSignInPhoneNumber.setError(null);
        }
        //当未输入密码时清空 显示隐藏开关
        if (password.isEmpty()) {
            password_layout.getPasswordVisibilityToggleContentDescription();
            // The visibility toggle stays off until text is typed again; afterTextChanged in
            // customizeEditText turns it back on.
            password_layout.setPasswordVisibilityToggleEnabled(false);
            password_layout.setPasswordVisibilityToggleEnabled(false);
            editSignInPassword.setError("请输入密码");
            isPass = false;
        } else {
            editSignInPassword.setError(null);
        }

        return isPass;
    }


    private void customizeEditText() {

        editSignInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) { //开启密码可视开关
                // Any edit turns the toggle back on, undoing the change made in checkForm for an
                // empty password.
                if (password_layout != null) password_layout.setPasswordVisibilityToggleEnabled(true);
            }
        });

        //记住密码改变监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the stored remember flag in step with the checkbox as it changes, not only
            // when the form is submitted.
            rememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AccountManager.setRememberPasswordState(true);
                    } else {
                        AccountManager.setRememberPasswordState(false);
                    }
                }
            });
        }
    }


    //--------------切换测试环境------------------
    //长按弹出输入框
    @Override
    public boolean onLongClick(View v) {
        // The dialog builds its own input field and does not use the login form's fields.
        final EditText input = new EditText(getActivity());
        input.setHint("请输入密码：");

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(input)
                .setTitle("后台环境切换")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //切换测试/正式环境
                        if (input.getText().toString().equals("<ENV_SWITCH_PASSWORD>")){
                            boolean  formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(),true);
                            // The stored flag flips each time: true becomes false and shows the
                            // label, and false becomes true and hides it.
                            if (formalTstSwitch) {
                                TyjPreference.setAppFlag(TyjPreferenceKey.formalTstSwitch.name(),false);
                                TyjSnackBar.showSuccess("已切换到测试环境");
                                txCurrentEnvironment.setVisibility(View.VISIBLE);
                            }else {
                                TyjPreference.setAppFlag(TyjPreferenceKey.formalTstSwitch.name(),true);
                                txCurrentEnvironment.setVisibility(View.GONE);
                                TyjSnackBar.showSuccess("已切换到正式环境");
                            }

                        }else {
                            TyjSnackBar.showError("输入的密码有误！");
                            dialog.dismiss();
                        }
                        //隐藏软键盘
                        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                })
                .setNegativeButton("取消",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
