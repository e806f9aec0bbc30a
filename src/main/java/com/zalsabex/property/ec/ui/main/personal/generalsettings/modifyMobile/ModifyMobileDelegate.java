/*
 * First step of changing the phone number: the user re-enters the account password, which is
 * checked against the password held in the locally stored user profile. Only after that check
 * passes is the screen for entering the new number opened.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.modifyMobile;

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
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.show.TyjSnackBar;

/**
 * 修改手机号1：输入密码
 */
public class ModifyMobileDelegate extends TyjDelegate {

    @BindView(R2.id.password_layout)
    TextInputLayout password_layout;
    @BindView(R2.id.edit_sign_in_password)
    TextInputEditText editSignInPassword;

    @BindView(R2.id.btn_sign_in)
    AppCompatButton btnSignIn;

    /**
     * Holds the trimmed text of the password field, refreshed on every checkForm call.
     */
    private String password;
    private String againpassword;


    @Override
    public Object setLayout() {
        return R.layout.delegate_modify_mobile;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("修改手机号码").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {
    }

    @OnClick(R2.id.btn_sign_in)
    public void onViewClicked() {
        // The next screen is started on top of this one, so going back from it returns here.
        if (checkForm()) {
            getSupportDelegate().start(new ModifyMobileFinishDelegate());
        }
    }

    /**
     * The checks run in an else-if chain, so at most one error message shows per tap. An empty
     * field fails before the profile's password is compared. A wrong password also clears the
     * field. On success, any error on the field is removed.
     */
    private boolean checkForm() {
        boolean isPass = true;
        password = editSignInPassword.getText().toString().trim();
        UserProfile userProfile = UserProfileDb.getInstance().selectData();

        if (password.isEmpty()) {
            TyjSnackBar.showError("请输入密码");
            isPass=false;
        } else if (!Decodeutils.PBKDF2check(password, userProfile.getPassword())){
            TyjSnackBar.showError("密码输入错误，请重新输入");
            // The rejected input is cleared so the user types the password again from scratch.
            editSignInPassword.setText("");
            isPass=false;

        } else{
            editSignInPassword.setError(null);
        }


        return isPass;

    }
}
