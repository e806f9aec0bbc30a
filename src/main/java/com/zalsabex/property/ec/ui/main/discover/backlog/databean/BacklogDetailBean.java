/*
 * The detail of one backlog item: the application, the leave cancellation, and the approval and
 * review given so far (each null until present).
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import java.util.List;

/**
 * Wrapper of the detail response; data is null if never set.
 */
public class BacklogDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The application and, once given, its approval and review.
     */
    public static class DataBean {
        /**
         * Holds the application; its fields are filled by type, so any the item's type does not
         * use stay null or 0.
         */
        private BaseInfo baseInfo;
        private CancelHolidayInfo cancelHolidayInfo;
        /**
         * This ApproveInfo has a string result, while ApprovalRequest.ApproveInfo and
         * ApproveRequest.ApproveInfo hold an int; the nested names are the same, so imports must
         * pick the right one.
         */
        private ApproveInfo approveInfo;
        /**
         * ReviewInfo has no time field, unlike ApproveInfo's approveTime.
         */
        private ReviewInfo reviewInfo;

        public BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfo baseInfo) {
            this.baseInfo = baseInfo;
        }

        public CancelHolidayInfo getCancelHolidayInfo() {
            return cancelHolidayInfo;
        }

        public void setCancelHolidayInfo(CancelHolidayInfo cancelHolidayInfo) {
            this.cancelHolidayInfo = cancelHolidayInfo;
        }

        public ApproveInfo getApproveInfo() {
            return approveInfo;
        }

        public void setApproveInfo(ApproveInfo approveInfo) {
            this.approveInfo = approveInfo;
        }

        public ReviewInfo getReviewInfo() {
            return reviewInfo;
        }

        public void setReviewInfo(ReviewInfo reviewInfo) {
            this.reviewInfo = reviewInfo;
        }

        /**
         * What was applied for; which fields are set depends on the item's type. typeId is the
         * leave kind (0 to 10), jobType the job class, annex the attachment paths.
         */
        public static class BaseInfo {
            private String departmentName;
            private String departmentNameGroup;
            private String number;
            private String applicant;
            private String applyTime;
            /**
             * startTime and endTime are kept as text; nothing here parses or orders them, so an
             * endTime before startTime is stored as given.
             */
            private String startTime;
            private String endTime;
            /**
             * Same name as ApplicationInfo's typeId in BacklogBean but a different scale, 0 to 10
             * here; as a primitive it reads 0 when absent, which cannot be told from kind 0.
             */
            private int typeId;
            private String reason;
            /**
             * Attachment paths in the order given; null if never set, so check before iterating.
             */
            private List<String> annex;
            /**
             * shift, punchTime, expReason and punchAddress are plain text, held as given without
             * parsing.
             */
            private String shift;
            private String punchTime;
            private String expReason;
            private String punchAddress;
            /**
             * Null unless set; its type is the nested AppealInfo.
             */
            private AppealInfo appealInfoMonth;
            private String name;
            /**
             * Boxed Integer, so it can be null; assigning getJobType() to an int throws
             * NullPointerException when it is null.
             */
            private Integer jobType;
            private String role;
            /**
             * Primitive long, 0 when not set.
             */
            private long jobID;
            /**
             * Null unless set; holds the job's punch counts.
             */
            private Statistics statistics;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getDepartmentNameGroup() {
                return departmentNameGroup;
            }

            public void setDepartmentNameGroup(String departmentNameGroup) {
                this.departmentNameGroup = departmentNameGroup;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getApplicant() {
                return applicant;
            }

            public void setApplicant(String applicant) {
                this.applicant = applicant;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public List<String> getAnnex() {
                return annex;
            }

            public void setAnnex(List<String> annex) {
                this.annex = annex;
            }

            public String getShift() {
                return shift;
            }

            public void setShift(String shift) {
                this.shift = shift;
            }

            public String getPunchTime() {
                return punchTime;
            }

            public void setPunchTime(String punchTime) {
                this.punchTime = punchTime;
            }

            public String getExpReason() {
                return expReason;
            }

            public void setExpReason(String expReason) {
                this.expReason = expReason;
            }

            public String getPunchAddress() {
                return punchAddress;
            }

            public void setPunchAddress(String punchAddress) {
                this.punchAddress = punchAddress;
            }

            public AppealInfo getAppealInfoMonth() {
                return appealInfoMonth;
            }

            public void setAppealInfoMonth(AppealInfo appealInfoMonth) {
                this.appealInfoMonth = appealInfoMonth;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getJobType() {
                return jobType;
            }

            public void setJobType(Integer jobType) {
                this.jobType = jobType;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public long getJobID() {
                return jobID;
            }

            public void setJobID(long jobID) {
                this.jobID = jobID;
            }

            public Statistics getStatistics() {
                return statistics;
            }

            public void setStatistics(Statistics statistics) {
                this.statistics = statistics;
            }

            /**
             * This month's complaints of the applicant: missed punches, late, early leave, position.
             */
            public static class AppealInfo {
                /**
                 * Four primitive counts, each 0 when absent, so a missing count cannot be told
                 * from a true zero.
                 */
                private int absenteeismCount;
                private int beLateCount;
                private int leaveEEarlyCount;
                private int positionCount;

                public int getAbsenteeismCount() {
                    return absenteeismCount;
                }

                public void setAbsenteeismCount(int absenteeismCount) {
                    this.absenteeismCount = absenteeismCount;
                }

                public int getBeLateCount() {
                    return beLateCount;
                }

                public void setBeLateCount(int beLateCount) {
                    this.beLateCount = beLateCount;
                }

                public int getLeaveEEarlyCount() {
                    return leaveEEarlyCount;
                }

                public void setLeaveEEarlyCount(int leaveEEarlyCount) {
                    this.leaveEEarlyCount = leaveEEarlyCount;
                }

                public int getPositionCount() {
                    return positionCount;
                }

                public void setPositionCount(int positionCount) {
                    this.positionCount = positionCount;
                }
            }

            /**
             * Counts of the job's punches and of the reasons given for overdue ones.
             */
            public static class Statistics {
                /**
                 * Each count is stored as given and is 0 when absent; no sum or ratio is computed
                 * here, so 10 punches with 3 expired stay two separate numbers.
                 */
                private int punchCount;
                private int expiredPunchCount;
                /**
                 * The three reason counts are independent fields; no total of them is held.
                 */
                private int associationWorkOrderCount;
                private int otherReasonCount;
                private int temporaryTaskCount;

                public int getPunchCount() {
                    return punchCount;
                }

                public void setPunchCount(int punchCount) {
                    this.punchCount = punchCount;
                }

                public int getExpiredPunchCount() {
                    return expiredPunchCount;
                }

                public void setExpiredPunchCount(int expiredPunchCount) {
                    this.expiredPunchCount = expiredPunchCount;
                }

                public int getAssociationWorkOrderCount() {
                    return associationWorkOrderCount;
                }

                public void setAssociationWorkOrderCount(int associationWorkOrderCount) {
                    this.associationWorkOrderCount = associationWorkOrderCount;
                }

                public int getOtherReasonCount() {
                    return otherReasonCount;
                }

                public void setOtherReasonCount(int otherReasonCount) {
                    this.otherReasonCount = otherReasonCount;
                }

                public int getTemporaryTaskCount() {
                    return temporaryTaskCount;
                }

                public void setTemporaryTaskCount(int temporaryTaskCount) {
                    this.temporaryTaskCount = temporaryTaskCount;
                }
            }
        }

        /**
         * The leave cancellation applied for.
         */
        public static class CancelHolidayInfo {
            /**
             * Times are text as given; reason here is the cancellation's own, separate from
             * baseInfo's reason.
             */
            private String startTime;
            private String endTime;
            private String reason;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }

        /**
         * The approval given: result "1" agreed, "0" not agreed.
         */
        public static class ApproveInfo {
            /**
             * A string, so test with "1".equals(result); that also treats a null result, before
             * any approval, as not agreed without throwing.
             */
            private String result;
            private String suggestion;
            /**
             * Attachment list of the approval, null unless set.
             */
            private List<String> approveAnnex;
            private String approver;
            /**
             * Time of the approval as text.
             */
            private String approveTime;

            /**
             * Returns the raw string, with no conversion to a number or boolean.
             */
            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public void setSuggestion(String suggestion) {
                this.suggestion = suggestion;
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

            public String getApproveTime() {
                return approveTime;
            }

            public void setApproveTime(String approveTime) {
                this.approveTime = approveTime;
            }
        }

        /**
         * The review given: result "1" agreed, "0" not agreed.
         */
        public static class ReviewInfo {
            /**
             * Same string codes as ApproveInfo.result; "1".equals(result) is true only for an
             * agreement.
             */
            private String result;
            private String suggestion;
            /**
             * Named reviewAnnex rather than approveAnnex; null unless set.
             */
            private List<String> reviewAnnex;
            private String reviewer;

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public void setSuggestion(String suggestion) {
                this.suggestion = suggestion;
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
    }
}
