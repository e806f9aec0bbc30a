/*
 * A plain data holder for one work-order request. It keeps string identifiers at the top level and
 * nests order-kind objects under `Detail`, with no other logic. Every setter stores the given
 * reference directly and every getter returns it as is, so a list or object passed in stays shared
 * with the caller. Fields start as null, or 0 for the `int` flags, until a setter is called.
 * Nothing checks values, requires any order of calls, or keeps any two fields in step, so whoever
 * fills the request decides which parts are present.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Its top-level fields are all strings except the two `Detail` references, so identifiers are
 * never parsed or checked for format here.
 */
public class ProcessOrderRequest {
    private String companyId;

    /**
     * Both `detail` and `details` have type `Detail` but are separate fields, so setting one
     * leaves the other unchanged.
     */
    private Detail detail;

    /**
     * This field is written only by `setDetails` and read only by `getDetails`, and it is not
     * linked to `detail` in any way.
     */
    private Detail details;

    /**
     * `processType` and `processTypeId` are stored separately and never compared, so they can
     * disagree unless the caller keeps them matched.
     */
    private String   processType;

    private String processTypeId;

    private String projectCode;

    private String workOrderId;

    private String workOrderProjectId;

    /**
     * This returns the object stored through `setDetails`, not the one from `setDetail`, so code
     * that fills one field and reads the other gets null.
     */
    public Detail getDetails() {
        return details;
    }

    public void setDetails(Detail details) {
        this.details = details;
    }

    public String getWorkOrderProjectId() {
        return workOrderProjectId;
    }

    public void setWorkOrderProjectId(String workOrderProjectId) {
        this.workOrderProjectId = workOrderProjectId;
    }

    public String getProcessTypeId() {
        return processTypeId;
    }

    public void setProcessTypeId(String processTypeId) {
        this.processTypeId = processTypeId;
    }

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

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    /**
     * This returns the same `Detail` instance that was passed to `setDetail`, so changes made
     * through it show in this request.
     */
    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * `Detail` holds nine order references, one for each nested class, and all start as null.
     * Nothing limits how many are set at once, so a reader must null-check each one it uses.
     */
    public static class Detail {
        private XbOrder xbOrder;
        private ChuliOrder chuliOrder;
        private BaojiaOrder baojiaOrder;


        private ChaobiaoOrder chaobiaoOrder;
        private CbycOrder cbycOrder;
        private HuanbiaoOrder huanbiaoOrder;
        private ShensuOrder shensuOrder;
        private SuopeiOrder suopeiOrder;
        private WanchengOrder wanchengOrder;

        public BaojiaOrder getBaojiaOrder() {
            return baojiaOrder;
        }

        public void setBaojiaOrder(BaojiaOrder baojiaOrder) {
            this.baojiaOrder = baojiaOrder;
        }

        public CbycOrder getCbycOrder() {
            return cbycOrder;
        }

        public void setCbycOrder(CbycOrder cbycOrder) {
            this.cbycOrder = cbycOrder;
        }

        public ChaobiaoOrder getChaobiaoOrder() {
            return chaobiaoOrder;
        }

        public void setChaobiaoOrder(ChaobiaoOrder chaobiaoOrder) {
            this.chaobiaoOrder = chaobiaoOrder;
        }

        public ChuliOrder getChuliOrder() {
            return chuliOrder;
        }

        public void setChuliOrder(ChuliOrder chuliOrder) {
            this.chuliOrder = chuliOrder;
        }

        public HuanbiaoOrder getHuanbiaoOrder() {
            return huanbiaoOrder;
        }

        public void setHuanbiaoOrder(HuanbiaoOrder huanbiaoOrder) {
            this.huanbiaoOrder = huanbiaoOrder;
        }

        public ShensuOrder getShensuOrder() {
            return shensuOrder;
        }

        public void setShensuOrder(ShensuOrder shensuOrder) {
            this.shensuOrder = shensuOrder;
        }

        public SuopeiOrder getSuopeiOrder() {
            return suopeiOrder;
        }

        public void setSuopeiOrder(SuopeiOrder suopeiOrder) {
            this.suopeiOrder = suopeiOrder;
        }

        public WanchengOrder getWanchengOrder() {
            return wanchengOrder;
        }

        public void setWanchengOrder(WanchengOrder wanchengOrder) {
            this.wanchengOrder = wanchengOrder;
        }

        public XbOrder getXbOrder() {
            return xbOrder;
        }

        public void setXbOrder(XbOrder xbOrder) {
            this.xbOrder = xbOrder;
        }

        /**
         * With no fields, a `CbycOrder` carries no data, and the only difference it makes is
         * whether `cbycOrder` is null.
         */
        public static class CbycOrder {

        }

        /**
         * This is also empty, so only the presence or absence of the `chaobiaoOrder` reference can
         * mean anything.
         */
        public static class ChaobiaoOrder {

        }

        /**
         * `ChuliOrder` mixes boxed `Long` ids, which stay null when unset, with a primitive `int`
         * flag that reads 0 when unset, so "unset" looks different for the two kinds of field.
         */
        public static class ChuliOrder   {
            private String                      deviceName;
            private String                      finishedDescription;
            private String                      handleDescription;
            /**
             * As a primitive, this cannot be null, and a fresh object reports 0. No range is
             * enforced, so any `int` value is kept.
             */
            private int                         isFinished;
            /**
             * `itemId` and `orderId` are boxed `Long`s, so assigning an unset one to a `long`
             * throws `NullPointerException` on unboxing.
             */
            private Long                        itemId;
            private Long                        orderId;
            /**
             * The list is kept by reference, so adding to the caller's list after
             * `setProcessImage` also changes what `getProcessImage` returns.
             */
            private List<String> processImage;
            private String                      signatureImage;
            private String                      signatureString;
            /**
             * This is kept by reference like `processImage`, and it is null rather than empty
             * until it is set.
             */
            private List<OrderHandleSpendDTO> spendDTOList;

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            public List<String> getProcessImage() {
                return processImage;
            }

