/*
 * Holds the state of one check item within a job object as plain String fields, with only the
 * default constructor and a getter and setter per field. Every value, including the cycle settings
 * and the next work date, is text. Any numeric or date handling is therefore left to the code that
 * reads these values, and nothing here checks the format or range of what is set.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * The state of one check item of a job object, kept on the device until the job is submitted; itemState "1" is done.
 */
public class ObjItem {

    private String jobId;
    private String userCode;
    /**
     * objectID and itemID use "ID" while workobjectItemId uses "Id", and each getter and setter
     * follows its field's spelling exactly.
     */
    private String objectID;
    private String itemID;
    private String itemName;
    private String itemState;
    private String workobjectItemId;
    /**
     * Text, not a number; nothing here parses it or checks its range.
     */
    private String cycleDay;
    private String cycleRate;
    /**
     * Stored as text with no date format enforced here.
     */
    private String nextWorkDate;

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

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    public String getWorkobjectItemId() {
        return workobjectItemId;
    }

    public void setWorkobjectItemId(String workobjectItemId) {
        this.workobjectItemId = workobjectItemId;
    }

    public String getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(String cycleDay) {
        this.cycleDay = cycleDay;
    }

    public String getCycleRate() {
        return cycleRate;
    }

    public void setCycleRate(String cycleRate) {
        this.cycleRate = cycleRate;
    }

    public String getNextWorkDate() {
        return nextWorkDate;
    }

    public void setNextWorkDate(String nextWorkDate) {
        this.nextWorkDate = nextWorkDate;
    }
}
