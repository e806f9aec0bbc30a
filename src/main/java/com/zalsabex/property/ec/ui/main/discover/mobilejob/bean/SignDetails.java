/*
 * Carries one sign-in or sign-out record (its times, position coordinates and address, state and
 * point id) and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order and with the same types, because a
 * Parcel carries no field names. CREATOR is the entry point Android uses to rebuild instances. The
 * two time getters return the stored text with every T turned into a space.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignDetails implements Parcelable {
    /**
     * Nullable, so it is parcelled behind a presence byte rather than as a bare int.
     */
    private Integer compare;
    private String  signAddress;
    private String  signTime;
    private String  signAppointedTime;
    private String  signPosition;
    private String  signPositionLatitude;
    private String  signPositionLongitude;
    private int     signState;
    private String  type;
    private String  signPositionAddress;
    private String  signPointId;

    public SignDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reordering a field, or adding one on
     * only one side, shifts every later read and corrupts the rebuilt object.
     */
    protected SignDetails(Parcel in) {
        // A zero byte means compare was null when written, and no int follows it.
        if (in.readByte() == 0) {
            compare = null;
        } else {
            compare = in.readInt();
        }
        signAddress = in.readString();
        signTime = in.readString();
        signAppointedTime = in.readString();
        signPosition = in.readString();
        signPositionLatitude = in.readString();
        signPositionLongitude = in.readString();
        signState = in.readInt();
        type = in.readString();
        signPositionAddress = in.readString();
        signPointId = in.readString();
    }

    public static final Creator<SignDetails> CREATOR = new Creator<SignDetails>() {
        @Override
        public SignDetails createFromParcel(Parcel in) {
            return new SignDetails(in);
        }

        @Override
        public SignDetails[] newArray(int size) {
            return new SignDetails[size];
        }
    };

    public Integer getCompare() {
        return compare;
    }

    public String getSignAddress() {
        return signAddress;
    }

    /**
     * replaceAll treats T as a pattern and swaps every occurrence, so a stored value shaped like
     * dateTtime comes back as date time. A null value is returned as null, and the field itself is
     * never changed.
     */
    public String getSignAppointedTime() {
        return signAppointedTime != null
                ? signAppointedTime.replaceAll("T", " ") : signAppointedTime;
    }

    public String getSignPointId() {
        return signPointId;
    }

    public String getSignPosition() {
        return signPosition;
    }

    public String getSignPositionAddress() {
        return signPositionAddress;
    }

    public String getSignPositionLatitude() {
        return signPositionLatitude;
    }

    public String getSignPositionLongitude() {
        return signPositionLongitude;
    }

    public int getSignState() {
        return signState;
    }

    public String getSignTime() {
        return signTime != null
                ? signTime.replaceAll("T", " ") : signTime;
    }

    public String getType() {
        return type;
    }

    public void setCompare(Integer compare) {
        this.compare = compare;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public void setSignAppointedTime(String signAppointedTime) {
        this.signAppointedTime = signAppointedTime;
    }

    public void setSignPointId(String signPointId) {
        this.signPointId = signPointId;
    }

    public void setSignPosition(String signPosition) {
        this.signPosition = signPosition;
    }

    public void setSignPositionAddress(String signPositionAddress) {
        this.signPositionAddress = signPositionAddress;
    }

    public void setSignPositionLatitude(String signPositionLatitude) {
        this.signPositionLatitude = signPositionLatitude;
    }

    public void setSignPositionLongitude(String signPositionLongitude) {
        this.signPositionLongitude = signPositionLongitude;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte first and the int only when there is a value, matching the
        // branch in the constructor.
        if (compare == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(compare);
        }
        dest.writeString(signAddress);
        dest.writeString(signTime);
        dest.writeString(signAppointedTime);
        dest.writeString(signPosition);
        dest.writeString(signPositionLatitude);
        dest.writeString(signPositionLongitude);
        // signState is a primitive, so it needs no presence byte. It is written between the
        // strings at the same position where the constructor reads it.
        dest.writeInt(signState);
        dest.writeString(type);
        dest.writeString(signPositionAddress);
        dest.writeString(signPointId);
    }
}
