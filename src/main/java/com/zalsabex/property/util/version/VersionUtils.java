package com.zalsabex.property.util.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    /**
     * The installed version name, e.g. "2.3.1"; "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            final String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
