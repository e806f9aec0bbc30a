/*
 * Handles the broadcast a tapped notification sends by starting this app's launch intent, only for
 * the "notification_clicked" action.
 */
package com.wp.tyj_property.push.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on a push notification: opens the app at its launcher screen.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_clicked".equals(intent.getAction())) {
            final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Null when the package has no launcher activity, and then nothing opens.
            if (launch != null) {
                // A receiver's context is not an activity, so starting one needs a new task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
