/*
 * Holds one meter record as thirty-three text values plus a Long id, a Float rate and four
 * Dao_Content enum values, all nullable, set through the all-field constructor or the setters. It
 * feeds multi-type lists through MultiItemEntity, always reporting ItemType.ITEM_WATER_FORM, and
 * moves between components as a Parcelable. writeToParcel and the Parcel constructor, reached
 * through CREATOR, form one round trip: all 39 fields are written and then read in a fixed order.
 * The field list, the long constructor and the two parcel methods must therefore stay aligned
 * whenever a field is added or removed.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * A meter of a reading task received from the server.
 */
public class Meter_reading_data implements MultiItemEntity, Parcelable {

    /**
     * Wrapper types let each value be absent, and nothing in this class fills in defaults.
     */
    private Long id;
    private String meterCode;
    /**
     * The task id is kept as text, not as a number like the Long id.
     */
    private String taskId;
    private String meterName;
    /**
     * Readings are kept as text exactly as given. The class does no parsing or arithmetic on them.
     */
    private String peakReading;
    private String vallyReading;
    private String commonReading;
    private String totalReading;
    private String mobile;
    /**
     * Year and month are separate text values, and nothing here checks them against each other or
     * against taskMonth.
     */
    private String year;
    private String month;
    private String dosage;
    private String correction;
    /**
     * The fields whose names start with last sit beside the current ones; nothing here derives one
     * from the other.
     */
    private String lastMonthData;
    private String lastPeakReading;
    private String lastVallyReading;
    private String lastCommonReading;
    private String lastTotalReading;
    private String readingPersonName;
    private String meterBuilding;
    private String meterClient;
    private String meterLastMonthReading;
    private String meterLastMonthDosage;
    private String meterYearOnYearDosage;
    private String meterMonthlyAverageDosage;
    private String meterTotalReading;
    private String meterDosage;
    /**
     * imageUrl and localImageUrl are independent strings, and no code here copies or links one to
     * the other.
     */
    private String imageUrl;
    private String meterReadingEndTime;
    private String taskMonth;
    private String meterRemark;
    /**
     * The four enum-typed fields that follow come from Dao_Content. They travel through the parcel
     * as enum values, not as numbers.
     */
    private Dao_Content.Task_type task_type;
    private Dao_Content.update_Tag updateTag;
    private Dao_Content.Meter_reading_status meterReadingStatus;
    /**
     * The field name is capitalised. Its accessors are getLocalUpdateTag and setLocalUpdateTag,
     * and the constructor parameter uses the same spelling.
     */
    private Dao_Content.Local_update_Tag LocalUpdateTag;
    private String localImageUrl;
    private String alienation;
    /**
     * Float wrapper rather than float, so a missing rate stays null instead of becoming 0.
     */
    private Float rate;
    private String remarks;

    /**
     * Parameters follow field declaration order, so callers pass all 39 values in that order.
     * Swapping two adjacent String arguments still compiles but puts values in the wrong fields.
     */
    public Meter_reading_data(Long id, String meterCode, String taskId, String meterName, String peakReading, String vallyReading, String commonReading, String totalReading, String mobile, String year, String month, String dosage, String correction, String lastMonthData, String lastPeakReading, String lastVallyReading, String lastCommonReading, String lastTotalReading, String readingPersonName, String meterBuilding, String meterClient, String meterLastMonthReading, String meterLastMonthDosage, String meterYearOnYearDosage, String meterMonthlyAverageDosage, String meterTotalReading, String meterDosage, String imageUrl, String meterReadingEndTime, String taskMonth, String meterRemark, Dao_Content.Task_type task_type, Dao_Content.update_Tag updateTag, Dao_Content.Meter_reading_status meterReadingStatus, Dao_Content.Local_update_Tag LocalUpdateTag, String localImageUrl, String alienation, Float rate, String remarks) {
        this.id = id;
        this.meterCode = meterCode;
        this.taskId = taskId;
        this.meterName = meterName;
        this.peakReading = peakReading;
        this.vallyReading = vallyReading;
        this.commonReading = commonReading;
        this.totalReading = totalReading;
        this.mobile = mobile;
        this.year = year;
        this.month = month;
        this.dosage = dosage;
        this.correction = correction;
        this.lastMonthData = lastMonthData;
        this.lastPeakReading = lastPeakReading;
        this.lastVallyReading = lastVallyReading;
        this.lastCommonReading = lastCommonReading;
        this.lastTotalReading = lastTotalReading;
        this.readingPersonName = readingPersonName;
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
        this.task_type = task_type;
        this.updateTag = updateTag;
        this.meterReadingStatus = meterReadingStatus;
        this.LocalUpdateTag = LocalUpdateTag;
        this.localImageUrl = localImageUrl;
        this.alienation = alienation;
        this.rate = rate;
        this.remarks = remarks;
    }

