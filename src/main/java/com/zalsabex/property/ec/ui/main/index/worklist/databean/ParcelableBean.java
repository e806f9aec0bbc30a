package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the beans that travel in fragment arguments and result bundles. The bean is written
 * to the parcel as one serialized object, so every field of a subclass (and of its nested
 * beans) must be serializable. Parcel finds CREATOR through the subclass, and reading returns an
 * object of the subclass that was written.
 */
public abstract class ParcelableBean implements Parcelable, Serializable {

    public static final Creator<ParcelableBean> CREATOR = new Creator<ParcelableBean>() {
        @Override
        public ParcelableBean createFromParcel(Parcel source) {
            return (ParcelableBean) source.readSerializable();
        }

        @Override
        public ParcelableBean[] newArray(int size) {
            return new ParcelableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
