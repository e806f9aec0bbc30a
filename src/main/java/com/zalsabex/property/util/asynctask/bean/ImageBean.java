package com.zalsabex.property.util.asynctask.bean;

/**
 * An uploaded image: its file id on the server and its address.
 */
public class ImageBean {

    private String fileId;
    private String imgUrl;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
