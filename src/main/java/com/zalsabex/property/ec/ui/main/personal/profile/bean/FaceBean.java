/*
 * Request body for registering a face: the encoded image, account code and name, mobile, and the
 * list of group ids the face belongs to.
 */
package com.zalsabex.property.ec.ui.main.personal.profile.bean;

import java.util.List;

/**
 * 人脸登记请求：Base64 图片与门禁设备分组
 */
public class FaceBean {
    private String image;
    private String accountCode;
    private String accountName;
    /**
     * The setter stores the caller's list reference as is, so later changes the caller makes to
     * that list appear in this bean.
     */
    private List<String> groupIds;
    private String mobile;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
