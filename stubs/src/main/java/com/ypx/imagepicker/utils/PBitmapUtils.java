/*
 * Stand-in for YImagePicker's PBitmapUtils (com.ypx.imagepicker.utils): the folder where the
 * picker keeps the photos it takes, in the app's external files, created when missing.
 */
package com.ypx.imagepicker.utils;

import android.content.Context;

import com.ypx.imagepicker.ImagePicker;

import java.io.File;

public final class PBitmapUtils {

    private PBitmapUtils() {
    }

    public static File getPickerFileDirectory(Context context) {
        File dir = new File(context.getExternalFilesDir(null), ImagePicker.DEFAULT_FILE_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
