/*
 * Plain data holder with fourteen fields, set all at once through the full constructor or one at a
 * time through setters, and read back through getters. Times are kept as text, while the statuses,
 * the task type and the two update tags are Dao_Content enum values. Nothing is parsed, checked or
 * derived here.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * A meter reading task received from the server.
 */
public class history_task {

    /**
     * Text id with no format check; null is accepted.
     */
    private String taskId;
    /**
     * All four time fields are stored exactly as given, so comparing or sorting them depends on
     * the string format the caller supplies.
     */
    private String createTime;
    private String updateTime;
    private String startTime;
    private String endTime;
    /**
     * The three enum fields accept null, and their getters return it unchanged.
     */
    private Dao_Content.task_status status;
    private Dao_Content.Meter_reading_status meterReadingStatus;
    private Dao_Content.Task_type task_type;
    private String taskContent;
    private String readingPersonName;
    /**
     * updateTag and LocalUpdateTag belong to two different Dao_Content enums and are set
     * independently of each other.
     */
    private Dao_Content.update_Tag updateTag;
    private Dao_Content.Local_update_Tag LocalUpdateTag;
    private String Remarks;
    /**
     * Boxed Boolean, so it is null until set; unboxing getIsCheck() into a boolean while it is
     * unset throws NullPointerException.
     */
    private Boolean isCheck;

    /**
     * Arguments are assigned in field order, so swapping two String arguments such as startTime
     * and endTime compiles but stores each in the other's field.
     */
    public history_task(String taskId, String createTime, String updateTime, String startTime, String endTime, Dao_Content.task_status status, Dao_Content.Meter_reading_status meterReadingStatus, Dao_Content.Task_type task_type, String taskContent, String readingPersonName, Dao_Content.update_Tag updateTag, Dao_Content.Local_update_Tag LocalUpdateTag, String Remarks, Boolean isCheck) {
        this.taskId = taskId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.meterReadingStatus = meterReadingStatus;
        this.task_type = task_type;
        this.taskContent = taskContent;
        this.readingPersonName = readingPersonName;
        this.updateTag = updateTag;
        this.LocalUpdateTag = LocalUpdateTag;
        this.Remarks = Remarks;
        this.isCheck = isCheck;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public history_task() {
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Dao_Content.task_status getStatus() {
        return status;
    }

    public void setStatus(Dao_Content.task_status status) {
        this.status = status;
    }

    public Dao_Content.Meter_reading_status getMeterReadingStatus() {
        return meterReadingStatus;
    }

    public void setMeterReadingStatus(Dao_Content.Meter_reading_status meterReadingStatus) {
        this.meterReadingStatus = meterReadingStatus;
    }

    public Dao_Content.Task_type getTask_type() {
        return task_type;
    }

    public void setTask_type(Dao_Content.Task_type task_type) {
        this.task_type = task_type;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getReadingPersonName() {
        return readingPersonName;
    }

    public void setReadingPersonName(String readingPersonName) {
        this.readingPersonName = readingPersonName;
    }

    public Dao_Content.update_Tag getUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(Dao_Content.update_Tag updateTag) {
        this.updateTag = updateTag;
    }

    public Dao_Content.Local_update_Tag getLocalUpdateTag() {
        return LocalUpdateTag;
    }

    public void setLocalUpdateTag(Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.LocalUpdateTag = LocalUpdateTag;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * Returns the boxed value, which is null if it was never set.
     */
    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }
}
