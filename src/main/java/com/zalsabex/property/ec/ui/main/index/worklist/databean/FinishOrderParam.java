/*
 * Builds the request body for finishing a work order. Company, project, process type and the
 * work-order and work-order-project ids sit at the top, and detail holds three sub-records:
 * ProcessOrder, BaojiaOrder and WanchengOrder. Each sub-record repeats a finished description, a
 * signature image and string, a position string and an image list. ProcessOrder and BaojiaOrder
 * also carry a SpendItem list, and BaojiaOrder adds a type, a finished flag and three BigDecimal
 * amounts. No method computes or checks anything; every value is stored and returned as given.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.math.BigDecimal;
import java.util.List;

public class FinishOrderParam {
    /**
     * All top-level ids are strings, while the nested records keep their ids as Long, except for
     * BaojiaOrder's orderId, so a caller copying ids down must convert them.
     */
    private String companyId;
    private String projectCode;
    /**
     * The processType is a free String; nothing in this class ties its value to which detail
     * record gets filled.
     */
    private String processType;
    private String workOrderId;
    private String workOrderProjectId;
    /**
     * Null until setDetail is called; a detail whose three records are all null is still accepted,
     * since nothing here checks them.
     */
    private FinishOrderDetail detail;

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

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getWorkOrderProjectId() {
        return workOrderProjectId;
    }

    public void setWorkOrderProjectId(String workOrderProjectId) {
        this.workOrderProjectId = workOrderProjectId;
    }

    public FinishOrderDetail getDetail() {
        return detail;
    }

    public void setDetail(FinishOrderDetail detail) {
        this.detail = detail;
    }

    public static class FinishOrderDetail {
        /**
         * Each of the three fields may be set or left null independently, and no setter clears the
         * others, so more than one record can be filled at once. Because the accessors follow the
         * field names, bean-style tools see the properties as chuliOrder, baojiaOrder and
         * wanchengOrder, not by their type names.
         */
        private ProcessOrder chuliOrder;
        private BaojiaOrder baojiaOrder;
        private WanchengOrder wanchengOrder;

        public ProcessOrder getChuliOrder() {
            return chuliOrder;
        }

        public void setChuliOrder(ProcessOrder chuliOrder) {
            this.chuliOrder = chuliOrder;
        }

        public BaojiaOrder getBaojiaOrder() {
            return baojiaOrder;
        }

        public void setBaojiaOrder(BaojiaOrder baojiaOrder) {
            this.baojiaOrder = baojiaOrder;
        }

        public WanchengOrder getWanchengOrder() {
            return wanchengOrder;
        }

        public void setWanchengOrder(WanchengOrder wanchengOrder) {
            this.wanchengOrder = wanchengOrder;
        }

        public static class ProcessOrder {
            /**
             * Both ids are boxed Long, so they stay null when unset, and unboxing such a null
             * throws NullPointerException.
             */
            private Long orderId;
            private Long itemId;
            /**
             * The handleDescription field appears only in this record; the other two carry
             * finishedDescription alone.
             */
            private String handleDescription;
            private String finishedDescription;
            private String deviceName;
            /**
             * The signature image and signature string are separate Strings with no link enforced
             * between them, so either may be null while the other is set.
             */
            private String signatureImage;
            private String signatureString;
            /**
             * The positionString is a free-form String that this record neither parses nor
             * requires.
             */
            private String positionString;
            /**
             * Both lists are stored by reference, and their getters return the same objects, so
             * later edits by the caller change what this record holds.
             */
            private List<String> processImage;
            /**
             * SpendItem is defined outside this class; the list may be null or empty, and nothing
             * here checks for either case.
             */
            private List<SpendItem> spendDTOList;

            public Long getOrderId() {
                return orderId;
            }

            public void setOrderId(Long orderId) {
                this.orderId = orderId;
            }

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            public String getHandleDescription() {
                return handleDescription;
            }

            public void setHandleDescription(String handleDescription) {
                this.handleDescription = handleDescription;
            }

            public String getFinishedDescription() {
                return finishedDescription;
            }

            public void setFinishedDescription(String finishedDescription) {
                this.finishedDescription = finishedDescription;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getSignatureImage() {
                return signatureImage;
            }

            public void setSignatureImage(String signatureImage) {
                this.signatureImage = signatureImage;
            }

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getPositionString() {
                return positionString;
            }

            public void setPositionString(String positionString) {
                this.positionString = positionString;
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

        public static class BaojiaOrder {
            /**
             * Unlike in the other two records, orderId here is a String, while itemId stays a
             * Long.
             */
            private String orderId;
            private Long itemId;
            /**
             * The type and isFinished fields are plain ints, so they read 0 when never set and
             * cannot tell "unset" apart from an explicit 0. The accessor getIsFinished makes the
             * bean property name isFinished, not finished.
             */
            private int type;
            private int isFinished;
            /**
             * The three amounts are BigDecimal, which keeps decimal values exact, so 0.1 plus 0.2
             * gives exactly 0.3. None of the three is computed from the others here; each is set
             * on its own.
             */
            private BigDecimal totalPrice;
            private BigDecimal discountNum;
            private BigDecimal discountPrice;
            private String finishedDescription;
            private String signatureImage;
            private String signatureString;
            private String positionString;
            private List<String> processImage;
            /**
             * Same by-reference rule as in ProcessOrder: setSpendDTOList keeps the caller's list,
             * and a later call replaces it rather than merging.
             */
            private List<SpendItem> spendDTOList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsFinished() {
                return isFinished;
            }

            public void setIsFinished(int isFinished) {
                this.isFinished = isFinished;
            }

            public BigDecimal getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(BigDecimal totalPrice) {
                this.totalPrice = totalPrice;
            }

            public BigDecimal getDiscountNum() {
                return discountNum;
            }

            public void setDiscountNum(BigDecimal discountNum) {
                this.discountNum = discountNum;
            }

            public BigDecimal getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(BigDecimal discountPrice) {
                this.discountPrice = discountPrice;
            }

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

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getPositionString() {
                return positionString;
            }

            public void setPositionString(String positionString) {
                this.positionString = positionString;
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

        public static class WanchengOrder {
            /**
             * Has no SpendItem list; instead it adds three boxed repair type ids next to the
             * shared order and item ids.
             */
            private Long orderId;
            private Long itemId;
            /**
             * Any of the three ids may be null, and nothing here requires them to be filled in
             * order, so repairTypeId3 can be set while repairTypeId1 is null.
             */
            private Long repairTypeId1;
            private Long repairTypeId2;
            private Long repairTypeId3;
            private String finishedDescription;
            private String signatureImage;
            private String signatureString;
            private String positionString;
            /**
             * Holds strings as given and may be null; nothing checks their form or count.
             */
            private List<String> processImage;

            public Long getOrderId() {
                return orderId;
            }

            public void setOrderId(Long orderId) {
                this.orderId = orderId;
            }

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            public Long getRepairTypeId1() {
                return repairTypeId1;
            }

            public void setRepairTypeId1(Long repairTypeId1) {
                this.repairTypeId1 = repairTypeId1;
            }

            public Long getRepairTypeId2() {
                return repairTypeId2;
            }

            public void setRepairTypeId2(Long repairTypeId2) {
                this.repairTypeId2 = repairTypeId2;
            }

            public Long getRepairTypeId3() {
                return repairTypeId3;
            }

            public void setRepairTypeId3(Long repairTypeId3) {
                this.repairTypeId3 = repairTypeId3;
            }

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

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getPositionString() {
                return positionString;
            }

            public void setPositionString(String positionString) {
                this.positionString = positionString;
            }

            public List<String> getProcessImage() {
                return processImage;
            }

            public void setProcessImage(List<String> processImage) {
                this.processImage = processImage;
            }
        }
    }
}
