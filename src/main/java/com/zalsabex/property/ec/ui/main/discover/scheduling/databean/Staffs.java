/*
 * One person in a schedule query: staff number, station and name.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, so a person can travel in a Bundle or Intent; the three strings are its whole state
 * and each may be null.
 */
public class Staffs implements Parcelable {
    private String staffNumber;
    private String stationId;
    private String staffName;

    public Staffs() {
    }

    /**
     * Reads staffNumber, stationId, staffName in exactly the order writeToParcel writes them; a
     * field added on one side must go in the same place on the other, or every later string shifts
     * by one.
     */
    protected Staffs(Parcel in) {
        staffNumber = in.readString();
        stationId = in.readString();
        staffName = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild a Staffs from a Parcel; newArray
     * serves typed arrays of them.
     */
    public static final Creator<Staffs> CREATOR = new Creator<Staffs>() {
        @Override
        public Staffs createFromParcel(Parcel in) {
            return new Staffs(in);
        }

        @Override
        public Staffs[] newArray(int size) {
            return new Staffs[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(staffNumber);
        dest.writeString(stationId);
        dest.writeString(staffName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
}
