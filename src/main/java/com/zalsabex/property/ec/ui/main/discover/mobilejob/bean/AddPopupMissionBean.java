/*
 * The ad-hoc task the AddPopupMissionFragment sends: place, photo rules, members, annex ids and workload.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Plain mutable holder with only the default constructor and no checks: every setter stores its
 * argument as given, so empty, null, negative or duplicate values pass through untouched. Fields
 * never set stay null for references and zero for numbers.
 */
public class AddPopupMissionBean {
    private String projectId;
    private String address;
    /**
     * Coordinates are kept as text, so no parsing or range check happens here; a malformed or
     * empty value is carried along unchanged.
     */
    private String addressLatitude;
    private String addressLongitude;
    /**
     * The list reference is kept, not copied, so later changes the caller makes to that list show
     * up here, and getAnnex hands the same instance back.
     */
    private List<String> annex;
    private String description;
    /**
     * Stored as a bare int that nothing ties to beforeSitePhotoNumber or limits, so any meaning of
     * its values lives in the code that sets it. Unset, it reads as 0.
     */
    private int beforeSitePhoto;
    private int beforeSitePhotoNumber;
    /**
     * Same shape as the before-site pair: an int field with a separate count field, both 0 until
     * set and neither checked against the other.
     */
    private int afterSitePhoto;
    private int afterSitePhotoNumber;
    /**
     * Workload and cost are doubles, so fractional amounts are allowed; unit is a separate string
     * and nothing here links it to either number.
     */
    private double workload;
    private String reportRuleID;
    /**
     * Organisation and leader details are separate strings; nothing here keeps leaderId,
     * leaderCode, leaderName and leaderMobile consistent with one another.
     */
    private String orgId;
    private String orgName;
    private String leaderCode;
    private String leaderId;
    private String leaderName;
    private String leaderMobile;
    private String taskName;
    private String addressType;
    /**
     * Start and end times are strings with no ordering or format check, so an end before the start
     * is accepted here.
     */
    private String startTime;
    private String endTime;
    private String unit;
    private double cost;
    /**
     * Members use the nested MemberBean, whose code field is named differently from the userCode
     * of ConflictQueryBean.MemberBean, so copying between the two needs a field-by-field mapping.
     */
    private List<MemberBean> member;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public List<String> getAnnex() {
        return annex;
    }

    public void setAnnex(List<String> annex) {
        this.annex = annex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBeforeSitePhoto() {
        return beforeSitePhoto;
    }

    public void setBeforeSitePhoto(int beforeSitePhoto) {
        this.beforeSitePhoto = beforeSitePhoto;
    }

    public int getBeforeSitePhotoNumber() {
        return beforeSitePhotoNumber;
    }

    public void setBeforeSitePhotoNumber(int beforeSitePhotoNumber) {
        this.beforeSitePhotoNumber = beforeSitePhotoNumber;
    }

    public int getAfterSitePhoto() {
        return afterSitePhoto;
    }

    public void setAfterSitePhoto(int afterSitePhoto) {
        this.afterSitePhoto = afterSitePhoto;
    }

    public int getAfterSitePhotoNumber() {
        return afterSitePhotoNumber;
    }

    public void setAfterSitePhotoNumber(int afterSitePhotoNumber) {
        this.afterSitePhotoNumber = afterSitePhotoNumber;
    }

    public double getWorkload() {
        return workload;
    }

    public void setWorkload(double workload) {
        this.workload = workload;
    }

    public String getReportRuleID() {
        return reportRuleID;
    }

    public void setReportRuleID(String reportRuleID) {
        this.reportRuleID = reportRuleID;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getLeaderCode() {
        return leaderCode;
    }

    public void setLeaderCode(String leaderCode) {
        this.leaderCode = leaderCode;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderMobile() {
        return leaderMobile;
    }

    public void setLeaderMobile(String leaderMobile) {
        this.leaderMobile = leaderMobile;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    /**
     * Like setAnnex, keeps the caller's list itself; passing null leaves getMember returning null.
     */
    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    /**
     * One member of the task, held as name, code, mobile and user id strings, all null until set.
     */
    public static class MemberBean {
        private String name;
        private String code;
        private String mobile;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
