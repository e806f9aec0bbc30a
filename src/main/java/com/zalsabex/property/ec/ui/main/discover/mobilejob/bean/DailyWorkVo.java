/*
 * A daily job of the job detail: name, times, place, photo rules, sign rule and sign records.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Mutable holder; list setters keep the caller's list instance, and no field is checked when set.
 */
public class DailyWorkVo {
    /**
     * A long, so ids beyond the int range fit; reads 0 when unset.
     */
    private long jobID;
    private String jobName;
    /**
     * Start and end times are strings with no parsing or ordering check here.
     */
    private String startTime;
    private String endTime;
    private String address;
    /**
     * jobClassificationID and isSignIn are primitive ints and read 0 when unset, unlike the boxed
     * photo fields below, which read null.
     */
    private int jobClassificationID;
    private int isSignIn;
    /**
     * Boxed Integer, so null means the value was absent; unboxing it into an int throws
     * NullPointerException, so check for null or compare as an Integer first.
     */
    private Integer beforeSitePhoto;
    /**
     * The count and the path list are independent fields; nothing here checks that
     * beforeSitePhotoPath holds beforeSitePhotoNumber entries, so a count of 3 with 2 paths is
     * accepted as is.
     */
    private Integer beforeSitePhotoNumber;
    private List<String> beforeSitePhotoPath;
    /**
     * The after-site fields mirror the before-site trio, with the same null and size rules.
     */
    private Integer afterSitePhoto;
    private Integer afterSitePhotoNumber;
    private List<String> afterSitePhotoPath;
    /**
     * List of SignDetails entries, null when never set; the getter returns the stored instance, so
     * edits through it change this object's list.
     */
    private List<SignDetails> signDetails;

    public long getJobID() {
        return jobID;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getJobClassificationID() {
        return jobClassificationID;
    }

    public void setJobClassificationID(int jobClassificationID) {
        this.jobClassificationID = jobClassificationID;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public Integer getBeforeSitePhoto() {
        return beforeSitePhoto;
    }

    public void setBeforeSitePhoto(Integer beforeSitePhoto) {
        this.beforeSitePhoto = beforeSitePhoto;
    }

    public Integer getBeforeSitePhotoNumber() {
        return beforeSitePhotoNumber;
    }

    public void setBeforeSitePhotoNumber(Integer beforeSitePhotoNumber) {
        this.beforeSitePhotoNumber = beforeSitePhotoNumber;
    }

    public List<String> getBeforeSitePhotoPath() {
        return beforeSitePhotoPath;
    }

    public void setBeforeSitePhotoPath(List<String> beforeSitePhotoPath) {
        this.beforeSitePhotoPath = beforeSitePhotoPath;
    }

    public Integer getAfterSitePhoto() {
        return afterSitePhoto;
    }

    public void setAfterSitePhoto(Integer afterSitePhoto) {
        this.afterSitePhoto = afterSitePhoto;
    }

    public Integer getAfterSitePhotoNumber() {
        return afterSitePhotoNumber;
    }

    public void setAfterSitePhotoNumber(Integer afterSitePhotoNumber) {
        this.afterSitePhotoNumber = afterSitePhotoNumber;
    }

    public List<String> getAfterSitePhotoPath() {
        return afterSitePhotoPath;
    }

    public void setAfterSitePhotoPath(List<String> afterSitePhotoPath) {
        this.afterSitePhotoPath = afterSitePhotoPath;
    }

    public List<SignDetails> getSignDetails() {
        return signDetails;
    }

    public void setSignDetails(List<SignDetails> signDetails) {
        this.signDetails = signDetails;
    }

}
