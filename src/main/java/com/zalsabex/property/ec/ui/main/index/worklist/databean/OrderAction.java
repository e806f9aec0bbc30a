/*
 * Holds an action on an order item: string ids and an action type, plus the delay fields for the
 * previous time, the predicted delayed time, a reason, and day and hour counts. Its fields match
 * DelayOrderRequest's in name and type, but the two classes share no type, so one cannot stand in
 * for the other without copying the fields.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class OrderAction {
    private String orderId;
    private String itemId;
    private String actionType;
    /**
     * Both times are plain strings; nothing here checks that the predicted time comes after the
     * earlier one.
     */
    private String beforeDelayTime;
    private String predictTimeDelay;
    private String delayReason;
    /**
     * Both counts start at 0 and are stored as given, so negative or out-of-range values such as
     * hour 25 pass through unchanged.
     */
    private int day;
    private int hour;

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

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getBeforeDelayTime() {
        return beforeDelayTime;
    }

    public void setBeforeDelayTime(String beforeDelayTime) {
        this.beforeDelayTime = beforeDelayTime;
    }

    public String getPredictTimeDelay() {
        return predictTimeDelay;
    }

    public void setPredictTimeDelay(String predictTimeDelay) {
        this.predictTimeDelay = predictTimeDelay;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
