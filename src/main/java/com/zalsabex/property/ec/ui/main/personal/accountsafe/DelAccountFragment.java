/*
 * Deletes the signed-in account after SMS verification. The phone number stored in preferences is
 * shown on screen and captured once by both button listeners. One button requests a code for that
 * number and starts a countdown. The other checks the typed code and posts the delete request
 * along with the account id from the local user profile. On success the preferences are reset
 * first and the database tables second, and then the app opens sign-in and drops the screens back
 * to the main tab delegate.
 */
package com.zalsabex.property.ec.ui.main.personal.accountsafe;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.ec.ui.sign.bean.VerificationCode;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.db.WorkOrder_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeCountUtil;

public class DelAccountFragment extends TyjDelegate {
    @BindView(R2.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R2.id.et_identifying)
    EditText etIdentifying;
    @BindView(R2.id.btn_get_code)
    Button btnGetCode;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    /**
     * Countdown for the code button. It is null until the first code request, a new instance
     * replaces it on each request, and it is cancelled when the view is destroyed.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    public Object setLayout() {
        return R.layout.fragment_del_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("注销账号").setTitleLeft();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onDestroyView() {
        // Stops the countdown that was handed btnGetCode and drops the reference before the view
        // is torn down.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
        super.onDestroyView();
    }


    private void setListener() {
        //显示手机号
        final String phoneNumber = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());
        tvCurrentPhone.setText(phoneNumber);

        //获取验证码
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode(phoneNumber);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code check comes first, so an empty code is reported even when the stored
                // phone number is also empty. No request is sent in either case.
                if(TextUtils.isEmpty(etIdentifying.getText())){
                    TyjSnackBar.showError("验证码不能为空");
                    return;
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    delAccount(phoneNumber);
                } else {
                    TyjSnackBar.showError("获取手机号为空");
                }
            }
        });
    }

    /**
     * 注销账号
     * @param mobile
     */
    private void delAccount(String mobile) {
        // The account id sent to the server comes from the locally stored user profile, not from
        // the phone number.
        UserProfile use = UserProfileDb.getInstance().selectData();

        RestClient.builder()
                .loader(getContext())
                .url(Constants.DEL_ACCOUNT)
                .params("accountId", use.getAccountId())
                .params("mobile", mobile)
                .params("verificationCode", etIdentifying.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Local data is cleared only after the server accepts the deletion. On
                        // failure or error the session and tables stay as they are and only a
                        // message is shown.
                        clearCacheDate();
                        clearDbDate();
                        // Opens sign-in and pops the stack back to EcBottomDelegate; the true flag
                        // removes that main delegate as well.
                        getSupportDelegate().startWithPopTo(new SignInDelegate(), EcBottomDelegate.class, true);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("请求网络失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber
     */
    public void getVerCode(String phoneNumber) {
        //设置60秒倒计时
        btnGetCode.setClickable(false);
        // The button is locked and a 60000 ms countdown with 1000 ms ticks starts before the
        // request is sent. Neither callback cancels it, so it keeps running even when the request
        // fails.
        timeCountUtil = new TimeCountUtil(getContext(), 60000, 1000, btnGetCode);
        timeCountUtil.start();
        //访问网络获取验证码
        final VerificationCode verificationCode = new VerificationCode();
        verificationCode.setMobile(phoneNumber);
        // Unlike the delete call, this request sends the mobile inside a VerificationCode bean and
        // goes out through postHeader.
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

    /**
     * Empties the company information and work order tables; it runs after the preference reset.
     */
    private void clearDbDate() {
        CompanyInformationDb.getInstance().deleteALL();
        WorkOrder_Db.getInstance().deleteAll();
    }

    private void clearCacheDate() {
        // Overwrites nine profile keys, the token among them, with an empty string. The
        // phoneNumber key is not among them and keeps its value.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Code.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Id.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Name.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.registerCompany.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(), "");
        // The signed-out state is set last, after every key has been reset.
        AccountManager.setSignState(false);
    }
}
