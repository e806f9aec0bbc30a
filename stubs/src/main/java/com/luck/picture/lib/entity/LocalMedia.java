/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked or shown
 * picture. Its available path is the copy in the app's storage when a sandbox engine made one,
 * else its path. The added time is the file's modification time in milliseconds.
 */
package com.luck.picture.lib.entity;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String sandboxPath;
    private String customData;
    private boolean original;
    private long dateAddedTime;

    /**
     * A picture the device delivered from the file at path.
     */
    public static LocalMedia generate(String path) {
        LocalMedia media = new LocalMedia();
        media.path = path;
        long modified = new File(path).lastModified();
        media.dateAddedTime = modified > 0 ? modified : System.currentTimeMillis();
        return media;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getAvailablePath() {
        return TextUtils.isEmpty(sandboxPath) ? path : sandboxPath;
    }

    public long getDateAddedTime() {
        return dateAddedTime;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
