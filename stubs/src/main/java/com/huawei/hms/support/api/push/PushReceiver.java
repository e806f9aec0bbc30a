/*
 * Stand-in for the legacy HMS 2.x PushReceiver (an outside service). The push service broadcasts to
 * it what it delivers: an Intent extra "token" goes to onToken, a byte[] extra "msg" (with the
 * Intent's extras as the bundle) to onPushMsg, and a boolean extra "state" to onPushState.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_STATE = "state";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_TOKEN)) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN));
        }
        if (intent.hasExtra(EXTRA_MSG)) {
            Bundle extras = intent.getExtras();
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MSG), extras);
        }
        if (intent.hasExtra(EXTRA_STATE)) {
            onPushState(context, intent.getBooleanExtra(EXTRA_STATE, false));
        }
    }

    public void onToken(Context context, String token) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
