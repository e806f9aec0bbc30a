/*
 * The handling records of a task: each with its job classification and job details.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Only the inner DataBean is Parcelable; the outer list holder is not.
 */
public class TaskHandleRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private int jobClassification;
        private PatrolWorkVo jobDetails;

        public int getJobClassification() {
            return jobClassification;
        }

        public void setJobClassification(int jobClassification) {
            this.jobClassification = jobClassification;
        }

        public PatrolWorkVo getJobDetails() {
            return jobDetails;
        }

        public void setJobDetails(PatrolWorkVo jobDetails) {
            this.jobDetails = jobDetails;
        }

        public DataBean() {
        }

        /**
         * Reads the int first and the nested object second, the same order writeToParcel uses;
         * reversing either side would misread both values.
         */
        protected DataBean(Parcel in) {
            jobClassification = in.readInt();
            // readParcelable needs a class loader that can find PatrolWorkVo, so that class's own
            // loader is passed; a null jobDetails written below comes back as null.
            jobDetails = in.readParcelable(PatrolWorkVo.class.getClassLoader());
        }

        /**
         * Found by name when unparceling, so it must stay public, static and named CREATOR.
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(jobClassification);
            // writeParcelable records the class name before the object's data and passes the same
            // flags down to it.
            dest.writeParcelable(jobDetails, flags);
        }
    }
}
