/*
 * Holds a server reply for a punch: a string code and message around a DataBean payload, and only
 * the payload can travel through a Parcel. DataBean writes its eight fields in one fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, with CREATOR as
 * the entry point Android uses to rebuild it. The getters and setters do no checks, so any field
 * may be null or zero.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class PunchSuccess {

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Built by the JSON parser through the no-argument constructor, or by CREATOR from a Parcel.
     */
    public static class DataBean implements Parcelable {
        private long planId;
        private String planPunchDate;
        private int planPunchType;
        private String punchAddress;
        private String punchResult;
        private int punchResultId;
        private String punchTime;
        /**
         * Boxed, unlike the other numbers, so it can hold null; the Parcel code uses a marker byte
         * to tell null apart from a real value.
         */
        private Integer punchType;

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: long, string, int, string, string, int,
         * string, then the marker byte. Reordering either side shifts every later read onto the
         * wrong field.
         */
        protected DataBean(Parcel in) {
            planId = in.readLong();
            planPunchDate = in.readString();
            planPunchType = in.readInt();
            punchAddress = in.readString();
            punchResult = in.readString();
            punchResultId = in.readInt();
            punchTime = in.readString();
            // A marker of 0 means punchType was null and no int follows; any other byte means the
            // next int is the value.
            if (in.readByte() == 0) {
                punchType = null;
            } else {
                punchType = in.readInt();
            }
        }

        /**
         * Android calls createFromParcel to rebuild a DataBean and newArray to size arrays of
         * them; newArray returns an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public long getPlanId() {
            return planId;
        }

        public String getPlanPunchDate() {
            return planPunchDate;
        }

        public int getPlanPunchType() {
            return planPunchType;
        }

        public String getPunchAddress() {
            return punchAddress;
        }

        public String getPunchResult() {
            return punchResult;
        }

        public int getPunchResultId() {
            return punchResultId;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public Integer getPunchType() {
            return punchType;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPlanPunchDate(String planPunchDate) {
            this.planPunchDate = planPunchDate;
        }

        public void setPlanPunchType(int planPunchType) {
            this.planPunchType = planPunchType;
        }

        public void setPunchAddress(String punchAddress) {
            this.punchAddress = punchAddress;
        }

        public void setPunchResult(String punchResult) {
            this.punchResult = punchResult;
        }

        public void setPunchResultId(int punchResultId) {
            this.punchResultId = punchResultId;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }

        public void setPunchType(Integer punchType) {
            this.punchType = punchType;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(planId);
            dest.writeString(planPunchDate);
            dest.writeInt(planPunchType);
            dest.writeString(punchAddress);
            dest.writeString(punchResult);
            dest.writeInt(punchResultId);
            dest.writeString(punchTime);
            // Trace: a null punchType writes only byte 0, so the reader sets null without reading
            // an int. A punchType of 3 writes byte 1 and then 3, and the reader gets 3 back.
            if (punchType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(punchType);
            }
        }
    }
}
