/*
 * Stand-in for BluetoothKit's BluetoothLog: writes to the Android log.
 */
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {

    private static final String TAG = "BluetoothLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
