/*
 * Carries one meter change as 15 independent String fields filled through setters: which meter and
 * record, who changed it and when, the old meter's final reading, and the new meter's initial
 * reading, limits, make, model and image. The class has only the default constructor, so every
 * field is null until set, and nothing here checks or relates the values.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

/**
 * Request body of a meter change: the old meter's last reading and the new meter's data.
 */
public class UpDateMeterDateBean {

    private String id;
    private String meterCode;
    private String companyId;
    private String projectId;
    private String propertyEmployeeNumber;
    /**
     * The time is text in whatever format the caller writes; no date parsing happens here.
     */
    private String changeMeterTime;
    private String changeMeterReason;
    /**
     * The old meter's last reading and the new meter's initial reading are separate text fields.
     * For example, "1520" and "0" are stored as given, and nothing here derives usage from them.
     */
    private String changeMeterBfReading;
    private String initMeterReading;
    private String brand;
    private String specificationModel;
    /**
     * Limits for the new meter, as text; compare them after parsing, since as strings "9" sorts
     * above "10".
     */
    private String minMeterReading;
    private String maxMeterReading;
    private String operator;
    /**
     * The image is a String, so a picture is carried as whatever text reference or encoding the
     * caller sets.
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

    public String getChangeMeterTime() {
        return changeMeterTime;
    }

    public void setChangeMeterTime(String changeMeterTime) {
        this.changeMeterTime = changeMeterTime;
    }

    public String getChangeMeterReason() {
        return changeMeterReason;
    }

    public void setChangeMeterReason(String changeMeterReason) {
        this.changeMeterReason = changeMeterReason;
    }

    public String getChangeMeterBfReading() {
        return changeMeterBfReading;
    }

    public void setChangeMeterBfReading(String changeMeterBfReading) {
        this.changeMeterBfReading = changeMeterBfReading;
    }

    public String getInitMeterReading() {
        return initMeterReading;
    }

    public void setInitMeterReading(String initMeterReading) {
        this.initMeterReading = initMeterReading;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecificationModel() {
        return specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getMinMeterReading() {
        return minMeterReading;
    }

    public void setMinMeterReading(String minMeterReading) {
        this.minMeterReading = minMeterReading;
    }

    public String getMaxMeterReading() {
        return maxMeterReading;
    }

    public void setMaxMeterReading(String maxMeterReading) {
        this.maxMeterReading = maxMeterReading;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
