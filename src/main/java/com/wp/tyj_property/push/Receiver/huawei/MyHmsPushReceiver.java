/*
 * Push service that shows each incoming data message as a notification and saves each new token
 * under the RegId profile key, the same key the other vendor receivers use.
 */
package com.wp.tyj_property.push.receiver.huawei;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.profile.AppProfileUtil;

import com.wp.tyj_property.push.NotificationUtil;

import java.nio.charset.StandardCharsets;

public class MyHmsPushReceiver extends HmsMessageService {
    private static final String TAG = "MyHmsPushReceiver";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        try {
            // Encoding with the platform default charset and decoding as UTF-8 gives back the same
            // text on Android, where the default charset is UTF-8.
            String data = new String(message.getData().getBytes(), StandardCharsets.UTF_8);
            LogUtil.i(TAG, "" + "收到PUSH透传消息,消息内容为:" + data);
            NotificationUtil.showNotification(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String aaid) {
        super.onNewToken(aaid);
        LogUtil.e(TAG, "" + aaid);
        AppProfileUtil.addCustomAppProfile(ProfileKey.RegId.name(), aaid);
    }
}
