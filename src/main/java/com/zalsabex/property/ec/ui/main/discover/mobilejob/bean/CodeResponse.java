/*
 * A scanned object code read from its query string: company, project, object and code.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Four strings, each null until set; there is no check that companyId, projectId and workObjectId
 * belong together.
 */
public class CodeResponse {
    private String companyId;
    private String projectId;
    private String workObjectId;
    /**
     * Held as plain text with no format check.
     */
    private String code;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWorkObjectId() {
        return workObjectId;
    }

    public void setWorkObjectId(String workObjectId) {
        this.workObjectId = workObjectId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
