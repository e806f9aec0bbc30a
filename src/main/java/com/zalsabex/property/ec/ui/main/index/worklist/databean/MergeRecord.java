/*
 * Holds a response envelope of code, message and data, where data wraps a list of work order
 * detail records. Each value passes through unchanged except the creation time. Its getter
 * rewrites that value on every read, while the stored string stays exactly as it was set.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class MergeRecord {

    private String code;
    /**
     * Null until setData is called, and the list inside it can also be null, so callers need to
     * check both before iterating.
     */
    private DataBean data;
    private String message;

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

    public static class DataBean {
        /**
         * The setter keeps the caller's list reference rather than a copy. Null and an empty list
         * both mean there are no details, but a for-each loop over null throws
         * NullPointerException.
         */
        private List<MergeWorkOrderDetailsBean> mergeWorkOrderDetails;

        public List<MergeWorkOrderDetailsBean> getMergeWorkOrderDetails() {
            return mergeWorkOrderDetails;
        }

        public void setMergeWorkOrderDetails(List<MergeWorkOrderDetailsBean> mergeWorkOrderDetails) {
            this.mergeWorkOrderDetails = mergeWorkOrderDetails;
        }

        public static class MergeWorkOrderDetailsBean {

            private String workOrderAddress;
            private String workOrderContent;
            private String workOrderCreatTime;
            private String workOrderId;
            /**
             * A primitive long, so it reads 0 when never set, whereas workOrderId is a String that
             * stays null.
             */
            private long workOrderProjectId;
            private String workOrderTypeName;

            public String getWorkOrderAddress() {
                return workOrderAddress;
            }

            public void setWorkOrderAddress(String workOrderAddress) {
                this.workOrderAddress = workOrderAddress;
            }

            public String getWorkOrderContent() {
                return workOrderContent;
            }

            public void setWorkOrderContent(String workOrderContent) {
                this.workOrderContent = workOrderContent;
            }

            // Shows ISO timestamps with a space instead of the 'T' separator
            public String getWorkOrderCreatTime() {
                // replaceAll treats its first argument as a regular expression. "T" matches only
                // that letter, and every uppercase T in the value is replaced, not just the first
                // one. If the field was never set, this line throws NullPointerException.
                return workOrderCreatTime.replaceAll("T"," ");
            }

            public void setWorkOrderCreatTime(String workOrderCreatTime) {
                this.workOrderCreatTime = workOrderCreatTime;
            }

            public String getWorkOrderId() {
                return workOrderId;
            }

            public void setWorkOrderId(String workOrderId) {
                this.workOrderId = workOrderId;
            }

            public long getWorkOrderProjectId() {
                return workOrderProjectId;
            }

            public void setWorkOrderProjectId(long workOrderProjectId) {
                this.workOrderProjectId = workOrderProjectId;
            }

            public String getWorkOrderTypeName() {
                return workOrderTypeName;
            }

            public void setWorkOrderTypeName(String workOrderTypeName) {
                this.workOrderTypeName = workOrderTypeName;
            }
        }
    }
}
