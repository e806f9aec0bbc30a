/*
 * Holds one meter reading record: its meter figures, two image references, a rate and four enum
 * values. The same object serves as a list item and as a Parcel payload. getItemType gives every
 * instance one view type for a multi-type adapter. writeToParcel and the Parcel constructor move
 * all 31 fields in one fixed order, and CREATOR is how Android rebuilds the object from a Parcel.
 * The full constructor takes the same 31 values in declaration order.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * A meter reading taken on this device, until it and its photo are uploaded.
 */
public class Local_history_task implements MultiItemEntity, Parcelable {

    /**
     * Boxed Long so it can stay null; the Parcel carries it as a value or as a null marker.
     */
    private Long id;
    private String taskId;
    private String meterCode;
    private String meterName;
    private String mobile;
    /**
     * year, month and the other dates and times here are kept as Strings; nothing in this class
     * parses or checks them.
     */
    private String year;
    private String month;
    private String readingTime;
    private String readingPersonName;
    private String lastMonthData;
    private String totalReading;
    private String createTime;
    private String updateTime;
    private String meterBuilding;
    private String meterClient;
    /**
     * The meter figure fields are free text with no format enforced here, so null and an empty
     * string stay distinct values for callers.
     */
    private String meterLastMonthReading;
    private String meterLastMonthDosage;
    private String meterYearOnYearDosage;
    private String meterMonthlyAverageDosage;
    private String meterTotalReading;
    private String meterDosage;
    /**
     * imageUrl and localImageUrl are separate fields; this class never derives one from the other.
     */
    private String imageUrl;
    private String meterReadingEndTime;
    private String taskMonth;
    private String meterRemark;
    private String localImageUrl;
    /**
     * Boxed Float: null means no rate, and it survives a Parcel round trip as null rather than 0.
     */
    private Float rate;
    /**
     * All four enum fields may be null; writeValue marks a null, so readValue gives null back.
     */
    private Dao_Content.Meter_reading_status meterReadingStatus;
    private Dao_Content.Task_type task_type;
    private Dao_Content.update_Tag updateTag;
    /**
     * The field name starts with a capital letter, and its getter and setter keep it as
     * getLocalUpdateTag and setLocalUpdateTag.
     */
    private Dao_Content.Local_update_Tag LocalUpdateTag;

    /**
     * Takes all 31 values in declaration order, the same order the Parcel uses. Many adjacent
     * String parameters mean a swapped pair still compiles but fills the wrong fields.
     */
    public Local_history_task(Long id, String taskId, String meterCode, String meterName, String mobile, String year, String month, String readingTime, String readingPersonName, String lastMonthData, String totalReading, String createTime, String updateTime, String meterBuilding, String meterClient, String meterLastMonthReading, String meterLastMonthDosage, String meterYearOnYearDosage, String meterMonthlyAverageDosage, String meterTotalReading, String meterDosage, String imageUrl, String meterReadingEndTime, String taskMonth, String meterRemark, String localImageUrl, Float rate, Dao_Content.Meter_reading_status meterReadingStatus, Dao_Content.Task_type task_type, Dao_Content.update_Tag updateTag, Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.id = id;
        this.taskId = taskId;
        this.meterCode = meterCode;
        this.meterName = meterName;
        this.mobile = mobile;
        this.year = year;
        this.month = month;
        this.readingTime = readingTime;
        this.readingPersonName = readingPersonName;
        this.lastMonthData = lastMonthData;
        this.totalReading = totalReading;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.meterBuilding = meterBuilding;
        this.meterClient = meterClient;
        this.meterLastMonthReading = meterLastMonthReading;
        this.meterLastMonthDosage = meterLastMonthDosage;
        this.meterYearOnYearDosage = meterYearOnYearDosage;
        this.meterMonthlyAverageDosage = meterMonthlyAverageDosage;
        this.meterTotalReading = meterTotalReading;
        this.meterDosage = meterDosage;
        this.imageUrl = imageUrl;
        this.meterReadingEndTime = meterReadingEndTime;
        this.taskMonth = taskMonth;
        this.meterRemark = meterRemark;
        this.localImageUrl = localImageUrl;
        this.rate = rate;
        this.meterReadingStatus = meterReadingStatus;
        this.task_type = task_type;
        this.updateTag = updateTag;
        this.LocalUpdateTag = LocalUpdateTag;
    }

