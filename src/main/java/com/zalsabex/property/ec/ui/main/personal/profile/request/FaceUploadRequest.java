/*
 * Request body for checking a captured face against an account: the encoded image plus the account
 * code and mobile.
 */
package com.zalsabex.property.ec.ui.main.personal.profile.request;

/**
 * 人脸核验请求：Base64 图片与账号
 */
public class FaceUploadRequest {
    /**
     * No validation is done, so unset fields stay null.
     */
    private String accountCode;
    private String image;
    private String mobile;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
