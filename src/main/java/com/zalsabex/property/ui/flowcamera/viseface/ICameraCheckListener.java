package com.zalsabex.property.ui.flowcamera.viseface;

/**
 * Results of the checks made before the camera starts.
 */
public interface ICameraCheckListener {

    /**
     * Whether the camera permission is granted.
     */
    void checkPermission(boolean isAllow);

    /**
     * The largest picture the camera takes, in pixels, and whether it reaches the minimum asked for.
     */
    void checkPixels(long pixels, boolean isSupport);
}
