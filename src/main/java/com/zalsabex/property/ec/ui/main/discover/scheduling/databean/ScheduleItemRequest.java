/*
 * One shift given to one person on one day, as sent to save a schedule.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

/**
 * No checks or defaults: every field starts null and each setter stores its argument unchanged, so
 * any value never set stays null in the sent item.
 */
public class ScheduleItemRequest {
    private String date;
    private String staffNumber;
    private String stationId;
    /**
     * shiftId and shiftName are set apart, and nothing here keeps the name in step with the id, so
     * whoever fills the item supplies both.
     */
    private String shiftId;
    private String shiftName;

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

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
