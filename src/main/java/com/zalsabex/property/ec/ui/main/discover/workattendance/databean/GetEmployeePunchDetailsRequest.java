/*
 * Holds the five string fields sent to ask for one employee's punch details and lets them travel
 * between Android components as a Parcelable. It is filled through the no-argument constructor and
 * setters. writeToParcel and the Parcel constructor write and read the fields in the same fixed
 * order, and CREATOR is the hook Android uses to rebuild it.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetEmployeePunchDetailsRequest implements Parcelable {
    private String companyId;
    private String projectCode;
    private String date;
    private String employeeNumber;
    private String employeeMobile;

    /**
     * Lets callers build an empty request and fill it through the setters.
     */
    public GetEmployeePunchDetailsRequest() {
    }


    public String getCompanyId() {
        return companyId;
    }

    public String getDate() {
        return date;
    }

    public String getEmployeeMobile() {
        return employeeMobile;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmployeeMobile(String employeeMobile) {
        this.employeeMobile = employeeMobile;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is companyId, projectCode, date, employeeNumber, employeeMobile. The Parcel
        // constructor reads in exactly this order, so a change to one side must match the other.
        dest.writeString(this.companyId);
        dest.writeString(this.projectCode);
        dest.writeString(this.date);
        dest.writeString(this.employeeNumber);
        dest.writeString(this.employeeMobile);
    }

    /**
     * Parcels hold no field names, so each readString takes the next value in write order.
     */
    protected GetEmployeePunchDetailsRequest(Parcel in) {
        this.companyId = in.readString();
        this.projectCode = in.readString();
        this.date = in.readString();
        this.employeeNumber = in.readString();
        this.employeeMobile = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR. Android calls it to rebuild single requests and
     * arrays of them.
     */
    public static final Creator<GetEmployeePunchDetailsRequest> CREATOR = new Creator<GetEmployeePunchDetailsRequest>() {
        @Override
        public GetEmployeePunchDetailsRequest createFromParcel(Parcel source) {
            return new GetEmployeePunchDetailsRequest(source);
        }

        @Override
        public GetEmployeePunchDetailsRequest[] newArray(int size) {
            return new GetEmployeePunchDetailsRequest[size];
        }
    };
}
