/*
 * Stand-in for Honor Push's HonorMessageService (an outside service). The push service starts it
 * with what it delivers: an Intent extra "token" is handed to onNewToken and an extra "data" to
 * onMessageReceived (a run starts the service with these extras).
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
            if (intent.hasExtra(EXTRA_DATA)) {
                onMessageReceived(new HonorPushDataMsg(intent.getStringExtra(EXTRA_DATA)));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
