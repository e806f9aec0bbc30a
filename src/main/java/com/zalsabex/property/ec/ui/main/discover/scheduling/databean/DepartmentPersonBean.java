/*
 * The staff of one department, each with name, staff number and ids, group and station, card
 * number and mobile. select is the row's tick in the multi-select list; it is not sent by the
 * server and does not travel in a Parcel.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outer list holder is not Parcelable; only each staff entry is.
 */
public class DepartmentPersonBean {
    /**
     * Null until set and handed out by reference, so changes made through getData change this
     * holder.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One staff member. Ids and the card number are text, so leading zeros are kept as given.
     */
    public static class DataBean implements Parcelable {
        private String staffId;
        private String staffName;
        private String staffNumber;
        private String staffMobile;
        private String staffcardID;
        private String accountId;
        private String accountCode;
        private String groupName;
        private String stationId;
        private String stationName;
        /**
         * A primitive, so every entry, whether new or rebuilt from a Parcel, starts unticked until
         * setSelect runs.
         */
        private boolean select;

        /**
         * Leaves every text field null and select false.
         */
        public DataBean() {
        }

        /**
         * Reads ten strings in exactly the order writeToParcel writes them. If a field were added
         * between staffName and staffNumber on the write side only, staffNumber would receive the
         * new value and every later field would shift by one.
         */
        protected DataBean(Parcel in) {
            staffId = in.readString();
            staffName = in.readString();
            staffNumber = in.readString();
            staffMobile = in.readString();
            staffcardID = in.readString();
            accountId = in.readString();
            accountCode = in.readString();
            groupName = in.readString();
            stationId = in.readString();
            // select is not read, so an entry rebuilt from a Parcel loses any tick the sender had
            // set.
            stationName = in.readString();
        }

        /**
         * Android locates this field by the exact name CREATOR, so it must stay public, static and
         * final with that name; newArray returns an array of nulls.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order in the Parcel constructor; a null string is
            // written as a null marker and comes back as null.
            dest.writeString(staffId);
            dest.writeString(staffName);
            dest.writeString(staffNumber);
            dest.writeString(staffMobile);
            dest.writeString(staffcardID);
            dest.writeString(accountId);
            dest.writeString(accountCode);
            dest.writeString(groupName);
            dest.writeString(stationId);
            dest.writeString(stationName);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getStaffNumber() {
            return staffNumber;
        }

        public void setStaffNumber(String staffNumber) {
            this.staffNumber = staffNumber;
        }

        public String getStaffMobile() {
            return staffMobile;
        }

        public void setStaffMobile(String staffMobile) {
            this.staffMobile = staffMobile;
        }

        public String getStaffcardID() {
            return staffcardID;
        }

        public void setStaffcardID(String staffcardID) {
            this.staffcardID = staffcardID;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this in-memory entry; a Parcel already written or read is unaffected.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
