/*
 * The review of an approved backlog item: its to-do id, the reviewer's decision and the approval
 * it follows.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import java.util.List;

/**
 * Every field starts null until its setter runs, and each getter returns the same object that was
 * set, so the two nested infos can still be filled in after they are attached.
 */
public class ReviewRequest {
    /**
     * Id of the to-do entry this review belongs to, held as text and never parsed here.
     */
    private String doListId;
    private ReviewInfo reviewInfo;
    private ApproveInfo approveInfo;

    public String getDoListId() {
        return doListId;
    }

    public void setDoListId(String doListId) {
        this.doListId = doListId;
    }

    public ReviewInfo getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(ReviewInfo reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public ApproveInfo getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(ApproveInfo approveInfo) {
        this.approveInfo = approveInfo;
    }

    /**
     * The reviewer's decision: result 1 agrees, 0 disagrees.
     */
    public static class ReviewInfo {
        private String suggestion;
        /**
         * A primitive int, so an unset result reads 0, which is the same value as disagree.
         */
        private int result;
        /**
         * The setter keeps the list it is given, so later changes to that list show up in this
         * review.
         */
        private List<String> reviewAnnex;
        private String reviewer;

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

        public List<String> getReviewAnnex() {
            return reviewAnnex;
        }

        public void setReviewAnnex(List<String> reviewAnnex) {
            this.reviewAnnex = reviewAnnex;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }
    }

    /**
     * Same shape as ReviewInfo, for the approval that the review follows. Its result is also a
     * primitive int, so it is 0 until it is set.
     */
    public static class ApproveInfo {
        private String suggestion;
        private int result;
        /**
         * Like reviewAnnex, this holds the caller's own list and not a copy.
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
