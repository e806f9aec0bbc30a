/*
 * Stand-in for OPPO HeytapPush's HeytapPushManager (an outside service). The registration id it
 * issues is the push.token system property: register() answers the callback on the main looper
 * with onRegister(0, token), or with onRegister(-1, null) while push.token is not set; getRegister()
 * asks again and answers the same callback only once a token is set.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void requestNotificationPermission() {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callBack) {
        callback = callBack;
        answer(true);
    }

    public static void getRegister() {
        answer(false);
    }

    private static void answer(final boolean evenWithoutToken) {
        final ICallBackResultService target = callback;
        final String token = System.getProperty("push.token");
        if (target == null || (token == null && !evenWithoutToken)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    target.onRegister(0, token);
                } else {
                    target.onRegister(-1, null);
                }
            }
        });
    }
}
