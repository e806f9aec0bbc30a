/*
 * One of the user's tasks in the daily or long-term list.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * One task row. It mixes boxed and primitive fields, so some values can be null while others read
 * 0 when never set.
 */
public class JobTaskBean {
    /**
     * jobID is a boxed Long and stays null until set, so unboxing it into a long can throw
     * NullPointerException. Compare ids with equals rather than ==, because == on Long compares
     * identity and only small cached values happen to match.
     */
    private Long jobID;
    private String jobName;
    /**
     * startTime and endTime are plain Strings, and no time format is parsed or checked here.
     */
    private String startTime;
    private String endTime;
    private String address;
    /**
     * jobClassificationID is an int and reads 0 when never set, while jobState and approveStatus
     * below are boxed and can be null.
     */
    private int jobClassificationID;
    private String jobClassificationName;
    private Integer jobState;
    private Integer approveStatus;
    /**
     * compare is a plain int that reads 0 when never set. Nothing in this class derives it from
     * the other fields.
     */
    private int compare;

    public Long getJobID() {
        return jobID;
    }

    public void setJobID(Long jobID) {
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

    public String getJobClassificationName() {
        return jobClassificationName;
    }

    public void setJobClassificationName(String jobClassificationName) {
        this.jobClassificationName = jobClassificationName;
    }

    public Integer getJobState() {
        return jobState;
    }

    public void setJobState(Integer jobState) {
        this.jobState = jobState;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getCompare() {
        return compare;
    }

    public void setCompare(int compare) {
        this.compare = compare;
    }

}
