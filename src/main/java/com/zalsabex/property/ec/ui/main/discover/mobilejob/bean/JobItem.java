/*
 * One check item of a job object, as reported and submitted ("1" = done).
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * All seven fields are strings, null until set; itemState must be compared with equals, since ==
 * on strings tests identity, not content.
 */
public class JobItem {
    /**
     * itemID and workobjectItemId are separate fields, and nothing here keeps them in step.
     */
    private String itemID;
    private String itemName;
    private String itemState;
    private String workobjectItemId;
    /**
     * cycleDay, cycleRate and nextWorkDate are text, so any date arithmetic needs parsing; a null
     * or empty value passes through unchanged.
     */
    private String cycleDay;
    private String cycleRate;
    private String nextWorkDate;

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

    /**
     * Accepts any string; values other than the ones its readers test for are stored without
     * complaint.
     */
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
