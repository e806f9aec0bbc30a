/*
 * Stand-in for PictureSelector's DensityUtil (com.luck.picture.lib.utils): dp to pixels, rounded.
 */
package com.luck.picture.lib.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
