/*
 * Lets a property staff member set a new door-open password by entering it twice and submitting it
 * to the server. newInstance stores company, project and employee number as arguments, and
 * onCreate reads them back into fields. A button click runs checkForm, and only when it passes
 * does http_updateStaffPassword post the request. On success the new password is also saved in
 * local preferences and result code 5 goes back to the caller, while both error paths show a
 * message and close the screen.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

/**
 * 物业员工修改开门密码
 */
public class UpdateStaffPasswordDelegate extends TyjDelegate {
    public static final String PROJECT_ID = "projectId";
    public static final String COMPANY_ID = "companyId";
    public static final String EMPLOYEE_NUMBER = "employeeNumber";

    public String projectId;
    public String companyId;
    public String employeeNumber;

    @BindView(R.id.passwordLayout)
    AppCompatTextView passwordLayout;
    @BindView(R.id.tvPassword)
    AppCompatEditText tvPassword;
    @BindView(R.id.newPasswordLayout)
    AppCompatTextView newPasswordLayout;
    @BindView(R.id.tvNewPassword)
    AppCompatEditText tvNewPassword;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    private String password;
    private String newPassword;

    /**
     * The values travel as fragment arguments so they are still there if the fragment is
     * recreated; onCreate reads them back.
     */
    public static UpdateStaffPasswordDelegate newInstance(String companyId, String projectId, String employeeNumber) {
        final Bundle bundle = new Bundle();
        bundle.putString(COMPANY_ID, companyId);
        bundle.putString(PROJECT_ID, projectId);
        bundle.putString(EMPLOYEE_NUMBER, employeeNumber);
        final UpdateStaffPasswordDelegate delegate = new UpdateStaffPasswordDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments, all three fields stay null.
        if (args != null) {
            companyId = args.getString(COMPANY_ID);
            projectId = args.getString(PROJECT_ID);
            employeeNumber = args.getString(EMPLOYEE_NUMBER);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_update_staff_password;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("物业员工修改开门密码").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * ButterKnife binds this click to btnSubmit, and nothing is sent unless the form check passes.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        if (checkForm()) {
            http_updateStaffPassword();
        }
    }

    /**
     * 提交新密码给服务器
     */
    private void http_updateStaffPassword() {
        // Only projectId comes from the arguments; companyId and employeeNumber are read from
        // stored preferences, and the checked password is sent as newStaffPassword.
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("employeeNumber", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .params("projectId", projectId)
                .params("newStaffPassword", newPassword)
                .url(Constants.UPDATE_STAFF_PASSWORD)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The stored door password is replaced only after the server accepts the
                        // change, so a failed request leaves the saved value as it was.
                        TyjSnackBar.showSuccess("修改密码成功");

                        //重置密码
                        TyjPreference.addCustomAppProfile(TyjPreferenceKey.openDoorPassword.name(), newPassword);

                        final Bundle bundle = new Bundle();
                        // Result code 5 with an empty bundle tells the caller the change went
                        // through.
                        setFragmentResult(5, bundle);
                        goBack();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // Server errors and network failures both close the screen after their message, so
                // the user must reopen it to try again.
                TyjSnackBar.showError(msg);
                goBack();
            }
        })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        goBack();
                    }
                })
                .build()
                .post();
    }

    /**
     * 提交前验证
     */
    private boolean checkForm() {

        // The text is copied into fields so that http_updateStaffPassword sends the exact value
        // that was checked.
        password = tvPassword.getText().toString();
        newPassword = tvNewPassword.getText().toString();

        // The checks run in order and stop at the first failure: empty first entry, empty second
        // entry, mismatch, then fewer than 5 characters. Entering 1234 twice passes the match
        // check, fails the length check and clears both boxes; entering 12345 and 12346 clears
        // only the second box.
        boolean isPass = true;
        if (password.isEmpty()) {
            TyjSnackBar.showError("请输入开门密码");
            tvPassword.requestFocus();
            isPass = false;
        } else if (newPassword.isEmpty()) {
            TyjSnackBar.showError("请重复输入开门密码");
            tvNewPassword.requestFocus();
            isPass = false;
        } else if (!(newPassword.equals(password))) {
            tvNewPassword.requestFocus();
            tvNewPassword.setText("");
            TyjSnackBar.showError("两次输入的密码不一致请重新输入");
            isPass = false;
        } else if (password.length() < 5) {
            tvPassword.requestFocus();
            tvPassword.setText("");
            tvNewPassword.setText("");
            TyjSnackBar.showError("密码的长度最少需要5位");
            isPass = false;
        }
        return isPass;
    }

}
