/*
 * Decides, through one lazily created shared instance, whether Xiaomi push setup should run.
 * initXiaoMiPush first asks ISxiaomi to rule out Huawei devices, then asks shouldInit to confirm
 * that the current process is the app's main one.
 */
package com.zalsabex.property.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class TyjPush {
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static TyjPush instance = null;
    private static String HUAWEI = "HUAWEI";

    private TyjPush() {

    }

    public static TyjPush getInstance() {
        if (instance == null) {
            instance = new TyjPush();
        }
        return instance;
    }

    /**
     * 判断是否要初始化小米推送
     */
    public Boolean ISxiaomi() {
        String carrier = Build.MANUFACTURER;
        // Huawei is ruled out either by the ROM check or by a manufacturer string exactly equal to
        // HUAWEI; the comparison is case-sensitive, so "huawei" would still return true.
        if ("sys_emui".equals(AndtoidRomUtil.getSystem())) {
            //华为
            return false;
        }
        return !HUAWEI.equals(carrier);
    }

    /**
     * 初始化小米推送
     */
    public void initXiaoMiPush(Application mApplication) {
        if (ISxiaomi()) {
            if (shouldInit(mApplication)) {
            }
        }
    }


    private boolean shouldInit(Application mApplication) {
        ActivityManager am = ((ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mApplication.getPackageName();
        int myPid = Process.myPid();
        // The main process is the one named after the package, so this returns true only when a
        // running process has this pid and that name.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
