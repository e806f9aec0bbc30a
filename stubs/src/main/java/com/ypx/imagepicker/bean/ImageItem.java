/*
 * Stand-in for YImagePicker's ImageItem (com.ypx.imagepicker.bean): one picture with its path,
 * the Uri the picker read it from, and two free slots the app fills (a crop url and a filter
 * path).
 */
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    private String uriPath;
    private String cropUrl;
    private String imageFilterPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uriPath == null ? null : Uri.parse(uriPath);
    }

    public void setUri(Uri uri) {
        uriPath = uri.toString();
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getImageFilterPath() {
        return imageFilterPath;
    }

    public void setImageFilterPath(String imageFilterPath) {
        this.imageFilterPath = imageFilterPath;
    }
}
