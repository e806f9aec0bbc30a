/*
 * A plain holder for the sign-in fields. Each field has a getter and a setter and stays null until
 * it is set.
 */
package com.zalsabex.property.net.Interceptor.bean;

/**
 * The sign-in data: mobile, password and the client type.
 */
public class Login {

    private String mobile;
    private String password;
    private String sourceType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
