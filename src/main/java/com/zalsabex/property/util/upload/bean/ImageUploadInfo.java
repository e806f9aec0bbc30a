package com.zalsabex.property.util.upload.bean;

/**
 * A local image to upload: its path and when it was taken ("yyyy-MM-dd HH:mm:ss").
 */
public class ImageUploadInfo {

    private String imgPath;
    private String imgCreateDateTime;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgCreateDateTime() {
        return imgCreateDateTime;
    }

    public void setImgCreateDateTime(String imgCreateDateTime) {
        this.imgCreateDateTime = imgCreateDateTime;
    }
}
