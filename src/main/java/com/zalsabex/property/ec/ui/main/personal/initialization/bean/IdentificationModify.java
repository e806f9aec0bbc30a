/*
 * Request for changing an existing verification: every field of IdentificationAdd plus the
 * identityId of the record being changed.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.bean;

/**
 * 实名认证修改请求
 */
public class IdentificationModify extends IdentificationAdd {
    private String identityId;

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }
}
