package com.zalsabex.property.util.log;

/**
 * Log calls of the newer modules; they go to TyjLogger.
 */
public final class LogUtil {

    public static void i(String tag, String message) {
        TyjLogger.i(tag, message);
    }

    public static void d(String tag, String message) {
        TyjLogger.d(tag, message);
    }

    public static void e(String tag, String message) {
        TyjLogger.e(tag, message);
    }
}
