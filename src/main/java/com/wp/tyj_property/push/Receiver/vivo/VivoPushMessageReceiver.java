/*
 * Receiver for the push SDK's callbacks. Pass-through messages and notification clicks are only
 * logged, and a new registration id is saved under the RegId profile key that the other vendor
 * receivers also write.
 */
package com.wp.tyj_property.push.receiver.vivo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.profile.AppProfileUtil;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = "VivoPushMessageReceiver";

    @SuppressLint("WrongConstant")
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        super.onTransmissionMessage(context, message);
        LogUtil.d(TAG, " onTransmissionMessage= " + message.getMessage());
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        super.onNotificationMessageClicked(context, message);
        // 点击通知后的动作，在此只打印日志
        LogUtil.d(TAG, " onTransmissionMessage= " + message.toString());
    }

    /**
     * Unlike the other two callbacks, this one skips the superclass call, and the id overwrites
     * whatever token another receiver stored last.
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.d(TAG, " onReceiveRegId= " + regId);
        AppProfileUtil.addCustomAppProfile(ProfileKey.RegId.name(), regId);
    }
}
