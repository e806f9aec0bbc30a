/*
 * Registers the device with a vendor push service chosen by phone brand and stores the
 * registration id under the RegId preference key, where NotificationUtil.upload_token reads it. A
 * single lazily created instance offers initPush plus two ROM checks, ISxiaomi and phoneType.
 * Xiaomi-family and unlisted brands use MiPush, limited to the main process. OPPO-family brands
 * also create a notification channel and may request permission. vivo-family brands turn on
 * PushClient, and Huawei and Honor register nothing here.
 */
package com.wp.tyj_property.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.api.HuaweiApiClient;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.push.AndroidRomUtil;
import com.zalsabex.property.util.storage.TyjPreference;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class TyjPush {
    private static final String TAG = "TyjPush";
    public static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_PUSH_CHANNEL_NAME = "wl_oppo_push_channel_name";
    public static final String OPPO_PUSH_CHANNEL_ID = "wl_oppo_push_channel_id";
    private static TyjPush instance;
    private static HuaweiApiClient client;

    private TyjPush() {
    }

    /**
     * The instance is created on the first call. The null check is not synchronized, so first use
     * is expected from a single thread.
     */
    public static TyjPush getInstance() {
        if (instance == null)
            instance = new TyjPush();
        return instance;
    }


    private static String HUAWEI ="HUAWEI";
    //华为或者EMUI返回false
    public Boolean ISxiaomi() {
        String phoneBrandName = android.os.Build.MANUFACTURER;
        if (AndroidRomUtil.check("EMUI")){
            return false;
        }

        if (HUAWEI.equals(phoneBrandName)){
            return false;
        } else {
            return true;
        }

    }

    /**
     * Maps the ROM to a code: EMUI gives "1", OPPO "4" and VIVO "5", while MIUI and any unmatched
     * ROM both give "0". The checks run in this order and the first match wins.
     */
    public String phoneType() {
        String cid = "0";
        if (AndroidRomUtil.check("EMUI")) {
            cid = "1";
        } else if (AndroidRomUtil.check("MIUI")) {
            cid = "0";
        } else if (AndroidRomUtil.check("OPPO")) {
            cid = "4";
        } else if (AndroidRomUtil.check("VIVO")) {
            cid = "5";
        }
        return cid;
    }

    public void initPush(Context application) {
        String brand = Build.BRAND;
        // The brand is lowercased first, so "Redmi" and "REDMI" both reach the xiaomi branch.
        switch (brand.toLowerCase()) {
            case "huawei":
            case "honor":
                break;
            case "xiaomi":
            case "redmi":
                    // MiPush registers only from the main process, so other processes of the app
                    // that run this code do not register a second time.
                    if (shouldInit(application)) {
                        MiPushClient.registerPush(application, XIAOMI_APP_ID, XIAOMI_APP_KEY);
                    }
                    break;
                case "oppo":
                case "oneplus":
                case "realme":
                // The SDK is initialized before isSupportPush and register are called. The channel
                // is created before registering, so on Android 8.0 and later OPPO notifications
                // have a channel to post to.
                HeytapPushManager.init(application, false);
                    NotificationUtil.initNotificationData(OPPO_PUSH_CHANNEL_ID, OPPO_PUSH_CHANNEL_NAME);
                    if (HeytapPushManager.isSupportPush(application)) {
                        // Permission is requested only when the app-ops check reports
                        // notifications as off, which includes the case where that reflective
                        // check fails.
                        if (!NotificationUtil.isNotificationEnabled(application)) {
                            HeytapPushManager.requestNotificationPermission();
                        }//oppo

                        HeytapPushManager.register(application, OPPO_APP_KEY, OPPO_APP_SECRET, new ICallBackResultService() {
                            @Override
                            public void onRegister(int responseCode, String registerid) {
                                Log.i(TAG, "onRegister: " + registerid);
                                // Code 0 stores the id for upload_token. Any other code calls
                                // getRegister to ask the SDK for the id again.
                                if (responseCode == 0) {
                                    TyjPreference.addCustomAppProfile(TyjPreferenceKey.RegId.name(), registerid);
                                } else {
                                     HeytapPushManager.getRegister();

                                }
                            }

                            @Override
                            public void onUnRegister(int responseCode) {
                            }

                            @Override
                            public void onSetPushTime(int responseCode, String s) {

                            }

                            @Override
                            public void onGetPushStatus(int responseCode, int status) {

                            }

                            @Override
                            public void onGetNotificationStatus(int responseCode, int status) {

                            }

                            @Override
                            public void onError(int responseCode, String responseMessage) {
                            }
                        });
                    }
                    break;

                case "vivo":
                case "iqoo":
                    //步骤1： 初始化PushClient实例
                    try {
                        // An initialization failure is only printed, and turnOnPush below still
                        // runs.
                        PushClient.getInstance(application).initialize();
                    } catch (VivoPushException e) {
                        e.printStackTrace();
                    }
                    //步骤2：开启push 功能

                    PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                            // Only state 0 leads to reading the vivo registration id and storing
                            // it under RegId.
                            if (state == 0) {

                                String regId = PushClient.getInstance(application).getRegId();
                                Log.d(TAG, " state= " + regId);
                                TyjPreference.addCustomAppProfile(TyjPreferenceKey.RegId.name(), regId);
                            }
                        }
                    });
                    break;

                default:
                    if (shouldInit(application)) {
                        MiPushClient.registerPush(application, XIAOMI_APP_ID, XIAOMI_APP_KEY);
                    }
                    break;
            }
        }
        /**
         * Returns true only when the process entry whose pid matches this one carries exactly the
         * package name, which is the app's default main process name.
         */
        private boolean shouldInit(Context application) {
            ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));

            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = application.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
            return false;

        }
}
