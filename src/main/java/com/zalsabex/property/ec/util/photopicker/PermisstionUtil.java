package com.zalsabex.property.ec.util.photopicker;

import android.Manifest;

/**
 * The permissions the photo picker needs, as requested together.
 */
public final class PermisstionUtil {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermisstionUtil() {
    }
}
