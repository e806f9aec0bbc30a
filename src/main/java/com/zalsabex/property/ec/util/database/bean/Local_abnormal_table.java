/*
 * Plain data object for one row of LOCAL_ABNORMAL_TABLE: a Long key, a task id, a meter code and
 * name, four time values, two reading strings and a Task_type enum. Local_abnormal_tableDao fills
 * it through the full constructor or the setters. The four times are Strings here even though the
 * DAO stores them as integers through DateLongConverter, so callers always read and write them as
 * text.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * A meter whose reading was marked abnormal, per task.
 */
public class Local_abnormal_table {

    /**
     * Null for a new object; after insert the DAO sets it to the generated row id, and any
     * non-null value is bound as the row's key.
     */
    private Long id;
    private String taskId;
    private String meterCode;
    private String meterName;
    /**
     * The DAO converts startTime, createTime, endTime and readingTime to longs, so each non-null
     * value must be a String that DateLongConverter accepts.
     */
    private String startTime;
    private String createTime;
    private String endTime;
    private String readingTime;
    /**
     * lastMonthData and totalReading are stored as text unchanged; any numeric comparison or
     * arithmetic on them is up to callers.
     */
    private String lastMonthData;
    private String totalReading;
    /**
     * Stored as an integer through TaskTypeConverter; null leaves the column NULL.
     */
    private Dao_Content.Task_type task_type;

    /**
     * Parameter order is the DAO's column order, _id through TASK_TYPE. Nine adjacent String
     * parameters mean a swapped pair still compiles but fills the wrong fields.
     */
    public Local_abnormal_table(Long id, String taskId, String meterCode, String meterName, String startTime, String createTime, String endTime, String readingTime, String lastMonthData, String totalReading, Dao_Content.Task_type task_type) {
        this.id = id;
        this.taskId = taskId;
        this.meterCode = meterCode;
        this.meterName = meterName;
        this.startTime = startTime;
        this.createTime = createTime;
        this.endTime = endTime;
        this.readingTime = readingTime;
        this.lastMonthData = lastMonthData;
        this.totalReading = totalReading;
        this.task_type = task_type;
    }

    /**
     * Leaves all fields null, for setter-based filling or the DAO's in-place readEntity.
     */
    public Local_abnormal_table() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public String getLastMonthData() {
        return lastMonthData;
    }

    public void setLastMonthData(String lastMonthData) {
        this.lastMonthData = lastMonthData;
    }

    public String getTotalReading() {
        return totalReading;
    }

    public void setTotalReading(String totalReading) {
        this.totalReading = totalReading;
    }

    public Dao_Content.Task_type getTask_type() {
        return task_type;
    }

    public void setTask_type(Dao_Content.Task_type task_type) {
        this.task_type = task_type;
    }
}
