/*
 * What a patrol job submits: its reported job objects.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * A request body filled by setters. Nothing here checks that jobID or jobObjects is set, so an
 * unset jobID stays 0 and unset text fields stay null.
 */
public class SubmitObjectsDto {
    private long jobID;
    private int orderType;
    private String companyId;
    /**
     * Stays null unless the caller sets it; nothing here requires it.
     */
    private String overDueReason;
    /**
     * The list is kept by reference, so changing it after setJobObjects also changes what this
     * object holds.
     */
    private List<JobObjectsBean> jobObjects;

    public long getJobID() {
        return jobID;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOverDueReason() {
        return overDueReason;
    }

    public void setOverDueReason(String overDueReason) {
        this.overDueReason = overDueReason;
    }

    public List<JobObjectsBean> getJobObjects() {
        return jobObjects;
    }

    public void setJobObjects(List<JobObjectsBean> jobObjects) {
        this.jobObjects = jobObjects;
    }

}
