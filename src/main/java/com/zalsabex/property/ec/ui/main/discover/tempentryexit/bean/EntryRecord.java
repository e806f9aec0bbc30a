/*
 * One temporary entry of a person: who (name, mobile), when and why they came in, who let them in,
 * where, and whether they have left.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean;

/**
 * All seven fields are strings, the time and the status included, so no date parsing or status
 * check happens here; any field never set is null.
 */
public class EntryRecord {
    private String name;
    /**
     * The person list puts this value unchanged after "tel:" to open the dialer, so spaces or
     * dashes stored here go into the dial link as they are.
     */
    private String mobile;
    private String entryTime;
    private String entryReason;
    private String entryManager;
    private String address;
    /**
     * Free text such as 待离开 in the person list's records; nothing here limits it to a fixed set of
     * values.
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getEntryReason() {
        return entryReason;
    }

    public void setEntryReason(String entryReason) {
        this.entryReason = entryReason;
    }

    public String getEntryManager() {
        return entryManager;
    }

    public void setEntryManager(String entryManager) {
        this.entryManager = entryManager;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