    /**
     * Leaves every field null so that setters can fill it in later.
     */
    public Meter_reading_data() {
    }

    /**
     * May return null when no id was ever set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getPeakReading() {
        return peakReading;
    }

    public void setPeakReading(String peakReading) {
        this.peakReading = peakReading;
    }

    public String getVallyReading() {
        return vallyReading;
    }

    public void setVallyReading(String vallyReading) {
        this.vallyReading = vallyReading;
    }

    public String getCommonReading() {
        return commonReading;
    }

    public void setCommonReading(String commonReading) {
        this.commonReading = commonReading;
    }

    public String getTotalReading() {
        return totalReading;
    }

    public void setTotalReading(String totalReading) {
        this.totalReading = totalReading;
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

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public String getLastMonthData() {
        return lastMonthData;
    }

    public void setLastMonthData(String lastMonthData) {
        this.lastMonthData = lastMonthData;
    }

    public String getLastPeakReading() {
        return lastPeakReading;
    }

    public void setLastPeakReading(String lastPeakReading) {
        this.lastPeakReading = lastPeakReading;
    }

    public String getLastVallyReading() {
        return lastVallyReading;
    }

    public void setLastVallyReading(String lastVallyReading) {
        this.lastVallyReading = lastVallyReading;
    }

    public String getLastCommonReading() {
        return lastCommonReading;
    }

    public void setLastCommonReading(String lastCommonReading) {
        this.lastCommonReading = lastCommonReading;
    }

    public String getLastTotalReading() {
        return lastTotalReading;
    }

    public void setLastTotalReading(String lastTotalReading) {
        this.lastTotalReading = lastTotalReading;
    }

    public String getReadingPersonName() {
        return readingPersonName;
    }

    public void setReadingPersonName(String readingPersonName) {
        this.readingPersonName = readingPersonName;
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

    /**
     * The accessor names keep the field's underscore spelling.
     */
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

    public Dao_Content.Meter_reading_status getMeterReadingStatus() {
        return meterReadingStatus;
    }

    public void setMeterReadingStatus(Dao_Content.Meter_reading_status meterReadingStatus) {
        this.meterReadingStatus = meterReadingStatus;
    }

    public Dao_Content.Local_update_Tag getLocalUpdateTag() {
        return LocalUpdateTag;
    }