    /**
     * Leaves every field null, including id and rate, for setter-based filling.
     */
    public Local_history_task() {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public String getReadingPersonName() {
        return readingPersonName;
    }

    public void setReadingPersonName(String readingPersonName) {
        this.readingPersonName = readingPersonName;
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

    public String getMeterBuilding() {
        return meterBuilding;
    }

    public void setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
    }

    public String getMeterClient() {
        return meterClient;
    }

    public void setMeterClient(String meterClient) {
        this.meterClient = meterClient;
    }

    public String getMeterLastMonthReading() {
        return meterLastMonthReading;
    }

    public void setMeterLastMonthReading(String meterLastMonthReading) {
        this.meterLastMonthReading = meterLastMonthReading;
    }

    public String getMeterLastMonthDosage() {
        return meterLastMonthDosage;
    }

    public void setMeterLastMonthDosage(String meterLastMonthDosage) {
        this.meterLastMonthDosage = meterLastMonthDosage;
    }

    public String getMeterYearOnYearDosage() {
        return meterYearOnYearDosage;
    }

    public void setMeterYearOnYearDosage(String meterYearOnYearDosage) {
        this.meterYearOnYearDosage = meterYearOnYearDosage;
    }

    public String getMeterMonthlyAverageDosage() {
        return meterMonthlyAverageDosage;
    }

    public void setMeterMonthlyAverageDosage(String meterMonthlyAverageDosage) {
        this.meterMonthlyAverageDosage = meterMonthlyAverageDosage;
    }

    public String getMeterTotalReading() {
        return meterTotalReading;
    }

    public void setMeterTotalReading(String meterTotalReading) {
        this.meterTotalReading = meterTotalReading;
    }

    public String getMeterDosage() {
        return meterDosage;
    }

    public void setMeterDosage(String meterDosage) {
        this.meterDosage = meterDosage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMeterReadingEndTime() {
        return meterReadingEndTime;
    }

    public void setMeterReadingEndTime(String meterReadingEndTime) {
        this.meterReadingEndTime = meterReadingEndTime;
    }

    public String getTaskMonth() {
        return taskMonth;
    }

    public void setTaskMonth(String taskMonth) {
        this.taskMonth = taskMonth;
    }

    public String getMeterRemark() {
        return meterRemark;
    }

    public void setMeterRemark(String meterRemark) {
        this.meterRemark = meterRemark;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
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

    @Override
    public int getItemType() {
        // Returns one fixed constant whatever the record's task_type or status. A multi-type
        // adapter therefore draws every record with the item view registered for
        // ItemType.ITEM_WATER_FORM.
        return ItemType.ITEM_WATER_FORM;
    }

    /**
     * Screens hand a record to the next screen in its arguments: every field goes into the parcel
     * in declaration order (null kept), enums as their constant.
     */
    protected Local_history_task(Parcel in) {
        // Reads must match writeToParcel one for one, with one readValue per writeValue in the
        // same order. Reading a field out of order shifts every later value, so a cast then fails
        // with ClassCastException or a String lands in the wrong field.
        id = (Long) in.readValue(getClass().getClassLoader());
        taskId = (String) in.readValue(getClass().getClassLoader());
        meterCode = (String) in.readValue(getClass().getClassLoader());
        meterName = (String) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        year = (String) in.readValue(getClass().getClassLoader());
        month = (String) in.readValue(getClass().getClassLoader());
        readingTime = (String) in.readValue(getClass().getClassLoader());
        readingPersonName = (String) in.readValue(getClass().getClassLoader());
        lastMonthData = (String) in.readValue(getClass().getClassLoader());
        totalReading = (String) in.readValue(getClass().getClassLoader());
        createTime = (String) in.readValue(getClass().getClassLoader());
        updateTime = (String) in.readValue(getClass().getClassLoader());
        meterBuilding = (String) in.readValue(getClass().getClassLoader());
        meterClient = (String) in.readValue(getClass().getClassLoader());
        meterLastMonthReading = (String) in.readValue(getClass().getClassLoader());
        meterLastMonthDosage = (String) in.readValue(getClass().getClassLoader());
        meterYearOnYearDosage = (String) in.readValue(getClass().getClassLoader());
        meterMonthlyAverageDosage = (String) in.readValue(getClass().getClassLoader());
        meterTotalReading = (String) in.readValue(getClass().getClassLoader());
        meterDosage = (String) in.readValue(getClass().getClassLoader());
        imageUrl = (String) in.readValue(getClass().getClassLoader());
        meterReadingEndTime = (String) in.readValue(getClass().getClassLoader());
        taskMonth = (String) in.readValue(getClass().getClassLoader());
        meterRemark = (String) in.readValue(getClass().getClassLoader());
        localImageUrl = (String) in.readValue(getClass().getClassLoader());
        // readValue returns the boxed Float or null, matching what writeValue(rate) stored.
        rate = (Float) in.readValue(getClass().getClassLoader());
        // Each enum is read with this class's class loader, so readValue can resolve the enum
        // class when rebuilding the value.
        meterReadingStatus = (Dao_Content.Meter_reading_status) in.readValue(getClass().getClassLoader());
        task_type = (Dao_Content.Task_type) in.readValue(getClass().getClassLoader());
        updateTag = (Dao_Content.update_Tag) in.readValue(getClass().getClassLoader());
        LocalUpdateTag = (Dao_Content.Local_update_Tag) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout, so a new field must go at the same position here
        // and in the Parcel constructor. writeValue tags each value with its type, which lets null
        // and boxed values come back as they went in.
        dest.writeValue(id);
        dest.writeValue(taskId);
        dest.writeValue(meterCode);
        dest.writeValue(meterName);
        dest.writeValue(mobile);
        dest.writeValue(year);
        dest.writeValue(month);
        dest.writeValue(readingTime);
        dest.writeValue(readingPersonName);
        dest.writeValue(lastMonthData);
        dest.writeValue(totalReading);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(meterBuilding);
        dest.writeValue(meterClient);
        dest.writeValue(meterLastMonthReading);
        dest.writeValue(meterLastMonthDosage);
        dest.writeValue(meterYearOnYearDosage);
        dest.writeValue(meterMonthlyAverageDosage);
        dest.writeValue(meterTotalReading);
        dest.writeValue(meterDosage);
        dest.writeValue(imageUrl);
        dest.writeValue(meterReadingEndTime);
        dest.writeValue(taskMonth);
        dest.writeValue(meterRemark);
        dest.writeValue(localImageUrl);
        dest.writeValue(rate);
        dest.writeValue(meterReadingStatus);
        dest.writeValue(task_type);
        dest.writeValue(updateTag);
        dest.writeValue(LocalUpdateTag);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling; without it,
     * reading the object from an Intent or Bundle fails.
     */
    public static final Creator<Local_history_task> CREATOR = new Creator<Local_history_task>() {
        @Override
        public Local_history_task createFromParcel(Parcel in) {
            // Hands the Parcel to the Parcel constructor, which consumes the 31 values written by
            // writeToParcel.
            return new Local_history_task(in);
        }

        @Override
        public Local_history_task[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            return new Local_history_task[size];
        }
    };
}
