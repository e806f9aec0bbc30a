/*
 * Eight text fields: company, project, order and item ids, a handler's id, name and mobile, and a
 * transfer reason. It is neither Serializable nor Parcelable.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class TransferOrderDTO {
    private String companyId;
    private String projectCode;
    /**
     * orderId is a String here, while SpendItem keeps orderId as a Long. Moving a value across
     * needs String.valueOf one way and Long.parseLong the other, and parseLong throws on null or
     * non-numeric text.
     */
    private String orderId;
    private String itemId;
    /**
     * The handler id, name and mobile are set separately, so fill them from one staff entry so
     * that they agree.
     */
    private String handlerId;
    private String handlerName;
    private String handlerMobile;
    private String transferReason;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public String getTransferReason() {
        return transferReason;
    }

    public void setTransferReason(String transferReason) {
        this.transferReason = transferReason;
    }
}