            public void setProcessImage(List<String> processImage) {
                this.processImage = processImage;
            }

            public List<OrderHandleSpendDTO> getSpendDTOList() {
                return spendDTOList;
            }

            public void setSpendDTOList(List<OrderHandleSpendDTO> spendDTOList) {
                this.spendDTOList = spendDTOList;
            }

            public Long getOrderId() {
                return orderId;
            }

            public void setOrderId(Long orderId) {
                this.orderId = orderId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * This always returns a value, 0 if `setIsFinished` was never called, so it cannot
             * tell "unset" apart from an explicit 0.
             */
            public int getIsFinished() {
                return isFinished;
            }

            public void setIsFinished(int isFinished) {
                this.isFinished = isFinished;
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

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getSignatureImage() {
                return signatureImage;
            }

            public void setSignatureImage(String signatureImage) {
                this.signatureImage = signatureImage;
            }
        }

        /**
         * `BaojiaOrder` keeps `totalPrice`, `discountNum` and `discountPrice` as separate
         * `BigDecimal`s and derives none from the others. For example, setting only `totalPrice`
         * to 100 leaves both discount fields null.
         */
        public static class BaojiaOrder {
            private BigDecimal                  discountNum;
            private BigDecimal                  discountPrice;
            private String                      finishedDescription;
            private int                         isFinished;
            private Long                        itemId;
            private Long                        orderId;
            private List<String> processImage;
            private String                      signatureImage;
            private String                      signatureString;
            private List<OrderHandleSpendDTO> spendDTOList;
            private BigDecimal                  totalPrice;
            /**
             * `type` is a primitive `int` that defaults to 0, and no value is checked or rejected.
             */
            private int                         type;

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            public Long getOrderId() {
                return orderId;
            }

            public void setOrderId(Long orderId) {
                this.orderId = orderId;
            }

            /**
             * `BigDecimal` is immutable, so a caller holding the returned amount cannot change the
             * stored value, though `setTotalPrice` can replace it.
             */
            public BigDecimal getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(BigDecimal totalPrice) {
                this.totalPrice = totalPrice;
            }

            /**
             * This is null until `setDiscountNum` is called, so arithmetic on the result needs a
             * null check first.
             */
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

            public String getFinishedDescription() {
                return finishedDescription;
            }

            public void setFinishedDescription(String finishedDescription) {
                this.finishedDescription = finishedDescription;
            }

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getSignatureImage() {
                return signatureImage;
            }

            public void setSignatureImage(String signatureImage) {
                this.signatureImage = signatureImage;
            }

            /**
             * The returned list is the one stored by `setProcessImage`, so changes to it also
             * change this object's state.
             */
            public List<String> getProcessImage() {
                return processImage;
            }

            public void setProcessImage(List<String> processImage) {
                this.processImage = processImage;
            }

            public List<OrderHandleSpendDTO> getSpendDTOList() {
                return spendDTOList;
            }

            public void setSpendDTOList(List<OrderHandleSpendDTO> spendDTOList) {
                this.spendDTOList = spendDTOList;
            }
        }

        /**
         * This holds no data, so only whether `huanbiaoOrder` is null can be observed.
         */
        public static class HuanbiaoOrder {

        }

        /**
         * This is empty, like the classes above, and only the presence of the `shensuOrder`
         * reference can be used.
         */
        public static class ShensuOrder {

        }

        /**
         * This is empty as well, and setting `suopeiOrder` records nothing except that an instance
         * exists.
         */
        public static class SuopeiOrder {

        }

        /**
         * `WanchengOrder` has no `isFinished` flag and no spend list, unlike the two filled
         * classes above. Its three repair type ids are independent boxed `Long`s, so any of them
         * can be null while the others are set.
         */
        public static class WanchengOrder {
            /**
             * `repairTypeId1` to `repairTypeId3` have no ordering or dependency rule between them,
             * so setting the third without the first is accepted.
             */
            private Long repairTypeId1;
            private Long   itemId;
            private Long repairTypeId2;
            private Long repairTypeId3;
            private String finishedDescription;
            private Long   orderId;
            private List<String> processImage;
            private String signatureImage;
            private String signatureString;

            public Long getItemId() {
                return itemId;
            }

            public void setItemId(Long itemId) {
                this.itemId = itemId;
            }

            /**
             * This returns null when `setRepairTypeId1` was never called, because the field is a
             * boxed `Long`.
             */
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

            /**
             * Like the other image lists, this is handed back by reference and is null until set.
             */
            public List<String> getProcessImage() {
                return processImage;
            }

            public void setProcessImage(List<String> processImage) {
                this.processImage = processImage;
            }

            public Long getOrderId() {
                return orderId;
            }

            public void setOrderId(Long orderId) {
                this.orderId = orderId;
            }

            public String getFinishedDescription() {
                return finishedDescription;
            }

            public void setFinishedDescription(String finishedDescription) {
                this.finishedDescription = finishedDescription;
            }

            public String getSignatureString() {
                return signatureString;
            }

            public void setSignatureString(String signatureString) {
                this.signatureString = signatureString;
            }

            public String getSignatureImage() {
                return signatureImage;
            }

            public void setSignatureImage(String signatureImage) {
                this.signatureImage = signatureImage;
            }
        }

        /**
         * This is the last empty class, so only a null or non-null `xbOrder` in `Detail` carries
         * any meaning.
         */
        public static class XbOrder {

        }
    }
}
