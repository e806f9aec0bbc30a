package com.zalsabex.property.ec.ui.sign.bean;

/**
 * Asks for a verification code sent to this mobile.
 */
public class VerificationCode {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
