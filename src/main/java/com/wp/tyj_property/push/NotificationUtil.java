/*
 * Turns push payloads into local notifications, creates the notification channel and sends the
 * push token to the server. showNotification(String) parses the JSON, picks a title from the
 * payload type and raises the launcher badge. It then hands off to the two-argument overload,
 * which posts the notification with a broadcast click intent and sends an index-refresh event on
 * RxBus. upload_token reads the token that TyjPush stores under the RegId preference key once a
 * vendor registration succeeds. isNotificationEnabled lets callers decide whether to ask for
 * notification permission.
 */
package com.wp.tyj_property.push;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.wp.tyj_property.activity.MyApplication;
import com.wp.tyj_property.push.Receiver.NotificationBroadcastReceiver;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.notification.NotificationUtils;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.push.PushBean;
import com.zalsabex.property.util.push.PushContentBean;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtil {
    private static NotificationManager manager;
    /**
     * Launcher badge count kept for the life of the process. Each parsed push adds one and passes
     * the total to ShortcutBadger.
     */
    public static int BADGECOUNT = 0;

    /**
     * Time of day is appended to each notification body with no separator, e.g. body "X" posted at
     * 14:05:09 becomes "X14:05:09".
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat(("HH:mm:ss"));


    /**
     * Accepts either a wrapper whose content field holds the inner JSON as a string, or the inner
     * JSON itself. When the wrapper's content is null, the whole payload is read again as
     * PushContentBean.
     */
    public static void showNotification(String content) {
        Gson gson = new Gson();
        PushBean pushBean = gson.fromJson(content, PushBean.class);
        String s = pushBean.getContent();

        PushContentBean pushContentBean;
        if (s == null) {
            pushContentBean = gson.fromJson(content, PushContentBean.class);
        } else {
            pushContentBean = gson.fromJson(s, PushContentBean.class);
        }

        manager = (NotificationManager) Tyj.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String s1 = null;
        // Types "1", "2" and "3" give the water meter task, electricity meter task and work order
        // titles. Any other type leaves the title null.
        switch (pushContentBean.getPaterType()) {
            case "1":
                s1 = "水表任务通知";
                break;
            case "2":
                s1 = "电表任务通知";
                break;
            case "3":
                s1 = "工单通知";
                break;
        }
        BADGECOUNT++;
        ShortcutBadger.applyCount(Tyj.getApplication(), BADGECOUNT);
        showNotification(s1, pushContentBean.getContents() + sdf.format(new Date()));
    }

    public static void showNotification(String title, String Contents) {
        // Casting current epoch milliseconds to int keeps only the low 32 bits, so the id may be
        // negative. Two calls in the same millisecond get the same id, and the second notification
        // replaces the first.
        int id = (int) (new Date().getTime());
        Intent intentClick = new Intent(Tyj.getApplication(), NotificationBroadcastReceiver.class);
        intentClick.setAction("notification_clicked");
        // Each call asks for its own PendingIntent: the request code is the notification id.
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(Tyj.getApplication(), id, intentClick, PendingIntent.FLAG_ONE_SHOT);
        NotificationUtils notificationUtils = new NotificationUtils(Tyj.getApplication());
        notificationUtils
                .setOngoing(false)
                .setContentIntent(pendingIntentClick)
                .setTicker("你有一条新的通知")
                .setContentIntent(pendingIntentClick)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[]{1000, 3000, 3000})
                .sendNotification(id, title, Contents, R.mipmap.ic_login_logo);
        // Signals RxBus subscribers of INDEX_REFRESH_KEY after every posted notification,
        // whichever overload was called first.
        RxBus.get().send(TyjRxBusKey.INDEX_REFRESH_KEY);
    }

    /**
     * Posts the stored push token and the caller's type to Constants.UPLOAD_TOKEN, sending the
     * user's mobile number as buildingCode and using a null loader. The success, error and failure
     * callbacks are all empty, so the outcome is not observed.
     */
    public static void upload_token(String type) {
        UserProfile userProfile = UserProfileDb.getInstance().selectData();
        RestClient.builder()
                .loader(null)
                .params("buildingCode", userProfile.getMobile())
                .params("pushToken", TyjPreference.getCustomAppProfile(TyjPreferenceKey.RegId.name()))
                .params("type", type)
                .url(Constants.UPLOAD_TOKEN)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {

                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {

            }
        })
                .build()
                .post();
    }

    /**
     * Android 8.0 及以上创建通知渠道
     */
    public static void initNotificationData(String id, String name) {
        NotificationCompat.Builder notification;
        // On Android 8.0 and later, a channel is created under the given id and name with
        // IMPORTANCE_HIGH, so notifications posted to that channel id can be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            if (Context.NOTIFICATION_SERVICE != null) {
                if (MyApplication.getInstance() != null) {
                    NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } else {
            notification = new NotificationCompat.Builder(
                    MyApplication.getInstance(), id)
                    .setSmallIcon(com.zalsabex.property.R.drawable.ic_launcher_foreground)
                    .setContentTitle("通知")
                    .setTicker("你有一条新的通知")
                    .setAutoCancel(true)
                    .setVibrate(new long[]{200, 1000})
                    .setLights(Color.GREEN, 1000, 1000)
                    .setPriority(Notification.PRIORITY_HIGH);
        }
    }

    /**
     * 检查应用通知是否开启
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        // From Android 8.0, an app-wide importance of NONE returns false at once. Otherwise the
        // AppOps check below decides, and on older versions that check runs alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = manager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        // checkOpNoThrow and OP_POST_NOTIFICATION are reached through reflection. The op code read
        // from the static field is passed along with the app's uid and package name, and the
        // method's result is compared with MODE_ALLOWED.
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // For a static field, the argument given to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }
}
