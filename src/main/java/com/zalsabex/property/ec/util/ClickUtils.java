package com.zalsabex.property.ec.util;

import android.os.SystemClock;

/**
 * Guards against double taps, and formats calendar numbers for dates sent to the server.
 */
public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 800;

    private static long lastClickTime = 0;

    private ClickUtils() {
    }

    /**
     * True when this call comes less than 800 ms after the last accepted one; only accepted taps
     * move the mark, so a run of quick taps is dropped until the interval has passed.
     */
    public static synchronized boolean isFastDoubleClick() {
        final long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A month or day as two digits: 3 gives "03", 12 gives "12".
     */
    public static String getDisPlayNumber(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
