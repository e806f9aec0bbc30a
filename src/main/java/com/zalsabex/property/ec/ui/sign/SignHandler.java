/*
 * Turns a successful login response into a stored user profile and then queries the account's
 * identification record. onSignIn does the following in order: it parses the "data" object, saves
 * a UserProfile through UserProfileDb, marks the account signed in, stores the token, phone number
 * and encoded password in TyjPreference, and only then starts http_IdentificationQueryByAccountId.
 * That query reads the profile back from the database, so the save has to come first. The static
 * signListener carries the caller's listener across the asynchronous request. http_SignIn replays
 * a login from the stored phone and encoded password and refreshes the profile through saveUserDB.
 */
package com.zalsabex.property.ec.ui.sign;

import android.content.Context;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.ui.main.personal.initialization.Identification.IdentificationHandler;
import com.zalsabex.property.ec.ui.sign.bean.QueryByAccountId;
import com.zalsabex.property.ec.ui.sign.bean.SigKeys;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.Interceptor.bean.Login;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

public class SignHandler {

    /**
     * Shared by onSignIn and the identification-query callbacks; each callback path clears it
     * after one use, so a listener is notified at most once per onSignIn call.
     */
    static ISignListener signListener = null;

    /**
     * The response must hold a JSON object under "data"; every profile field is read from that
     * object.
     */
    public static void onSignIn(String response, String pwd,ISignListener listener) {

        signListener=listener;

        final String profileData = JSON.parseObject(response).getString("data");
        final JSONObject profileDataJson = JSON.parseObject(profileData);

        final String registerCompany = profileDataJson.getString("registerCompany");
        final String icon = profileDataJson.getString("icon");
        final String accountCode = profileDataJson.getString("accountCode");
        final String sex = profileDataJson.getString("sex");
        final String accountName = profileDataJson.getString("accountName");
        final String accountId = profileDataJson.getString("accountId");
        final String nickName = profileDataJson.getString("nickName");
        final String token = profileDataJson.getString("token");

        UserProfile userProfile = new UserProfile();
        userProfile.setRegisterCompany(registerCompany);
        userProfile.setIcon(icon);
        userProfile.setAccountCode(accountCode);
        userProfile.setSex(sex);
        userProfile.setAccountName(accountName);
        userProfile.setAccountId(accountId);
        userProfile.setToken(token);
        userProfile.setNickName(nickName);
        // The mobile number is taken from accountName, so the profile's mobile and account name
        // are the same value.
        userProfile.setMobile(accountName);
        // Only this path sets a password on the profile; saveUserDB leaves it out.
        userProfile.setPassword(Decodeutils.PBKDF2encode(pwd));

        //新增用户token 简单信息
        UserProfileDb.getInstance().addAdnModiyData(userProfile);
        //更新唯一boolean值
        AccountManager.setSignState(true);

        //保存
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), userProfile.getToken());
        // phoneNumber and pwdMD5 are the preferences that http_SignIn later reads back to log in
        // again without user input.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), userProfile.getMobile());
        // The value stored here matches what SignInDelegate sends as the login password, because
        // both come from RC4B64encrpty of the raw password, so http_SignIn resends the same form.
        final String pwdMD5 = Decodeutils.RC4B64encrpty(pwd);
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.pwdMD5.name(),pwdMD5);

        // Runs after the database write above, because the query reads accountId from
        // UserProfileDb.selectData.
        http_IdentificationQueryByAccountId();
    }

    /**
     * 再次登录后保存数据 不提示登录失败问题
     */
    public static void saveUserDB(String response) {

        // Same parsing as onSignIn. It calls updateData instead of adding a record, does not
        // change the sign state or the stored password, and starts no identification query.
        final String profileData = JSON.parseObject(response).getString("data");
        final JSONObject profileDataJson = JSON.parseObject(profileData);

        final String registerCompany = profileDataJson.getString("registerCompany");
        final String icon = profileDataJson.getString("icon");
        final String accountCode = profileDataJson.getString("accountCode");
        final String sex = profileDataJson.getString("sex");
        final String accountName = profileDataJson.getString("accountName");
        final String accountId = profileDataJson.getString("accountId");
        final String nickName = profileDataJson.getString("nickName");
        final String token = profileDataJson.getString("token");

        UserProfile userProfile = new UserProfile();
        userProfile.setRegisterCompany(registerCompany);
        userProfile.setIcon(icon);
        userProfile.setAccountCode(accountCode);
        userProfile.setSex(sex);
        userProfile.setAccountName(accountName);
        userProfile.setAccountId(accountId);
        userProfile.setToken(token);
        userProfile.setNickName(nickName);
        userProfile.setMobile(accountName);

        //更新
        UserProfileDb.getInstance().updateData(userProfile);
        //保存
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), userProfile.getToken());
    }

    /**
     * 账号登录接口
     */
    public static void http_SignIn(Context context,@Nullable final Boolean isCallback){
        // The request below is filled directly from the same preferences as this object.
        Login _login = new Login();
        _login.setMobile(TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()));
        _login.setPassword(TyjPreference.getCustomAppProfile(TyjPreferenceKey.pwdMD5.name()));
        _login.setSourceType(SigKeys.android.name());

        RestClient.builder()
                .url(Constants.LOGIN)
                .params("mobile", TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()))
                .params("password",TyjPreference.getCustomAppProfile(TyjPreferenceKey.pwdMD5.name()))
                .params("sourceType", SigKeys.android.name())
                .loader(context)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refreshed profile and token are saved before any callback runs, so a
                        // callback sees the new token.
                        saveUserDB(response);

                        // isCallback may be null; Boolean.TRUE.equals treats null like false, so
                        // the registration callback fires only on an explicit true.
                        if (Boolean.TRUE.equals(isCallback)){
                            final IGlobalCallback<String> callback = CallbackManager
                                    .getInstance()
                                    .getCallback(CallbackType.COMPANY_REGISTRATION_START);
                            // No callback may be registered for COMPANY_REGISTRATION_START; the
                            // response is then only saved.
                            if (callback != null) {
                                callback.executeCallback(response);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Errors and network failures only show a snackbar; stored data is left as
                        // it was.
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
                .post();

    }

    //通过身份证判断回填保存等过程
    public static void http_IdentificationQueryByAccountId() {

        // Requires a profile already in the database; a null result would throw at getAccountId
        // below.
        final UserProfile user = UserProfileDb.getInstance().selectData();

        QueryByAccountId mQueryByAccountId = new QueryByAccountId();
        mQueryByAccountId.setAccountId(user.getAccountId());

        RestClient.builder()
                .url(Constants.IDENTIFICATION_QUERYBYACCOUNTID)
                .params(mQueryByAccountId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is handed to IdentificationHandler before the sign-in
                        // listener is told.
                        IdentificationHandler.onIdentificationQuery(response);

                        // The listener is notified even though the query result itself is not
                        // checked.
                        if ( signListener!= null)
                            signListener.onSignInSuccess();
                        signListener = null;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // The error and failure paths still call onSignInSuccess, because the
                        // login data was already saved in onSignIn; only a message is shown for
                        // the failed query.
                        TyjSnackBar.showError(msg);
                        if (signListener != null)
                            signListener.onSignInSuccess();
                        signListener = null;
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("请求网络失败");
                        if (signListener != null)
                            signListener.onSignInSuccess();
                        signListener = null;
                    }
                })
                .build()
                .postHeader();

    }

    //通过身份证判断回填保存等过程 不回调登录监听
    public static void http_IdentificationQueryByAccountIdNO() {

        // Same query as http_IdentificationQueryByAccountId, but with no error or failure handlers
        // and no use of signListener.
        final UserProfile user = UserProfileDb.getInstance().selectData();

        QueryByAccountId mQueryByAccountId = new QueryByAccountId();
        mQueryByAccountId.setAccountId(user.getAccountId());

        RestClient.builder()
                .url(Constants.IDENTIFICATION_QUERYBYACCOUNTID)
                .params(mQueryByAccountId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        IdentificationHandler.onIdentificationQuery(response);
                    }
                })
                .build()
                .postHeader();

    }

    /**
     * The response is ignored, and listener must not be null because it is called directly.
     */
    public static void onSignUp(String response, ISignListener listener) {
        listener.onSignUpSuccess();
    }

    /**
     * The response is ignored here as well; only the listener is called.
     */
    public static void onRetrievePasswordSuccess(String response, ISignListener listener) {
        listener.onRetrievePasswordSuccess();
    }
}
