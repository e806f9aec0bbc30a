/*
 * Plain holder for the report on one job object: three String ids (job, user code, object), a text
 * description and two int flags, all reached only through getters and setters.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * The report written for one job object (kept on the device until the job is submitted); isWrite and isComplete are 1 or 0.
 */
public class JobReportContent {

    /**
     * No field is checked: any id may be null or empty, and the flag setters accept any int.
     */
    private String jobId;
    private String userCode;
    private String objectID;
    private String desc;
    /**
     * Primitive ints, so both flags read 0 until set and are never null, unlike the String fields,
     * which start null.
     */
    private int isWrite;
    private int isComplete;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
