/*
 * Holds a response envelope whose payload nests one level per class. The outer object carries
 * code, message and data, data carries a single details object, and details carries nine
 * independent order beans. Each order bean records one kind of step with its own field set, and
 * all nine share finishedDescription, orderId, signatureImage, signatureString and processImage.
 * No method computes, validates or converts anything: every getter returns its stored field and
 * every setter overwrites it. Any level can be null until set, so a reader walks data, then
 * details, then a bean, checking each link.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

/**
 * code and message are plain strings kept exactly as given. Nothing in this class checks code
 * against a set of values or ties message to it.
 */
public class ProcessDetails {

    private String code;
    /**
     * Null until setData is called. getData returns this same object, so edits made through it
     * change this envelope's state.
     */
    private DataBean data;
    private String message;

    /**
     * Returns the stored string as is. A missing code reads as null, not as an empty string.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Wraps exactly one DetailsBean and adds no fields of its own. An absent details value
     * therefore surfaces as null from getDetails rather than as an empty object.
     */
    public static class DataBean {

        private DetailsBean details;

        /**
         * Returns the held reference, so a caller that sets fields on the result changes the bean
         * stored here.
         */
        public DetailsBean getDetails() {
            return details;
        }

        /**
         * Replaces the whole details object in one step. The nine order beans of the previous one
         * are no longer reachable through this DataBean.
         */
        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        /**
         * The nine fields are independent: setting one bean leaves the others untouched, and any
         * subset may be null at the same time. Code that needs a particular step must null-check
         * that bean and cannot infer its presence from the others.
         */
        public static class DetailsBean {

            /**
             * All nine fields are object references that default to null. An absent step therefore
             * never appears as a zero-filled bean.
             */
            private BaojiaOrderBean baojiaOrder;
            private CbycOrderBean cbycOrder;
            private ChaobiaoOrderBean chaobiaoOrder;
            private ChuliOrderBean chuliOrder;
            private HuanbiaoOrderBean huanbiaoOrder;
            private ShensuOrderBean shensuOrder;
            private SuopeiOrderBean suopeiOrder;
            private WanchengOrderBean wanchengOrder;
            private XbOrderBean xbOrder;

            /**
             * Each getter in this class returns its field directly, with no lazy creation. Reading
             * an unset step yields null, not a new empty bean.
             */
            public BaojiaOrderBean getBaojiaOrder() {
                return baojiaOrder;
            }

            /**
             * Each setter here stores the given bean by reference. Passing null clears that step
             * and leaves the other eight as they were.
             */
            public void setBaojiaOrder(BaojiaOrderBean baojiaOrder) {
                this.baojiaOrder = baojiaOrder;
            }

            public CbycOrderBean getCbycOrder() {
                return cbycOrder;
            }

            public void setCbycOrder(CbycOrderBean cbycOrder) {
                this.cbycOrder = cbycOrder;
            }

            public ChaobiaoOrderBean getChaobiaoOrder() {
                return chaobiaoOrder;
            }

            public void setChaobiaoOrder(ChaobiaoOrderBean chaobiaoOrder) {
                this.chaobiaoOrder = chaobiaoOrder;
            }

            public ChuliOrderBean getChuliOrder() {
                return chuliOrder;
            }

            public void setChuliOrder(ChuliOrderBean chuliOrder) {
                this.chuliOrder = chuliOrder;
            }

            public HuanbiaoOrderBean getHuanbiaoOrder() {
                return huanbiaoOrder;
            }

            public void setHuanbiaoOrder(HuanbiaoOrderBean huanbiaoOrder) {
                this.huanbiaoOrder = huanbiaoOrder;
            }

            public ShensuOrderBean getShensuOrder() {
                return shensuOrder;
            }

            public void setShensuOrder(ShensuOrderBean shensuOrder) {
                this.shensuOrder = shensuOrder;
            }

            public SuopeiOrderBean getSuopeiOrder() {
                return suopeiOrder;
            }

            public void setSuopeiOrder(SuopeiOrderBean suopeiOrder) {
                this.suopeiOrder = suopeiOrder;
            }

            public WanchengOrderBean getWanchengOrder() {
                return wanchengOrder;
            }

            public void setWanchengOrder(WanchengOrderBean wanchengOrder) {
                this.wanchengOrder = wanchengOrder;
            }

            public XbOrderBean getXbOrder() {
                return xbOrder;
            }

            public void setXbOrder(XbOrderBean xbOrder) {
                this.xbOrder = xbOrder;
            }

            /**
             * Carries pricing next to the shared fields. discountNum, discountPrice and totalPrice
             * are strings, so any sum or comparison requires the caller to parse them first, and a
             * non-numeric value fails at that point rather than here. Its spendDTOList uses the
             * same element type as ChuliOrderBean.
             */
            public static class BaojiaOrderBean {

