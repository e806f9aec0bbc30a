/*
 * The temporary working periods given to one person on one day, as sent to save them.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import java.util.List;

/**
 * Unlike ScheduleItemRequest it carries no shift id or name: the day's work is described only by
 * the time periods in its list.
 */
public class SchedulingItemBean {
    private String date;
    private String staffNumber;
    private String stationId;
    private List<SetTimeBean> tempoary;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public List<SetTimeBean> getTempoary() {
        return tempoary;
    }

    /**
     * Stores the given list itself, so adding to that list afterwards changes this bean too; null
     * and an empty list are both kept as given.
     */
    public void setTempoary(List<SetTimeBean> tempoary) {
        this.tempoary = tempoary;
    }
}
