package com.zalsabex.property.util.upload.bean;

/**
 * One uploaded image as the server answers it: the file id and its address.
 */
public class ImgUploadResult {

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
