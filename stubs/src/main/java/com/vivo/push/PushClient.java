/*
 * Stand-in for vivo Push's PushClient (an outside service). The registration id it issues is the
 * push.token system property: turnOnPush() answers on the main looper with onStateChanged(0) and
 * broadcasts the id to this package's OpenClientPushMessageReceiver (action
 * OpenClientPushMessageReceiver.ACTION, extra "regId"), or with onStateChanged(1) while push.token
 * is not set. getRegId() returns push.token.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static PushClient instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String token = initialized ? getRegId() : null;
                if (token != null) {
                    context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                            .setPackage(context.getPackageName())
                            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, token));
                }
                if (listener != null) {
                    listener.onStateChanged(token != null ? 0 : 1);
                }
            }
        });
    }

    public String getRegId() {
        return System.getProperty("push.token");
    }
}
