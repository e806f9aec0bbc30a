/*
 * Describes one meter reading entry in the batch upload body, with every value kept as a string.
 * WaterDateUpdateTask fills the company and project ids from stored preferences. It takes the task
 * id, meter code, total reading, reading time and remark from the local database record.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

public class ModifyData {
    private String companyId;
    private String projectId;
    private String taskId;
    private String meterCode;
    private String meterTotalReading;
    private String readingTime;
    /**
     * Taken from the record passed to updateHttp, so it carries the file id returned by a photo
     * upload made earlier in the same run.
     */
    private String fileId;
    private String meterRemark;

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
}
