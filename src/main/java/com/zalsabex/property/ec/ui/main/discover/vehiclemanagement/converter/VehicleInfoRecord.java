/*
 * Holds one vehicle record as 19 String fields and implements Parcelable so it can travel inside a
 * Bundle or Intent. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay in step.
 * The other way to build one is the no-argument constructor plus setters, which leaves unset
 * fields null.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle record as text, handed from the vehicle list to the details page as a Parcelable.
 */
public class VehicleInfoRecord implements Parcelable {
    private String annexPath;
    /**
     * Capacity is text, not a number, so it is carried as written and needs parsing for any
     * arithmetic.
     */
    private String approvedPassengersCapacity;
    private String brand;
    private String id;
    private String companyId;
    private String projectId;
    private String informant;
    private String plateNo;
    private String owners;
    private String vehicleType;
    private String model;
    private String vin;
    private String engineNo;
    /**
     * Dates are strings in whatever format the source gives; nothing here parses or compares them.
     */
    private String registerDate;
    private String issueDate;
    private String color;
    private String status;
    private String reason;
    private String origin;

    /**
     * Needed alongside the Parcel constructor, since declaring that one removes the implicit
     * no-argument constructor.
     */
    public VehicleInfoRecord() {
    }

    /**
     * Reads the 19 strings in exactly the order writeToParcel writes them. Parcel keeps no field
     * names, so a swapped pair such as brand and id would put the brand text into id without any
     * error.
     */
    protected VehicleInfoRecord(Parcel in) {
        // readString returns null when null was written, so an unset field survives the round trip
        // as null.
        annexPath = in.readString();
        approvedPassengersCapacity = in.readString();
        brand = in.readString();
        id = in.readString();
        companyId = in.readString();
        projectId = in.readString();
        informant = in.readString();
        plateNo = in.readString();
        owners = in.readString();
        vehicleType = in.readString();
        model = in.readString();
        vin = in.readString();
        engineNo = in.readString();
        registerDate = in.readString();
        issueDate = in.readString();
        color = in.readString();
        status = in.readString();
        reason = in.readString();
        origin = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position; adding it to only one side shifts every later value by one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields left unset need no default.
        dest.writeString(annexPath);
        dest.writeString(approvedPassengersCapacity);
        dest.writeString(brand);
        dest.writeString(id);
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(informant);
        dest.writeString(plateNo);
        dest.writeString(owners);
        dest.writeString(vehicleType);
        dest.writeString(model);
        dest.writeString(vin);
        dest.writeString(engineNo);
        dest.writeString(registerDate);
        dest.writeString(issueDate);
        dest.writeString(color);
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(origin);
    }

    /**
     * 0 means the record holds no file descriptors, which fits since every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object, so it must
     * keep this name and stay public and static.
     */
    public static final Creator<VehicleInfoRecord> CREATOR = new Creator<VehicleInfoRecord>() {
        @Override
        public VehicleInfoRecord createFromParcel(Parcel in) {
            return new VehicleInfoRecord(in);
        }

        @Override
        public VehicleInfoRecord[] newArray(int size) {
            // Only allocates an array of the given size; its slots stay null.
            return new VehicleInfoRecord[size];
        }
    };

    public String getAnnexPath() {
        return annexPath;
    }

    public void setAnnexPath(String annexPath) {
        this.annexPath = annexPath;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getInformant() {
        return informant;
    }

    public void setInformant(String informant) {
        this.informant = informant;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getOwners() {
        return owners;
    }

    public void setOwners(String owners) {
        this.owners = owners;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
