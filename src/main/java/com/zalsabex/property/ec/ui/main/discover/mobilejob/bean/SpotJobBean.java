/*
 * Models a response envelope with a code, a message and a data payload describing one job: its
 * name, classification, address, start time, state and id, plus a list of spot-check records and
 * two lists of strings. Only the spot-check records (SpotRecordsBean) can travel through a Parcel.
 * The envelope and DataBean are plain holders filled through setters. DataBean's start-time getter
 * returns the stored text with each T replaced by a space.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpotJobBean {

    /**
     * code and message are held exactly as set, and nothing here checks code before data is read.
     */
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
     * Holds the job payload. The list fields stay null until set, and the getters return the very
     * list objects held, so a caller that changes a returned list changes this bean.
     */
    public static class DataBean {

        private String              address;
        private String              jobClassification;
        private String              jobClassificationName;
        private String              jobName;
        private String              startTime;
        private String              jobState;
        private String              jobID;
        private List<SpotRecordsBean> spotRecords;
        /**
         * relation and processingRecords are kept as plain strings and are not interpreted here.
         */
        private List<String> relation;
        private List<String> processingRecords;

        public String getAddress() {
            return address;
        }

        public String getJobClassification() {
            return jobClassification;
        }

        public String getJobClassificationName() {
            return jobClassificationName;
        }

        public String getJobName() {
            return jobName;
        }

        /**
         * Every T becomes a space, so a value like dateTtime reads as date time. A null start time
         * is returned as null.
         */
        public String getStartTime() {
            return startTime != null
                    ? startTime.replaceAll("T", " ") : startTime;
        }

        public String getJobState() {
            return jobState;
        }

        public String getJobID() {
            return jobID;
        }

        public List<SpotRecordsBean> getSpotRecords() {
            return spotRecords;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setJobClassification(String jobClassification) {
            this.jobClassification = jobClassification;
        }

        public void setJobClassificationName(String jobClassificationName) {
            this.jobClassificationName = jobClassificationName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setJobState(String jobState) {
            this.jobState = jobState;
        }

        public void setJobID(String jobID) {
            this.jobID = jobID;
        }

        public void setSpotRecords(List<SpotRecordsBean> spotRecords) {
            this.spotRecords = spotRecords;
        }

        public List<String> getRelation() {
            return relation;
        }

        public void setRelation(List<String> relation) {
            this.relation = relation;
        }

        public List<String> getProcessingRecords() {
            return processingRecords;
        }

        public void setProcessingRecords(List<String> processingRecords) {
            this.processingRecords = processingRecords;
        }

        /**
         * One spot-check entry: photo paths taken before and after the work, a check description,
         * state and time, and a system spot time. It is Parcelable so that a single record can be
         * handed to another component.
         */
        public static class SpotRecordsBean implements Parcelable {

            private List<String> afterSitePhotoPath;
            private List<String> beforeSitePhotoPath;
            private String       checkDesc;
            private String       checkState;
            private String       checkTime;
            private String       systemSpotTime;

            public SpotRecordsBean() {
            }

            /**
             * Reads in the same order writeToParcel writes: both photo lists first, then the four
             * strings. Any change on one side must be mirrored on the other.
             */
            protected SpotRecordsBean(Parcel in) {
                // createStringArrayList pairs with writeStringList. A list written as null comes
                // back null, and an empty list comes back empty.
                afterSitePhotoPath = in.createStringArrayList();
                beforeSitePhotoPath = in.createStringArrayList();
                checkDesc = in.readString();
                checkState = in.readString();
                checkTime = in.readString();
                systemSpotTime = in.readString();
            }

            public static final Creator<SpotRecordsBean> CREATOR = new Creator<SpotRecordsBean>() {
                @Override
                public SpotRecordsBean createFromParcel(Parcel in) {
                    return new SpotRecordsBean(in);
                }

                @Override
                public SpotRecordsBean[] newArray(int size) {
                    return new SpotRecordsBean[size];
                }
            };

            public List<String> getAfterSitePhotoPath() {
                return afterSitePhotoPath;
            }

            public List<String> getBeforeSitePhotoPath() {
                return beforeSitePhotoPath;
            }

            public String getCheckDesc() {
                return checkDesc;
            }

            public String getCheckState() {
                return checkState;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getSystemSpotTime() {
                return systemSpotTime;
            }

            public void setAfterSitePhotoPath(List<String> afterSitePhotoPath) {
                this.afterSitePhotoPath = afterSitePhotoPath;
            }

            public void setBeforeSitePhotoPath(List<String> beforeSitePhotoPath) {
                this.beforeSitePhotoPath = beforeSitePhotoPath;
            }

            public void setCheckDesc(String checkDesc) {
                this.checkDesc = checkDesc;
            }

            public void setCheckState(String checkState) {
                this.checkState = checkState;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public void setSystemSpotTime(String systemSpotTime) {
                this.systemSpotTime = systemSpotTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lists are written before strings. afterSitePhotoPath precedes beforeSitePhotoPath
             * both here and in the constructor, so swapping the order on only one side would
             * silently exchange the before and after photos.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(afterSitePhotoPath);
                dest.writeStringList(beforeSitePhotoPath);
                dest.writeString(checkDesc);
                dest.writeString(checkState);
                dest.writeString(checkTime);
                dest.writeString(systemSpotTime);
            }
        }
    }
}
