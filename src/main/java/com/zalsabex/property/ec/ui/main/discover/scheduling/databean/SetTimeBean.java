/*
 * One temporary working period: begin and end time ("HH:mm" while edited, date and time when
 * sent).
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetTimeBean implements Parcelable {
    private String beginTime;
    private String endTime;

    public SetTimeBean() {
    }

    /**
     * Stores the times as given: there is no check of their format or that begin comes before end.
     */
    public SetTimeBean(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Reads beginTime then endTime, the order writeToParcel writes them; changing one order
     * without the other swaps the two times.
     */
    protected SetTimeBean(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<SetTimeBean> CREATOR = new Creator<SetTimeBean>() {
        @Override
        public SetTimeBean createFromParcel(Parcel in) {
            return new SetTimeBean(in);
        }

        @Override
        public SetTimeBean[] newArray(int size) {
            return new SetTimeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset time crosses the Parcel as null and is read back
        // as null.
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
