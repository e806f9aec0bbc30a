/*
 * Maps an attendance response made of a code, a message and a list of records. Each record is a
 * leave or absence application with its times, types, reasons, approval and review outcomes,
 * attachments and a list of substitute-shift entries. Only the nested record and substitute types
 * are Parcelable, so records can be passed between Android components without the outer wrapper.
 * Each writeToParcel and its matching Parcel constructor must keep the same field order. Nullable
 * Integer fields travel behind a one-byte presence flag, so a missing result survives the round
 * trip as null instead of becoming 0.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The wrapper holds plain fields with getters and setters and is not itself Parcelable.
 */
public class MyAttendanceBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One application record. Its Parcel form lists the fields in a fixed order that the
     * constructor below mirrors.
     */
    public static class DataBean implements Parcelable {

        private String applicationTime;
        private String approvalComments;
        /**
         * Integer rather than int so that an absent result stays null instead of defaulting to 0.
         */
        private Integer approvalResults;
        private int askLeaveType;
        private String backEndTime;
        private String backStartTime;
        private String backreason;
        private String code;
        private String endTime;
        private long id;
        private int leaveType;
        private String reason;
        private String startTime;
        private int state;
        private String applicant;// 申请人姓名
        /**
         * Substitute-shift entries. Each is parcelled with TakeSplaceDate's own write order.
         */
        private List<TakeSplaceDate> takeSplaceDate;

        private List<String> annex;


        /**
         * reviewResults and approvalResults sit beside the singular approvalResult and
         * reviewResult. All four are separate nullable fields, each stored and parcelled on its
         * own, and no method copies one into another.
         */
        private String reviewComments;
        private Integer reviewResults;

        private Integer approvalResult;
        private Integer reviewResult;

        public List<String> getAnnex() {
            return annex;
        }

        public void setAnnex(List<String> annex) {
            this.annex = annex;
        }

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        public String getApprovalComments() {
            return approvalComments;
        }

        /**
         * May return null, so unboxing the result into an int throws when no result was set.
         */
        public Integer getApprovalResults() {
            return approvalResults;
        }

        public int getAskLeaveType() {
            return askLeaveType;
        }

        public String getBackEndTime() {
            return backEndTime;
        }

        public String getBackStartTime() {
            return backStartTime;
        }

        public String getBackreason() {
            return backreason;
        }

        public String getCode() {
            return code;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public int getLeaveType() {
            return leaveType;
        }

        public String getReason() {
            return reason;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public List<TakeSplaceDate> getTakeSplaceDate() {
            return takeSplaceDate;
        }

        public String getReviewComments() {
            return reviewComments;
        }

        public Integer getReviewResults() {
            return reviewResults;
        }

        public Integer getApprovalResult() {
            return approvalResult;
        }

        public Integer getReviewResult() {
            return reviewResult;
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        public void setApprovalComments(String approvalComments) {
            this.approvalComments = approvalComments;
        }

        /**
         * Takes a primitive, so this setter can never store null. Only parcel reading or the
         * default leaves the field null.
         */
        public void setApprovalResults(int approvalResults) {
            this.approvalResults = approvalResults;
        }

        public void setAskLeaveType(int askLeaveType) {
            this.askLeaveType = askLeaveType;
        }

        public void setBackEndTime(String backEndTime) {
            this.backEndTime = backEndTime;
        }

        public void setBackStartTime(String backStartTime) {
            this.backStartTime = backStartTime;
        }

        public void setBackreason(String backreason) {
            this.backreason = backreason;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLeaveType(int leaveType) {
            this.leaveType = leaveType;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTakeSplaceDate(List<TakeSplaceDate> takeSplaceDate) {
            this.takeSplaceDate = takeSplaceDate;
        }

        public void setReviewComments(String reviewComments) {
            this.reviewComments = reviewComments;
        }

        /**
         * Like setApprovalResults, this takes an int and cannot clear the field back to null.
         */
        public void setReviewResults(int reviewResults) {
            this.reviewResults = reviewResults;
        }

        /**
         * Takes Integer, so unlike the plural setters it can set the field to null.
         */
        public void setApprovalResult(Integer approvalResult) {
            this.approvalResult = approvalResult;
        }

        public void setReviewResult(Integer reviewResult) {
            this.reviewResult = reviewResult;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // applicant is written first although it is declared later. The Parcel constructor
            // reads it first too, and order is all that ties a read to its write.
            dest.writeString(this.applicant);
            dest.writeString(this.applicationTime);
            dest.writeString(this.approvalComments);
            // Presence flag: null writes the single byte 0 and nothing more. A value such as 2
            // writes byte 1 and then int 2, and the reader reads the int only after seeing a
            // non-zero flag.
            if (this.approvalResults == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.approvalResults);
            }
            // askLeaveType, id, leaveType and state are primitives, so they are always written
            // with no flag.
            dest.writeInt(this.askLeaveType);
            dest.writeString(this.backEndTime);
            dest.writeString(this.backStartTime);
            dest.writeString(this.backreason);
            dest.writeString(this.code);
            dest.writeString(this.endTime);
            dest.writeLong(this.id);
            dest.writeInt(this.leaveType);
            dest.writeString(this.reason);
            dest.writeString(this.startTime);
            dest.writeInt(this.state);
            // Android writes a null list here as a -1 length, and createTypedArrayList turns it
            // back into null. An empty list comes back empty.
            dest.writeTypedList(this.takeSplaceDate);
            // String lists keep the same null-or-empty distinction through writeStringList and
            // createStringArrayList.
            dest.writeStringList(this.annex);
            dest.writeString(this.reviewComments);
            if (this.reviewResults == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.reviewResults);
            }
            // The last three flagged fields follow in the order reviewResults, approvalResult,
            // reviewResult, and the constructor's last three blocks use that same order.
            if (this.approvalResult == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.approvalResult);
            }
            if (this.reviewResult == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.reviewResult);
            }
        }

        public DataBean() {
        }

        /**
         * Rebuilds a record by reading values in exactly writeToParcel's order. Reading one field
         * out of place shifts every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            this.applicant = in.readString();
            this.applicationTime = in.readString();
            this.approvalComments = in.readString();
            // A 0 flag means the field was null when written, so no int follows in the parcel.
            if (in.readByte() == 0) {
                this.approvalResults = null;
            } else {
                this.approvalResults = in.readInt();
            }
            this.askLeaveType = in.readInt();
            this.backEndTime = in.readString();
            this.backStartTime = in.readString();
            this.backreason = in.readString();
            this.code = in.readString();
            this.endTime = in.readString();
            this.id = in.readLong();
            this.leaveType = in.readInt();
            this.reason = in.readString();
            this.startTime = in.readString();
            this.state = in.readInt();
            // Uses TakeSplaceDate's CREATOR to rebuild each element, following TakeSplaceDate's
            // own write order.
            this.takeSplaceDate = in.createTypedArrayList(TakeSplaceDate.CREATOR);
            this.annex = in.createStringArrayList();
            this.reviewComments = in.readString();
            if (in.readByte() == 0) {
                this.reviewResults = null;
            } else {
                this.reviewResults = in.readInt();
            }
            if (in.readByte() == 0) {
                this.approvalResult = null;
            } else {
                this.approvalResult = in.readInt();
            }
            if (in.readByte() == 0) {
                this.reviewResult = null;
            } else {
                this.reviewResult = in.readInt();
            }
        }

        /**
         * Android calls this to unparcel single records and arrays of records.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One substitute-shift entry of five strings. Its parcel order is staffNumber,
         * takeSplacePeopleName, shift, state, date, which differs from the declaration order.
         */
        public static class TakeSplaceDate implements Parcelable {
            private String staffNumber;
            private String takeSplacePeopleName;
            private String state;
            private String date;
            private String shift;


            public String getDate() {
                return date;
            }

            public String getShift() {
                return shift;
            }

            public String getStaffNumber() {
                return staffNumber;
            }

            public String getState() {
                return state;
            }

            public String getTakeSplacePeopleName() {
                return takeSplacePeopleName;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setShift(String shift) {
                this.shift = shift;
            }

            public void setStaffNumber(String staffNumber) {
                this.staffNumber = staffNumber;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTakeSplacePeopleName(String takeSplacePeopleName) {
                this.takeSplacePeopleName = takeSplacePeopleName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // shift is written before state and date. The constructor below reads in this same
                // order, not in declaration order.
                dest.writeString(this.staffNumber);
                dest.writeString(this.takeSplacePeopleName);
                dest.writeString(this.shift);
                dest.writeString(this.state);
                dest.writeString(this.date);
            }

            public TakeSplaceDate() {
            }

            /**
             * Mirrors writeToParcel field for field. Swapping any two reads would place one string
             * in the other's field without any error.
             */
            protected TakeSplaceDate(Parcel in) {
                this.staffNumber = in.readString();
                this.takeSplacePeopleName = in.readString();
                this.shift = in.readString();
                this.state = in.readString();
                this.date = in.readString();
            }

            /**
             * Used by DataBean's constructor through createTypedArrayList, and by any code that
             * unparcels these entries directly.
             */
            public static final Creator<TakeSplaceDate> CREATOR = new Creator<TakeSplaceDate>() {
                @Override
                public TakeSplaceDate createFromParcel(Parcel source) {
                    return new TakeSplaceDate(source);
                }

                @Override
                public TakeSplaceDate[] newArray(int size) {
                    return new TakeSplaceDate[size];
                }
            };

        }
    }
}
