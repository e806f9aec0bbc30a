/*
 * Carries one job record with its place, coordinates, time range, state codes and three lists, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes fourteen scalar
 * and text fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild instances. The three lists are neither
 * written nor read, so a copy rebuilt from a parcel holds null for jobObjects, processingRecords
 * and relation.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobDataBean implements  Parcelable{

    private String address;
    private String addressCoordinate;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0 rather than null, and a real position
     * at 0,0 cannot be told apart from a missing one.
     */
    private double addressLatitude;
    private double addressLongitude;
    private int approveState;
    private String endTime;
    private long id;
    private int jobClassification;
    private String jobClassificationName;
    private long jobID;
    private String jobName;
    private int jobOnceSubmit;
    private int jobState;
    private String startTime;
    /**
     * These lists do not travel through a Parcel, so they keep their values only on the instance
     * that received them.
     */
    private List<JobObjectsBean> jobObjects;
    private List<Long> processingRecords;
    private List<Long> relation;

    public JobDataBean() {
    }

    /**
     * Reads must follow writeToParcel field for field, because a Parcel
     * keeps no names: a new String written right after address but not read here would land in
     * addressCoordinate, and every later read would shift by one.
     */
    protected JobDataBean(Parcel in) {
        address = in.readString();
        addressCoordinate = in.readString();
        addressLatitude = in.readDouble();
        addressLongitude = in.readDouble();
        approveState = in.readInt();
        endTime = in.readString();
        id = in.readLong();
        jobClassification = in.readInt();
        jobClassificationName = in.readString();
        jobID = in.readLong();
        jobName = in.readString();
        jobOnceSubmit = in.readInt();
        jobState = in.readInt();
        startTime = in.readString();
    }


    /**
     * Android looks up this static field by name to recreate objects; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Creator<JobDataBean> CREATOR = new Creator<JobDataBean>() {
        @Override
        public JobDataBean createFromParcel(Parcel in) {
            return new JobDataBean(in);
        }

        @Override
        public JobDataBean[] newArray(int size) {
            return new JobDataBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAddressCoordinate() {
        return addressCoordinate;
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public int getApproveState() {
        return approveState;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getJobClassification() {
        return jobClassification;
    }

    public String getJobClassificationName() {
        return jobClassificationName;
    }

    public long getJobID() {
        return jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public int getJobOnceSubmit() {
        return jobOnceSubmit;
    }

    public int getJobState() {
        return jobState;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, which is null after a parcel round trip, so callers must
     * check it before iterating.
     */
    public List<JobObjectsBean> getJobObjects() {
        return jobObjects;
    }

    public List<Long> getProcessingRecords() {
        return processingRecords;
    }

    public List<Long> getRelation() {
        return relation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCoordinate(String addressCoordinate) {
        this.addressCoordinate = addressCoordinate;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJobClassification(int jobClassification) {
        this.jobClassification = jobClassification;
    }

    public void setJobClassificationName(String jobClassificationName) {
        this.jobClassificationName = jobClassificationName;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobOnceSubmit(int jobOnceSubmit) {
        this.jobOnceSubmit = jobOnceSubmit;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setJobObjects(List<JobObjectsBean> jobObjects) {
        this.jobObjects = jobObjects;
    }

    public void setProcessingRecords(List<Long> processingRecords) {
        this.processingRecords = processingRecords;
    }

    public void setRelation(List<Long> relation) {
        this.relation = relation;
    }



    /**
     * Zero means no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; writeString accepts null and readString gives null back for it, so absent
     * text survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(addressCoordinate);
        dest.writeDouble(addressLatitude);
        dest.writeDouble(addressLongitude);
        dest.writeInt(approveState);
        dest.writeString(endTime);
        dest.writeLong(id);
        dest.writeInt(jobClassification);
        dest.writeString(jobClassificationName);
        dest.writeLong(jobID);
        dest.writeString(jobName);
        dest.writeInt(jobOnceSubmit);
        dest.writeInt(jobState);
        dest.writeString(startTime);
    }
}
