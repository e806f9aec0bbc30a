/*
 * The decision on an overdue-job confirmation: its type and to-do id, and the approver's result.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import java.util.List;

/**
 * Same fields and types as ApprovalRequest, but a separate class, so a change to one is not
 * carried into the other.
 */
public class ApproveRequest {
    private String typeId;
    /**
     * Text, unlike the long doListId of BacklogBean's record, so a record's id has to be converted
     * to a string.
     */
    private String doListId;
    /**
     * Null until setApproveInfo is called.
     */
    private ApproveInfo approveInfo;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDoListId() {
        return doListId;
    }

    public void setDoListId(String doListId) {
        this.doListId = doListId;
    }

    public ApproveInfo getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(ApproveInfo approveInfo) {
        this.approveInfo = approveInfo;
    }

    /**
     * The decision: result 1 agrees, 0 disagrees.
     */
    public static class ApproveInfo {
        /**
         * Free-text opinion that goes with the result; null unless set.
         */
        private String suggestion;
        /**
         * Primitive int, so an unset result stays 0 and means disagree; only 1 agrees.
         */
        private int result;
        /**
         * Attachment ids, null unless set.
         */
        private List<String> approveAnnex;
        private String approver;

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public List<String> getApproveAnnex() {
            return approveAnnex;
        }

        public void setApproveAnnex(List<String> approveAnnex) {
            this.approveAnnex = approveAnnex;
        }

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }
    }
}
