/*
 * Models the reply for one work order's detail as nested plain holders. A code and a message sit
 * beside a data object, and its details hold up to four parts: a HandleOrderInfo, a QuoteOrder, a
 * FinishedOrderInfo and a WorkOrderAction. None of the classes validates, copies or derives
 * anything, so each getter returns exactly what its setter last received, or null (0 for the int
 * fields) when nothing was set. A caller reaching a part walks getData, getDetails and then the
 * part's getter, and each step along that chain can yield null.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.math.BigDecimal;
import java.util.List;

public class WorkOrderDetailResponse {
    /**
     * Kept as a plain String with no success check here, so callers decide which value counts as
     * success.
     */
    private String code;
    private String message;
    /**
     * Null until setData runs, and every other value in the reply hangs below it.
     */
    private WorkOrderData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WorkOrderData getData() {
        return data;
    }

    public void setData(WorkOrderData data) {
        this.data = data;
    }

    /**
     * Adds a single level of nesting: its one field wraps the parts held in WorkOrderDetails.
     */
    public static class WorkOrderData {
        private WorkOrderDetails details;

        public WorkOrderDetails getDetails() {
            return details;
        }

        public void setDetails(WorkOrderDetails details) {
            this.details = details;
        }

        /**
         * Each of the four parts is set on its own, so any mix of them may be null, and nothing
         * here requires one part when another is present.
         */
        public static class WorkOrderDetails {
            private HandleOrderInfo chuliOrder;
            private QuoteOrder baojiaOrder;
            private FinishedOrderInfo wanchengOrder;
            private WorkOrderAction action;

            public HandleOrderInfo getChuliOrder() {
                return chuliOrder;
            }

            public void setChuliOrder(HandleOrderInfo chuliOrder) {
                this.chuliOrder = chuliOrder;
            }

            public QuoteOrder getBaojiaOrder() {
                return baojiaOrder;
            }

            public void setBaojiaOrder(QuoteOrder baojiaOrder) {
                this.baojiaOrder = baojiaOrder;
            }

            public FinishedOrderInfo getWanchengOrder() {
                return wanchengOrder;
            }

            public void setWanchengOrder(FinishedOrderInfo wanchengOrder) {
                this.wanchengOrder = wanchengOrder;
            }

            public WorkOrderAction getAction() {
                return action;
            }

            public void setAction(WorkOrderAction action) {
                this.action = action;
            }

            /**
             * Holds a description, a finished flag, image entries and spend items for this part of
             * the order.
             */
            public static class HandleOrderInfo {
                private String handleDescription;
                /**
                 * An int rather than a boolean, so any value may be stored; it reads 0 when never
                 * set.
                 */
                private int isFinished;
                /**
                 * The getter returns this same list rather than a copy, so changes made through it
                 * show up in this object.
                 */
                private List<String> processImage;
                /**
                 * A separate list from QuoteOrder's spendDTOList, even though both have the same
                 * field name and element type.
                 */
                private List<SpendItem> spendDTOList;

                public String getHandleDescription() {
                    return handleDescription;
                }

                public void setHandleDescription(String handleDescription) {
                    this.handleDescription = handleDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }

                public List<SpendItem> getSpendDTOList() {
                    return spendDTOList;
                }

                public void setSpendDTOList(List<SpendItem> spendDTOList) {
                    this.spendDTOList = spendDTOList;
                }
            }

            /**
             * totalPrice is not summed from spendDTOList; the two are stored independently and may
             * disagree.
             */
            public static class QuoteOrder {
                /**
                 * BigDecimal keeps the amount exact without binary rounding, but it is null when
                 * never set, so arithmetic needs a null check first.
                 */
                private BigDecimal totalPrice;
                /**
                 * Only a string reference to an image; FinishedOrderInfo has its own field of the
                 * same name that is not linked to this one.
                 */
                private String signatureImage;
                private List<SpendItem> spendDTOList;

                public BigDecimal getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(BigDecimal totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public String getSignatureImage() {
                    return signatureImage;
                }

                public void setSignatureImage(String signatureImage) {
                    this.signatureImage = signatureImage;
                }

                public List<SpendItem> getSpendDTOList() {
                    return spendDTOList;
                }

                public void setSpendDTOList(List<SpendItem> spendDTOList) {
                    this.spendDTOList = spendDTOList;
                }
            }

            public static class FinishedOrderInfo {
                /**
                 * Stored apart from HandleOrderInfo's handleDescription; nothing copies one into
                 * the other.
                 */
                private String finishedDescription;
                private String signatureImage;
                /**
                 * Image strings for this part, separate from HandleOrderInfo's processImage list.
                 */
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public String getSignatureImage() {
                    return signatureImage;
                }

                public void setSignatureImage(String signatureImage) {
                    this.signatureImage = signatureImage;
                }

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }
            }

            /**
             * Holds delay, hurry and transfer values side by side; every field is independent and
             * any of them may be unset.
             */
            public static class WorkOrderAction {
                /**
                 * Both delay times are plain strings, so no date format is checked or parsed here,
                 * and comparing them needs parsing by the caller.
                 */
                private String beforeDelayTime;
                private String delayTime;
                private String delayReason;
                /**
                 * day and hour are separate ints that are both 0 when unset; nothing converts
                 * between them or limits hour to a range.
                 */
                private int day;
                private int hour;
                /**
                 * Not tied to the delay fields above; it can be set while they stay null.
                 */
                private String hurryReason;
                /**
                 * newPrincipalUserName, transferName and transferReason are each set separately,
                 * so any one may be present without the others.
                 */
                private String newPrincipalUserName;
                private String transferName;
                private String transferReason;

                public String getBeforeDelayTime() {
                    return beforeDelayTime;
                }

                public void setBeforeDelayTime(String beforeDelayTime) {
                    this.beforeDelayTime = beforeDelayTime;
                }

                public String getDelayTime() {
                    return delayTime;
                }

                public void setDelayTime(String delayTime) {
                    this.delayTime = delayTime;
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

                public String getHurryReason() {
                    return hurryReason;
                }

                public void setHurryReason(String hurryReason) {
                    this.hurryReason = hurryReason;
                }

                public String getNewPrincipalUserName() {
                    return newPrincipalUserName;
                }

                public void setNewPrincipalUserName(String newPrincipalUserName) {
                    this.newPrincipalUserName = newPrincipalUserName;
                }

                public String getTransferName() {
                    return transferName;
                }

                public void setTransferName(String transferName) {
                    this.transferName = transferName;
                }

                public String getTransferReason() {
                    return transferReason;
                }

                public void setTransferReason(String transferReason) {
                    this.transferReason = transferReason;
                }
            }
        }
    }
}
