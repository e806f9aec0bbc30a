/*
 * Carries four user strings, the account id, account code, mobile number and real name, set and
 * read only through plain accessors. No field is checked or defaulted, so any one left unset stays
 * null; the same four field names also appear on UserProfile.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * The signed-in user as the newer screens read it (taken from the stored UserProfile).
 */
public class UserInfo {

    private String accountId;
    private String accountCode;
    private String mobile;
    private String realName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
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
