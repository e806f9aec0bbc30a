/*
 * Request body for submitting real-name identity verification. It has plain getter and setter
 * pairs with no checks, so any field left unset stays null.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.bean;

/**
 * 实名认证提交请求
 */
public class IdentificationAdd {
    private String accountId;
    private String identityCode;
    /**
     * The kind of identity document, held as a free string; the code defines no allowed values.
     */
    private String identityType;
    private String mobile;
    private String realName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
