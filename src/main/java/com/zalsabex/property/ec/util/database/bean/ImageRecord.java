/*
 * Mutable data holder for one image record: a Long id, eight strings and two ints. It is filled
 * either through the all-fields constructor or through the no-argument constructor and the
 * setters. No method checks or converts a value, and each getter returns exactly what was last
 * stored.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A photo uploaded for a job object (TASK_IMG); beforeType 0 is taken before the work, 1 after.
 */
public class ImageRecord {

    /**
     * A boxed Long, so an unsaved record can carry null here; the int fields cannot hold null and
     * default to 0 instead.
     */
    private Long id;
    private int beforeType;
    private String imgPath;
    private String imgId;
    private String jobId;
    private String objectID;
    private String userCode;
    private String address;
    /**
     * Coordinates are kept as text exactly as given, with no parsing or range check, so a value
     * that cannot be parsed is only discovered by whoever converts it.
     */
    private String addressLongitude;
    private String addressLatitude;
    /**
     * A plain int, so 0 is both the default left by the no-argument constructor and a possible
     * real value; callers cannot tell an unset classification from 0.
     */
    private int jobClassificationID;

    public ImageRecord(Long id, int beforeType, String imgPath, String imgId, String jobId, String objectID, String userCode, String address, String addressLongitude, String addressLatitude, int jobClassificationID) {
        this.id = id;
        this.beforeType = beforeType;
        this.imgPath = imgPath;
        this.imgId = imgId;
        this.jobId = jobId;
        this.objectID = objectID;
        this.userCode = userCode;
        this.address = address;
        this.addressLongitude = addressLongitude;
        this.addressLatitude = addressLatitude;
        this.jobClassificationID = jobClassificationID;
    }

    /**
     * Leaves every reference field null and both ints at 0, so a record built this way reports
     * beforeType 0 until setBeforeType is called.
     */
    public ImageRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBeforeType() {
        return beforeType;
    }

    public void setBeforeType(int beforeType) {
        this.beforeType = beforeType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public int getJobClassificationID() {
        return jobClassificationID;
    }

    public void setJobClassificationID(int jobClassificationID) {
        this.jobClassificationID = jobClassificationID;
    }
}
