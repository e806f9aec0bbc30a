/*
 * Flat data holder for a service work order, with every field as text except the annex list. All
 * of its 21 fields appear with the same names and types in ServiceInfo, which adds XHID,
 * recordsId, predictTime and isUrgent, so filling one from the other needs no type conversion.
 * Like ServiceInfo, it is neither Serializable nor Parcelable.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class ServiceInfoDTO {
    /**
     * The company id and project code are plain text with no check here, so a null passes through
     * as null.
     */
    private String companyId;
    private String projectCode;
    private String projectName;
    private String workOrderTypeId;
    private String contactId;
    /**
     * custType is text, so a type held as a number elsewhere must be converted before it is set.
     */
    private String custType;
    /**
     * The entry staff id and name are two independent fields and should be set together.
     */
    private String dataEntryStaffId;
    private String dataEntryStaffName;
    /**
     * The address text and address id are separate, and nothing here ties one to the other.
     */
    private String workOrderAddress;
    private String workOrderAddressId;
    private String contactName;
    private String contactMobile;
    /**
     * returnVisit is text rather than a boolean, so any flag meaning lives in the string value,
     * compared with equals.
     */
    private String returnVisit;
    /**
     * The three level ids are Strings, but the WorkOrderConfigure type tree uses a long levelID. A
     * chosen node's id must be turned into text first; for example, 12 becomes "12" with
     * String.valueOf.
     */
    private String oneLevelId;
    private String twoLevelId;
    private String threeLevelId;
    /**
     * The handler id, name and mobile are independent fields, so set all three from the same staff
     * entry to keep them consistent.
     */
    private String handlerId;
    private String handlerName;
    private String handlerMobile;
    private String content;
    /**
     * Null until set, not an empty list, so code that iterates over it must check for null.
     */
    private List<String> annex;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWorkOrderTypeId() {
        return workOrderTypeId;
    }

    public void setWorkOrderTypeId(String workOrderTypeId) {
        this.workOrderTypeId = workOrderTypeId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getDataEntryStaffId() {
        return dataEntryStaffId;
    }

    public void setDataEntryStaffId(String dataEntryStaffId) {
        this.dataEntryStaffId = dataEntryStaffId;
    }

    public String getDataEntryStaffName() {
        return dataEntryStaffName;
    }

    public void setDataEntryStaffName(String dataEntryStaffName) {
        this.dataEntryStaffName = dataEntryStaffName;
    }

    public String getWorkOrderAddress() {
        return workOrderAddress;
    }

    public void setWorkOrderAddress(String workOrderAddress) {
        this.workOrderAddress = workOrderAddress;
    }

    public String getWorkOrderAddressId() {
        return workOrderAddressId;
    }

    public void setWorkOrderAddressId(String workOrderAddressId) {
        this.workOrderAddressId = workOrderAddressId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getReturnVisit() {
        return returnVisit;
    }

    public void setReturnVisit(String returnVisit) {
        this.returnVisit = returnVisit;
    }

    public String getOneLevelId() {
        return oneLevelId;
    }

    public void setOneLevelId(String oneLevelId) {
        this.oneLevelId = oneLevelId;
    }

    public String getTwoLevelId() {
        return twoLevelId;
    }

    public void setTwoLevelId(String twoLevelId) {
        this.twoLevelId = twoLevelId;
    }

    public String getThreeLevelId() {
        return threeLevelId;
    }

    public void setThreeLevelId(String threeLevelId) {
        this.threeLevelId = threeLevelId;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getHandlerMobile() {
        return handlerMobile;
    }

    public void setHandlerMobile(String handlerMobile) {
        this.handlerMobile = handlerMobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getAnnex() {
        return annex;
    }

    public void setAnnex(List<String> annex) {
        this.annex = annex;
    }
}
