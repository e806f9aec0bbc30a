package com.zalsabex.property.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds and posts one notification: set the options, then sendNotification. On Android 8 and
 * later it goes to the app's default channel, which is created on first use.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "通知";

    private final Context mContext;
    private final NotificationManager mManager;
    private boolean mOngoing = false;
    private PendingIntent mContentIntent = null;
    private String mTicker = null;
    private Uri mSound = null;
    private int mPriority = NotificationCompat.PRIORITY_DEFAULT;
    private long[] mVibrate = null;

    public NotificationUtils(Context context) {
        this.mContext = context;
        this.mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.mOngoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.mContentIntent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.mTicker = ticker;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.mSound = sound;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.mPriority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.mVibrate = pattern;
        return this;
    }

    public void sendNotification(int id, String title, String content, int icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(mOngoing)
                .setPriority(mPriority)
                .setAutoCancel(true);
        if (mContentIntent != null) {
            builder.setContentIntent(mContentIntent);
        }
        if (mTicker != null) {
            builder.setTicker(mTicker);
        }
        if (mSound != null) {
            builder.setSound(mSound);
        }
        if (mVibrate != null) {
            builder.setVibrate(mVibrate);
        }
        mManager.notify(id, builder.build());
    }
}
