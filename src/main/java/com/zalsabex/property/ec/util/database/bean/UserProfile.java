/*
 * Holds one user's profile as fifteen fields: a Long id and fourteen strings covering identity,
 * names, mobile, company, icon, sex, account data, a token and a password. Instances are built
 * either all at once through the fifteen-argument constructor or empty through the no-argument one
 * and then filled by setters. No field is checked or derived from another, and the accountId,
 * accountCode, mobile and realName fields share their names with the four fields of UserInfo.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * The signed-in user's profile, found by mobile number.
 */
public class UserProfile {

    /**
     * Boxed Long, so null means no id has been set; the string fields may also be null.
     */
    private Long id;
    private String identityType;
    private String identityId;
    private String identityCode;
    private String realName;
    private String mobile;
    private String registerCompany;
    private String icon;
    private String accountCode;
    private String sex;
    private String accountName;
    private String accountId;
    private String token;
    private String nickName;
    private String password;

    /**
     * Arguments run in field declaration order; most neighbouring parameters are all String, so
     * swapping two of them still compiles but stores values in the wrong fields.
     */
    public UserProfile(Long id, String identityType, String identityId, String identityCode, String realName, String mobile, String registerCompany, String icon, String accountCode, String sex, String accountName, String accountId, String token, String nickName, String password) {
        this.id = id;
        this.identityType = identityType;
        this.identityId = identityId;
        this.identityCode = identityCode;
        this.realName = realName;
        this.mobile = mobile;
        this.registerCompany = registerCompany;
        this.icon = icon;
        this.accountCode = accountCode;
        this.sex = sex;
        this.accountName = accountName;
        this.accountId = accountId;
        this.token = token;
        this.nickName = nickName;
        this.password = password;
    }

    /**
     * Leaves every field null, for callers that fill the profile through setters.
     */
    public UserProfile() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * A plain field with no format check; any string, including an empty one, is kept as given.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegisterCompany() {
        return registerCompany;
    }

    public void setRegisterCompany(String registerCompany) {
        this.registerCompany = registerCompany;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
