/*
 * Push service that turns each incoming data message into a shown notification and saves every
 * newly issued token under the RegId profile key. The other vendor receivers write to the same
 * key, so whichever token arrives last is the one kept.
 */
package com.wp.tyj_property.push.receiver.honor;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.profile.AppProfileUtil;

import com.wp.tyj_property.push.NotificationUtil;

import java.nio.charset.StandardCharsets;

public class MyHonorMsgService extends HonorMessageService {
    private static final String TAG = "MyHonorMsgService";

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
        LogUtil.i(TAG, "onMessageReceived: ============ msg " + msg.getData());
        // Any failure while decoding or showing is printed and swallowed, so that message is
        // dropped without the service failing.
        try {
            String message = new String(msg.getData().getBytes(), StandardCharsets.UTF_8);
            LogUtil.i(TAG, "" + "收到PUSH透传消息,消息内容为:" + message);

            NotificationUtil.showNotification(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.i(TAG, "onNewToken:  === " + token);
        AppProfileUtil.addCustomAppProfile(ProfileKey.RegId.name(), token);
    }
}
