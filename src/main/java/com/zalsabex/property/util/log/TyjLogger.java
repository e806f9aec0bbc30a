package com.zalsabex.property.util.log;

import android.util.Log;

/**
 * Log output of the app, over android.util.Log. A call without a tag logs under "Tyj".
 */
public final class TyjLogger {

    private static final String TAG = "Tyj";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }
}