    public void setLocalUpdateTag(Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.LocalUpdateTag = LocalUpdateTag;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getAlienation() {
        return alienation;
    }

    public void setAlienation(String alienation) {
        this.alienation = alienation;
    }

    /**
     * May return null, so unboxing the result into a float throws NullPointerException when no
     * rate was set.
     */
    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Every instance reports the same type, so an adapter that dispatches on getItemType always
     * picks the ITEM_WATER_FORM layout for these rows.
     */
    @Override
    public int getItemType() {
        return ItemType.ITEM_WATER_FORM;
    }

    /**
     * Screens hand a record to the next screen in its arguments: every field goes into the parcel
     * in declaration order (null kept), enums as their constant.
     */
    protected Meter_reading_data(Parcel in) {
        // Each readValue consumes the next value that writeToParcel wrote, so this sequence must
        // match it entry for entry. For example, if writeToParcel wrote an extra Long right after
        // id and this constructor did not read it, meterCode would receive that Long and the
        // String cast would throw ClassCastException.
        id = (Long) in.readValue(getClass().getClassLoader());
        // The app's class loader is passed on every call so that readValue can rebuild the app's
        // own types, such as the Dao_Content enums.
        meterCode = (String) in.readValue(getClass().getClassLoader());
        taskId = (String) in.readValue(getClass().getClassLoader());
        meterName = (String) in.readValue(getClass().getClassLoader());
        peakReading = (String) in.readValue(getClass().getClassLoader());
        vallyReading = (String) in.readValue(getClass().getClassLoader());
        commonReading = (String) in.readValue(getClass().getClassLoader());
        totalReading = (String) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        year = (String) in.readValue(getClass().getClassLoader());
        month = (String) in.readValue(getClass().getClassLoader());
        dosage = (String) in.readValue(getClass().getClassLoader());
        correction = (String) in.readValue(getClass().getClassLoader());
        lastMonthData = (String) in.readValue(getClass().getClassLoader());
        lastPeakReading = (String) in.readValue(getClass().getClassLoader());
        lastVallyReading = (String) in.readValue(getClass().getClassLoader());
        lastCommonReading = (String) in.readValue(getClass().getClassLoader());
        lastTotalReading = (String) in.readValue(getClass().getClassLoader());
        readingPersonName = (String) in.readValue(getClass().getClassLoader());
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
        task_type = (Dao_Content.Task_type) in.readValue(getClass().getClassLoader());
        updateTag = (Dao_Content.update_Tag) in.readValue(getClass().getClassLoader());
        meterReadingStatus = (Dao_Content.Meter_reading_status) in.readValue(getClass().getClassLoader());
        LocalUpdateTag = (Dao_Content.Local_update_Tag) in.readValue(getClass().getClassLoader());
        localImageUrl = (String) in.readValue(getClass().getClassLoader());
        alienation = (String) in.readValue(getClass().getClassLoader());
        // A Float written by writeValue reads back as a Float, and a null rate reads back as null,
        // so the cast holds in both cases.
        rate = (Float) in.readValue(getClass().getClassLoader());
        // remarks is the last value read, matching the last value written.
        remarks = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order as the Parcel constructor reads. A new field must be added here
        // and there at matching positions.
        dest.writeValue(id);
        dest.writeValue(meterCode);
        dest.writeValue(taskId);
        dest.writeValue(meterName);
        dest.writeValue(peakReading);
        dest.writeValue(vallyReading);
        dest.writeValue(commonReading);
        dest.writeValue(totalReading);
        dest.writeValue(mobile);
        dest.writeValue(year);
        dest.writeValue(month);
        dest.writeValue(dosage);
        dest.writeValue(correction);
        dest.writeValue(lastMonthData);
        dest.writeValue(lastPeakReading);
        dest.writeValue(lastVallyReading);
        dest.writeValue(lastCommonReading);
        dest.writeValue(lastTotalReading);
        dest.writeValue(readingPersonName);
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
        // From this point the values are no longer all strings: four enums follow, then two
        // strings, a Float and a final string.
        dest.writeValue(task_type);
        dest.writeValue(updateTag);
        dest.writeValue(meterReadingStatus);
        dest.writeValue(LocalUpdateTag);
        dest.writeValue(localImageUrl);
        dest.writeValue(alienation);
        dest.writeValue(rate);
        dest.writeValue(remarks);
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it rebuilds the
     * object from a parcel. Renaming the field or making it non-static stops every receiver from
     * reading the record.
     */
    public static final Creator<Meter_reading_data> CREATOR = new Creator<Meter_reading_data>() {
        @Override
        public Meter_reading_data createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in
            // written order.
            return new Meter_reading_data(in);
        }

        @Override
        public Meter_reading_data[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill when it
            // reads parceled arrays.
            return new Meter_reading_data[size];
        }
    };
}
