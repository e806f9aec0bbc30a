/*
 * Second step of changing the phone number: it collects the new number and an SMS code, requests
 * the code, and posts the change. On success, the old number is rewritten in local records,
 * company, project and token preferences are blanked, some tables are emptied, the sign state is
 * dropped, and this screen is replaced by sign-in. The phoneNumber and Verificationcode fields are
 * filled by the check methods and read later by ResetMobile and its success callback. The
 * countdown timer belongs to this screen and is cancelled in onDestroyView.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.modifyMobile;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.ec.ui.sign.bean.VerificationCode;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.db.WorkOrder_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeCountUtil;

/**
 * 修改手机号码2：输入手机号码
 */
public class ModifyMobileFinishDelegate extends TyjDelegate{

    @BindView(R2.id.edit_sign_up_phone_number)
    TextInputEditText editSignUpPhoneNumber;
    @BindView(R2.id.edit_sign_up_verificationcode)
    TextInputEditText editSignUpVerificationcode;

    @BindView(R2.id.btn_sign_in)
    AppCompatButton btnSignIn;
    @BindView(R2.id.verificationcode_button)
    AppCompatButton verificationcode_button;
    /**
     * Created only when a valid number is entered for a code request, and cancelled and released
     * in onDestroyView.
     */
    private TimeCountUtil timeCountUtil;


    /**
     * Written by checkForm and checkPhoneNumber. ResetMobile reads it when building the request,
     * and the success callback reads it again when the response arrives.
     */
    String  phoneNumber;
    String  Verificationcode;

    @Override
    public Object setLayout() {
        return R.layout.delegate_modify_mobile_finish;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("修改手机号码").setTitleLeft();
    }


    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onDestroyView() {
        // The timer exists only once a code has been requested. Cancelling it here keeps the
        // countdown from outliving this view.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
        super.onDestroyView();
    }

    @OnClick({R2.id.btn_sign_in, R2.id.verificationcode_button})
    public void onViewClicked(View view) {
        // One handler serves both buttons and picks the action by the id of the tapped view.
        int id = view.getId();
        if (id == R.id.btn_sign_in) {
            if (checkForm()) {
                ResetMobile();
            }
        } else if (id == R.id.verificationcode_button) {
            getVerCode();
        }
    }

    /**
     * Posts the code, the new number and the company id stored in preferences, with a loader
     * shown. Only the success callback changes local state. A server error shows the server's
     * message, and a connection failure shows a fixed message.
     */
    public void ResetMobile() {
        RestClient.builder()
                .url(Constants.WLRESETMOBILE)
                .loader(getContext())
                .params("verificationCode",Verificationcode)
                .params("newMobile",phoneNumber)
                .params("companyId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The order of these steps matters. updateLocalDate needs the old
                            // number still stored in preferences. The cache clearing then blanks
                            // the token and company id, leaving no usable session, so the user is
                            // sent to sign in.
                            updateLocalDate(phoneNumber);
                            //清除Cache缓存
                            clearCacheDate();
                            //清除Db缓存
                            clearDbDate();
                            // startWithPop removes this screen, so back does not return to the
                            // change form.
                            getSupportDelegate().startWithPop(new SignInDelegate());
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
                            TyjSnackBar.showError("网络连接失败");
                        }
                    })
                    .build()
                    .post();
    }

    /**
     * The old number is read from preferences, with "" if absent, and used as the match key in
     * both record tables. For example, rows stored under 13800000000 get the new number. The
     * preference is overwritten only at the end; writing it first would make old and new equal and
     * rename nothing.
     */
    private  void  updateLocalDate(String Mobile) {
        String oldMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(),"");
        String newMobile = Mobile;
        //修改维修记录手机号
        LocalHistory_task_Db.getInstance().UpdataMoble(oldMobile,newMobile);
        //修改水电表记录手机号
        Meter_reading_Db.getInstance().UpdataMoble(oldMobile,newMobile);
        //修改个人数据信息用户名、手机号
        UserProfile user = UserProfileDb.getInstance().selectData();
        user.setMobile(newMobile);
        // The account name is set to the new number as well, keeping it equal to the mobile.
        user.setAccountName(newMobile);
        UserProfileDb.getInstance().addAdnModiyData(user);
        //修改缓存中手机号默认数据
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), newMobile);
    }

    /**
     * Both fields are checked independently, with no early return, so both errors can show at
     * once. It returns true only if both pass. For example, a valid number with an empty code
     * clears the number error, flags the code field and returns false.
     */
    private boolean checkForm() {
        boolean isPass = true;
        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        Verificationcode = editSignUpVerificationcode.getText().toString().trim();

        // The empty test comes first, so the validator only sees non-empty text.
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
        return isPass;

    }

    /**
     * checkPhoneNumber both gates the request and starts the countdown. The countdown is therefore
     * already running before the request is sent, even if the request later fails.
     */
    public void getVerCode() {
        if (checkPhoneNumber()) {
            // The request body carries only the mobile number.
            VerificationCode verificationCode = new VerificationCode();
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
     * Besides validating, this stores the trimmed number in phoneNumber. On success it disables
     * the code button and starts a new TimeCountUtil with a 60000 ms total and a 1000 ms interval,
     * bound to that button.
     */
    private boolean checkPhoneNumber() {
        boolean isPass = true;
        phoneNumber = editSignUpPhoneNumber.getText().toString().trim();
        if (phoneNumber.isEmpty() || !CheckUtil.isValidPhoneNumber(phoneNumber)) {
            editSignUpPhoneNumber.setError("错误的手机号码");
            isPass = false;
        } else {
            editSignUpPhoneNumber.setError(null);
            // Making the button non-clickable keeps further taps from reaching getVerCode while
            // the countdown runs.
            verificationcode_button.setClickable(false);
            timeCountUtil = new TimeCountUtil(getContext(), 60000, 1000, verificationcode_button);
            timeCountUtil.start();
        }
        return isPass;
    }
    //清除公司信息、工单数据信息
    private void clearDbDate() {
        CompanyInformationDb.getInstance().deleteALL();
        WorkOrder_Db.getInstance().deleteAll();
    }
    //清除Cache缓存信息
    private void clearCacheDate() {
        //将头像内容设置为空
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(),"");
        //清除公司cache缓存
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Code.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Id.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Name.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.registerCompany.name(),"");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(),"");
        //取消签到状态
        AccountManager.setSignState(false);
    }

}
