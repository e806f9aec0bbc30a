/*
 * Stand-in for YImagePicker's MimeType (com.ypx.imagepicker.bean): the image types the picker may
 * offer, each with its file name extensions.
 */
package com.ypx.imagepicker.bean;

import java.util.Locale;

public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    BMP("bmp");

    private final String[] mExtensions;

    MimeType(String... extensions) {
        mExtensions = extensions;
    }

    /**
     * Whether the file name ends with one of this type's extensions.
     */
    public boolean matches(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        for (String extension : mExtensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