                /**
                 * Held as text with no numeric check. Both an empty string and null are accepted
                 * and stored as given.
                 */
                private String discountNum;
                private String discountPrice;
                private String finishedDescription;
                /**
                 * A primitive int, so it reads 0 when never set. A stored 0 therefore cannot be
                 * told apart from a value that was never supplied.
                 */
                private int isFinished;
                private String orderId;
                /**
                 * signatureImage and signatureString are separate strings, and neither is derived
                 * from the other here. Either can be set without the other, so a reader must check
                 * each one on its own.
                 */
                private String signatureImage;
                private String signatureString;
                /**
                 * Not computed from discountPrice, discountNum or the spend list. It holds
                 * whatever string was last passed to setTotalPrice.
                 */
                private String totalPrice;
                /**
                 * Also a primitive int that defaults to 0. Nothing in this class gives meaning to
                 * particular values or rejects any of them.
                 */
                private int type;
                /**
                 * Null and an empty list are distinct states here. getProcessImage hands back this
                 * same list, so changes made through it show up in this bean.
                 */
                private List<String> processImage;
                /**
                 * The entries are OrderHandleSpendDTO objects, whose class body is not part of
                 * this one. This bean only stores and returns the list reference.
                 */
                private List<OrderHandleSpendDTO> spendDTOList;

                public String getDiscountNum() {
                    return discountNum;
                }

                public void setDiscountNum(String discountNum) {
                    this.discountNum = discountNum;
                }

                public String getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(String discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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

                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Returns the live list, not a copy. Adding or removing entries through the result
                 * alters this bean's content.
                 */
                public List<String> getProcessImage() {
                    return processImage;
                }

                /**
                 * Stores the caller's list reference. Later changes to that list by the caller are
                 * visible here too.
                 */
                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }

                public List<OrderHandleSpendDTO> getSpendDTOList() {
                    return spendDTOList;
                }

                /**
                 * Keeps the caller's list without copying or checking its elements. Null entries
                 * or a null list are stored as given.
                 */
                public void setSpendDTOList(List<OrderHandleSpendDTO> spendDTOList) {
                    this.spendDTOList = spendDTOList;
                }
            }

            /**
             * Has the same seven fields as ChaobiaoOrderBean and HuanbiaoOrderBean. The three are
             * separate types with no shared supertype, so code handling all three needs a branch
             * or accessor per type.
             */
            public static class CbycOrderBean {

                private String finishedDescription;
                private int isFinished;
                private String orderId;
                /**
                 * A free-form string with no fixed set of allowed values. It is not trimmed,
                 * checked or parsed in this class.
                 */
                private String result;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                /**
                 * Returns null when setResult was never called, and otherwise the exact string
                 * that was stored.
                 */
                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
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

                /**
                 * Returns the stored list itself. Changes through it affect this bean, and a null
                 * field reads back as null.
                 */
                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }

            }

            /**
             * Field-for-field the same as CbycOrderBean. Changing one of these shapes does not
             * change the other, so any parallel change must be made in each class.
             */
            public static class ChaobiaoOrderBean {

                private String finishedDescription;
                private int isFinished;
                private String orderId;
                /**
                 * Plain stored text, as in CbycOrderBean. Nothing here enforces any format.
                 */
                private String result;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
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

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }

            }

            /**
             * Adds deviceName and handleDescription to the shared fields. It also carries a spend
             * list like BaojiaOrderBean, but has no price or discount fields.
             */
            public static class ChuliOrderBean {

                /**
                 * Stored as given. A missing device name reads as null, not as an empty string.
                 */
                private String deviceName;
                private String finishedDescription;
                /**
                 * Separate from finishedDescription. Neither string is derived from the other, and
                 * either may be set alone.
                 */
                private String handleDescription;
                private int isFinished;
                private String orderId;
                private String signatureImage;
                private String signatureString;
                /**
                 * The same live-reference rule applies as for the other beans: the list passed in
                 * is the list returned.
                 */
                private List<String> processImage;
                /**
                 * Null until set. Nothing in this class totals, sorts or filters these entries.
                 */
                private List<OrderHandleSpendDTO> spendDTOList;

                public String getDeviceName() {
                    return deviceName;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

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

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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


                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }


                /**
                 * Returns the stored reference. A null result means no list was ever set, which
                 * differs from an empty list.
                 */
                public List<OrderHandleSpendDTO> getSpendDTOList() {
                    return spendDTOList;
                }

                /**
                 * Overwrites any previous list reference. The old list is not cleared or merged
                 * into the new one.
                 */
                public void setSpendDTOList(List<OrderHandleSpendDTO> spendDTOList) {
                    this.spendDTOList = spendDTOList;
                }

            }

            /**
             * Same shape as CbycOrderBean and ChaobiaoOrderBean: result, isFinished and the shared
             * fields. Each of its values passes through unchanged.
             */
            public static class HuanbiaoOrderBean {

