/*
 * Stand-in for PictureSelector's SelectMimeType (com.luck.picture.lib.config): which kind of media
 * the selector offers.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static final int TYPE_IMAGE = 1;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
