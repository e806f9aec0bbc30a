/*
 * The query of the user's daily or long-term tasks.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Mutable query filled through its setters and read through its getters. It checks nothing, so
 * callers set each value they need.
 */
public class JobQueryParams {
    private String companyID;
    private String projectID;
    /**
     * jobClassificationID and jobState are boxed Integers and stay null until set, so unlike the
     * int fields below they can hold no value at all.
     */
    private Integer jobClassificationID;
    private Integer jobState;
    private String workName;
    /**
     * page, pageSize and type are ints and read 0 when never set. No range is checked here, so a
     * page size left unset stays 0.
     */
    private int page;
    private int pageSize;
    private int type;

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public Integer getJobClassificationID() {
        return jobClassificationID;
    }

    public void setJobClassificationID(Integer jobClassificationID) {
        this.jobClassificationID = jobClassificationID;
    }

    public Integer getJobState() {
        return jobState;
    }

    public void setJobState(Integer jobState) {
        this.jobState = jobState;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
