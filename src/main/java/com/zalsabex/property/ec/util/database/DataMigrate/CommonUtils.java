/*
 * Builds storage paths: getSDPath returns the external storage root only while it is mounted,
 * otherwise an empty string, and getDBPath appends GreenDao and sqlite to that root or passes the
 * empty result through.
 */
package com.zalsabex.property.ec.util.database.DataMigrate;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CommonUtils {

    /**
     * 获取SD的路径
     */
    public static String getSDPath() {
        String sdDevPath = "";
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDevPath = Environment.getExternalStorageDirectory().toString();
        }

        return sdDevPath;
    }

    /**
     * 获取数据库的路径
     */
    public static String getDBPath() {
        String sdDevPath = CommonUtils.getSDPath();
        if (TextUtils.isEmpty(sdDevPath)) return "";

        // A root R gives R/GreenDao/sqlite, using the platform separator.
        String path=sdDevPath+File.separator+"GreenDao"+File.separator+"sqlite";

        return path;
    }
}
