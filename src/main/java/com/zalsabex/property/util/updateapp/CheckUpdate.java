/*
 * Carries the server's version-check answer in five text fields with plain getters and setters,
 * and tells whether an answer is complete enough for an update prompt.
 */
package com.zalsabex.property.util.updateapp;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * The server's answer to the version check.
 */
public class CheckUpdate {

    private String currVersion;
    private String status;
    private String packageUrl;
    private String md5;
    private String versionDescription;

    /**
     * True when the answer names a version and describes it.
     */
    public boolean isLegitimate(CheckUpdate checkUpdate) {
        // Checks the argument, not this instance's own fields. A null answer fails, and so does a
        // null or empty version. For the description only null fails, so an empty one passes.
        // Status, package address and md5 are not looked at.
        return checkUpdate != null
                && !ObjectUtils.isEmpty(checkUpdate.getCurrVersion())
                && checkUpdate.getVersionDescription() != null;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
