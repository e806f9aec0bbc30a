/*
 * Carries one meter state change as 12 independent String fields set one by one: which meter, who
 * made the change, the target state, when, two reading-and-reason pairs and an image. Only the
 * default constructor exists, so unset fields stay null, and the bean never checks the state or
 * which pair is filled.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

/**
 * Request body of a meter state change: state "1" disconnects the meter, state "0" enables it again.
 * The form of each screen fills the time, one reading and one reason.
 */
public class UpdateMeterStateBean {

    private String id;
    private String meterCode;
    private String companyId;
    private String projectId;
    private String propertyEmployeeNumber;
    /**
     * State is text, not a number or enum; any value is accepted here.
     */
    private String state;
    /**
     * The time is text in the caller's format; nothing here parses it.
     */
    private String updateMeterTime;
    /**
     * meterReading/reason and startMeterReading/startReason are separate fields. Setting one pair
     * leaves the other unchanged, so reusing one bean for both kinds of change can carry stale
     * values.
     */
    private String meterReading;
    private String reason;
    private String startMeterReading;
    private String startReason;
    /**
     * Text like every other field, so any picture reference is passed as a string.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPropertyEmployeeNumber() {
        return propertyEmployeeNumber;
    }

    public void setPropertyEmployeeNumber(String propertyEmployeeNumber) {
        this.propertyEmployeeNumber = propertyEmployeeNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateMeterTime() {
        return updateMeterTime;
    }

    public void setUpdateMeterTime(String updateMeterTime) {
        this.updateMeterTime = updateMeterTime;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStartMeterReading() {
        return startMeterReading;
    }

    public void setStartMeterReading(String startMeterReading) {
        this.startMeterReading = startMeterReading;
    }

    public String getStartReason() {
        return startReason;
    }

    public void setStartReason(String startReason) {
        this.startReason = startReason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
