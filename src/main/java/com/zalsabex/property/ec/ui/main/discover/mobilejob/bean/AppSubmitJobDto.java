/*
 * What a job detail screen submits when the job is done: text, photos, positions, materials.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Mutable holder whose setters store arguments unchanged; list setters keep the caller's list, so
 * later edits to that list are seen here.
 */
public class AppSubmitJobDto {
    /**
     * jobID is a long and orderType an int, so both read as 0 when never set, unlike the Integer
     * photo fields, which stay null.
     */
    private long jobID;
    private int orderType;
    /**
     * description and companyId are plain strings passed through without trimming or checks.
     */
    private String description;
    private String companyId;
    /**
     * Boxed Integer, so null means never set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer beforeSitePhoto;
    /**
     * Photo paths are held per side, before and after, each with its own address and coordinates;
     * nothing checks the list size against any count.
     */
    private List<String> beforeSitePhotoPath;
    private String beforeAddress;
    private String beforeAddressLatitude;
    private String beforeAddressLongitude;
    /**
     * Same boxed pattern as beforeSitePhoto, so null stays distinguishable from 0.
     */
    private Integer afterSitePhoto;
    private List<String> afterSitePhotoPath;
    private String afterAddress;
    private String afterAddressLatitude;
    private String afterAddressLongitude;
    /**
     * A third coordinate pair, kept apart from the before and after pairs; all six coordinates are
     * strings with no parsing or range check.
     */
    private String addressLatitude;
    private String addressLongitude;
    /**
     * Typed as List<Object>, so elements of any type are accepted and a reader must cast each one.
     */
    private List<Object> materialID;
    /**
     * Free text, null until set; no length or content rule applies here.
     */
    private String overDueReason;

    public long getJobID() {
        return jobID;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    /**
     * Returns 0 when setOrderType was never called.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getBeforeSitePhoto() {
        return beforeSitePhoto;
    }

    public void setBeforeSitePhoto(Integer beforeSitePhoto) {
        this.beforeSitePhoto = beforeSitePhoto;
    }

    public List<String> getBeforeSitePhotoPath() {
        return beforeSitePhotoPath;
    }

    public void setBeforeSitePhotoPath(List<String> beforeSitePhotoPath) {
        this.beforeSitePhotoPath = beforeSitePhotoPath;
    }

    public String getBeforeAddress() {
        return beforeAddress;
    }

    public void setBeforeAddress(String beforeAddress) {
        this.beforeAddress = beforeAddress;
    }

    public String getBeforeAddressLatitude() {
        return beforeAddressLatitude;
    }

    public void setBeforeAddressLatitude(String beforeAddressLatitude) {
        this.beforeAddressLatitude = beforeAddressLatitude;
    }

    public String getBeforeAddressLongitude() {
        return beforeAddressLongitude;
    }

    public void setBeforeAddressLongitude(String beforeAddressLongitude) {
        this.beforeAddressLongitude = beforeAddressLongitude;
    }

    public Integer getAfterSitePhoto() {
        return afterSitePhoto;
    }

    public void setAfterSitePhoto(Integer afterSitePhoto) {
        this.afterSitePhoto = afterSitePhoto;
    }

    public List<String> getAfterSitePhotoPath() {
        return afterSitePhotoPath;
    }

    public void setAfterSitePhotoPath(List<String> afterSitePhotoPath) {
        this.afterSitePhotoPath = afterSitePhotoPath;
    }

    public String getAfterAddress() {
        return afterAddress;
    }

    public void setAfterAddress(String afterAddress) {
        this.afterAddress = afterAddress;
    }

    public String getAfterAddressLatitude() {
        return afterAddressLatitude;
    }

    public void setAfterAddressLatitude(String afterAddressLatitude) {
        this.afterAddressLatitude = afterAddressLatitude;
    }

    public String getAfterAddressLongitude() {
        return afterAddressLongitude;
    }

    public void setAfterAddressLongitude(String afterAddressLongitude) {
        this.afterAddressLongitude = afterAddressLongitude;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public List<Object> getMaterialID() {
        return materialID;
    }

    /**
     * Stores the given list itself; passing null leaves getMaterialID returning null.
     */
    public void setMaterialID(List<Object> materialID) {
        this.materialID = materialID;
    }

    public String getOverDueReason() {
        return overDueReason;
    }

    public void setOverDueReason(String overDueReason) {
        this.overDueReason = overDueReason;
    }

}
