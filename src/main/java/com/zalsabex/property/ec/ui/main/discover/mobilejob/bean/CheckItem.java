/*
 * One check item of a job guide: its name, cycle and last work date.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Plain holder of four strings, each null until set; the cycle values and date are text, so any
 * arithmetic or date handling needs parsing outside this class.
 */
public class CheckItem {
    private String workObjectItemName;
    /**
     * cycleDay and cycleRate are independent fields; nothing here checks them against each other
     * or against lastWorkDate.
     */
    private String cycleDay;
    private String cycleRate;
    private String lastWorkDate;

    public String getWorkObjectItemName() {
        return workObjectItemName;
    }

    public void setWorkObjectItemName(String workObjectItemName) {
        this.workObjectItemName = workObjectItemName;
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

    public String getLastWorkDate() {
        return lastWorkDate;
    }

    public void setLastWorkDate(String lastWorkDate) {
        this.lastWorkDate = lastWorkDate;
    }

}
