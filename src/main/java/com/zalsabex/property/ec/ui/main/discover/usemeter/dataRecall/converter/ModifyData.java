/*
 * One meter reading record in the batch upload, with every value kept as a string.
 * WattHourMeterDateUpdateTask fills company and project from preferences, fills task, meter code,
 * reading, time and remark from the stored row, and takes the file id from the uploaded image.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

public class ModifyData {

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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getMeterTotalReading() {
        return meterTotalReading;
    }

    public void setMeterTotalReading(String meterTotalReading) {
        this.meterTotalReading = meterTotalReading;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getMeterRemark() {
        return meterRemark;
    }

    public void setMeterRemark(String meterRemark) {
        this.meterRemark = meterRemark;
    }

    /**
     * Declaring the fields after the accessors has no effect in Java.
     */
    private String companyId;
    private String projectId;
    private String taskId;
    private String meterCode;
    private String meterTotalReading;
    private String readingTime;
    private String fileId;
    private String meterRemark;
}