                private String finishedDescription;
                private int isFinished;
                private String orderId;
                /**
                 * Free text with no allowed-value check. It defaults to null when never set.
                 */
                private String result;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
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

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }

            }

            /**
             * Swaps result for reason but otherwise matches CbycOrderBean. Code that reads result
             * from the other beans must call getReason here instead.
             */
            public static class ShensuOrderBean {

                private String finishedDescription;
                private int isFinished;
                private String orderId;
                /**
                 * Stored exactly as set. Nothing requires it to be present when isFinished is set.
                 */
                private String reason;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                /**
                 * Returns null until setReason is called.
                 */
                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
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

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }
            }

            /**
             * Holds the widest field set, adding custId, money, suopeiCompany, suopeiDescription
             * and suopeiType to the shared fields. None of these fields are cross-checked against
             * each other.
             */
            public static class SuopeiOrderBean {

                /**
                 * A string reference to a customer record. It is stored and returned without
                 * lookup or format check.
                 */
                private String custId;
                private String finishedDescription;
                private int isFinished;
                /**
                 * Kept as text like the prices in BaojiaOrderBean. Arithmetic needs a parse by the
                 * caller, and a non-numeric value fails only at that point.
                 */
                private String money;
                private String orderId;
                private String signatureImage;
                private String signatureString;
                private String suopeiCompany;
                private String suopeiDescription;
                /**
                 * A primitive int, so a missing value reads as 0. Nothing here maps its values to
                 * meanings or limits their range.
                 */
                private int suopeiType;
                private List<String> processImage;

                public String getCustId() {
                    return custId;
                }

                public void setCustId(String custId) {
                    this.custId = custId;
                }

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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

                public String getSuopeiCompany() {
                    return suopeiCompany;
                }

                public void setSuopeiCompany(String suopeiCompany) {
                    this.suopeiCompany = suopeiCompany;
                }

                public String getSuopeiDescription() {
                    return suopeiDescription;
                }

                public void setSuopeiDescription(String suopeiDescription) {
                    this.suopeiDescription = suopeiDescription;
                }

                /**
                 * Returns the stored int, or 0 when setSuopeiType was never called.
                 */
                public int getSuopeiType() {
                    return suopeiType;
                }

                public void setSuopeiType(int suopeiType) {
                    this.suopeiType = suopeiType;
                }

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }
            }

            /**
             * The only one of the nine beans without an isFinished field, so code that checks
             * isFinished across all beans must skip this one. It carries three repair type ids as
             * independent strings.
             */
            public static class WanchengOrderBean {

                private String finishedDescription;
                private String orderId;
                /**
                 * The three repair type ids are stored separately. Nothing links them or requires
                 * one to be set before another, so any combination of null and non-null is
                 * possible.
                 */
                private String repairTypeId1;
                private String repairTypeId2;
                private String repairTypeId3;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                /**
                 * Returns the stored string unchanged. The id is not resolved to a name here.
                 */
                public String getRepairTypeId1() {
                    return repairTypeId1;
                }

                public void setRepairTypeId1(String repairTypeId1) {
                    this.repairTypeId1 = repairTypeId1;
                }

                public String getRepairTypeId2() {
                    return repairTypeId2;
                }

                public void setRepairTypeId2(String repairTypeId2) {
                    this.repairTypeId2 = repairTypeId2;
                }

                public String getRepairTypeId3() {
                    return repairTypeId3;
                }

                public void setRepairTypeId3(String repairTypeId3) {
                    this.repairTypeId3 = repairTypeId3;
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

                public List<String> getProcessImage() {
                    return processImage;
                }

                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }
            }

            /**
             * The smallest shape: isFinished plus the five shared fields, with no result, reason
             * or step-specific data.
             */
            public static class XbOrderBean {

                private String finishedDescription;
                /**
                 * Defaults to 0 like the other primitive isFinished fields, so an unset value and
                 * a stored 0 read the same.
                 */
                private int isFinished;
                private String orderId;
                private String signatureImage;
                private String signatureString;
                private List<String> processImage;

                public String getFinishedDescription() {
                    return finishedDescription;
                }

                public void setFinishedDescription(String finishedDescription) {
                    this.finishedDescription = finishedDescription;
                }

                public int getIsFinished() {
                    return isFinished;
                }

                public void setIsFinished(int isFinished) {
                    this.isFinished = isFinished;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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

                /**
                 * Returns the same list object that was stored, so edits to it change this bean.
                 */
                public List<String> getProcessImage() {
                    return processImage;
                }

                /**
                 * Stores the reference without copying. Passing null clears the images for this
                 * step only.
                 */
                public void setProcessImage(List<String> processImage) {
                    this.processImage = processImage;
                }
            }
        }
    }
}
