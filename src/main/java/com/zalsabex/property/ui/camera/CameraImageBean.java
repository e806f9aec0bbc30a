/*
 * Holds the camera page's last saved photo Uri in one process-wide instance; the path stays null
 * until setPath is called.
 */
package com.zalsabex.property.ui.camera;

import android.net.Uri;

/**
 * Holds the photo the camera page last saved.
 */
public final class CameraImageBean {

    private Uri mPath = null;

    private static final CameraImageBean INSTANCE = new CameraImageBean();

    public static CameraImageBean getInstance() {
        return INSTANCE;
    }

    public Uri getPath() {
        return mPath;
    }

    public void setPath(Uri path) {
        this.mPath = path;
    }
}
