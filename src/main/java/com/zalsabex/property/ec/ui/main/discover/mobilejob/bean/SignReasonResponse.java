/*
 * The reason given for an abnormal sign.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * The reason sits three levels deep, data then reasonParams then owers, and any level may be null,
 * so reading the name as getData().getReasonParams().getOwers().getName() needs a null check at
 * each step.
 */
public class SignReasonResponse {
    private ReasonInfo data;

    public ReasonInfo getData() {
        return data;
    }

    public void setData(ReasonInfo data) {
        this.data = data;
    }

    /**
     * Pairs the chosen reason item, given by id and name, with the parameters that go with it.
     */
    public static class ReasonInfo {
        /**
         * Both id and name are strings; nothing here checks that they match each other.
         */
        private String reasonItemId;
        private String reasonItemName;
        private ReasonParams reasonParams;

        public String getReasonItemId() {
            return reasonItemId;
        }

        public void setReasonItemId(String reasonItemId) {
            this.reasonItemId = reasonItemId;
        }

        public String getReasonItemName() {
            return reasonItemName;
        }

        public void setReasonItemName(String reasonItemName) {
            this.reasonItemName = reasonItemName;
        }

        public ReasonParams getReasonParams() {
            return reasonParams;
        }

        public void setReasonParams(ReasonParams reasonParams) {
            this.reasonParams = reasonParams;
        }

        /**
         * Parameters of one reason: an order id, the full building name, the owers entry, a remark
         * and a list of attachment strings; any of these may be null.
         */
        public static class ReasonParams {
            private String orderId;
            private String buildingFullName;
            private Owers owers;
            private String remark;
            /**
             * The attachment list is returned as stored, so it may be null and is shared with
             * whoever set it.
             */
            private List<String> annex;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getBuildingFullName() {
                return buildingFullName;
            }

            public void setBuildingFullName(String buildingFullName) {
                this.buildingFullName = buildingFullName;
            }

            public Owers getOwers() {
                return owers;
            }

            public void setOwers(Owers owers) {
                this.owers = owers;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<String> getAnnex() {
                return annex;
            }

            public void setAnnex(List<String> annex) {
                this.annex = annex;
            }

            /**
             * Wraps a single name; owers is one object, not a list, so only one name is carried
             * per reason.
             */
            public static class Owers {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

            }
        }
    }
}
