/*
 * Handles Huawei push callbacks. A new registration token is saved to preferences and then
 * reported through NotificationUtil. Pass-through message bytes are decoded as UTF-8 and shown as
 * a notification.
 */
package com.wp.tyj_property.push.Receiver.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.wp.tyj_property.push.NotificationUtil;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

public class MyPushReceiver extends PushReceiver{
    private String TAG = "MyPushReceiver";
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Log.e("====token======>>>",token+"" );
        // The token is saved under the RegId preference key before the upload call is made.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.RegId.name(),token);
        NotificationUtil.upload_token("1");
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        try {

            // Bytes are decoded as UTF-8. A decoding or display failure is caught and only
            // printed, so the callback still returns normally.
            String content = new String(msg,"UTF-8");//msg消息内容
            Log.i(TAG,"收到PUSH透传消息,消息内容为:"+content);
            NotificationUtil.showNotification(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // False is returned whether or not the notification was shown.
        return false;
    }
    @Override
    public void onPushState(Context context, boolean b) {
        super.onPushState(context, b);
    }
}
