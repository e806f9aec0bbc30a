/*
 * Holds one patrol sign-in job record and carries it between Android components as a Parcelable.
 * Plain getters and setters expose the fields. The exception is the three time getters, which swap
 * every "T" for a space when reading and leave the stored text untouched. writeToParcel and the
 * Parcel constructor form a strict pair: the constructor must read each value in exactly the order
 * and form that writeToParcel wrote it, and every nullable boxed number carries a leading presence
 * byte. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
 * @Descrip  个人签到作业
 */
public class PatrolWorkVo implements Parcelable {

    private String address;
    private String addressCoordinate;
    /**
     * Boxed Double so a coordinate can be absent; each one is parcelled behind a presence byte,
     * and a null value round-trips as null rather than 0.0.
     */
    private Double addressLatitude;
    private Double addressLongitude;

    /**
     * After-work photo group: the two Integer fields may be null and are parcelled with a presence
     * byte, while afterSitePhotoPath goes through writeStringList, so a null list comes back as
     * null.
     */
    private String afterHomeworkImg;
    private Integer afterSitePhoto;
    private Integer afterSitePhotoNumber;
    private List<String> afterSitePhotoPath;

    /**
     * Same shape as the after-work group for the before-work photos, parcelled the same way and
     * directly after afterSitePhotoPath.
     */
    private String beforeHomeworkImg;
    private Integer beforeSitePhoto;
    private Integer beforeSitePhotoNumber;
    private List<String> beforeSitePhotoPath;

    private String beforeAddress;// 签到前地址
    private String afterAddress;// 签到后地址

    /**
     * Nullable Integer whose presence byte and value are written near the end of the parcel, after
     * principalTime, not at its declaration position.
     */
    private Integer costs;
    private String description;
    /**
     * Raw time text as received or set; the getters reformat it, but writeToParcel always sends
     * this unmodified value.
     */
    private String endTime;
    /**
     * Primitive ids default to 0 when never set and are parcelled as plain longs with no null
     * marker.
     */
    private long id;
    private int jobClassificationID;
    private String jobClassificationName;
    private long jobID;
    private String jobName;
    /**
     * Nested Parcelable list; JobObjectsBean.CREATOR must read back exactly what writeTypedList
     * wrote for each element.
     */
    private List<JobObjectsBean> jobObjects;
    private int jobOnceSubmit;
    private String jobRuleID;
    private int jobRuleType;
    private String jobRuleName;
    private int jobState;
    private String startTime;
    private String state;
    private String unit;
    private String scale;// 规模
    private String jobCount; // 巡查作业数量
    private int isSignIn;// 签到 0:false 1:true

    private String principalName; // 作业人名称
    private String principalPhone; // 作业人电话
    private String principalTime; // 安排时间
    private String remark; // 说明

    /**
     * Parcelled with writeTypedList and read back through SignDetails.CREATOR, so that class's own
     * write and read order must match too.
     */
    private List<SignDetails> signDetails;

    public String getAddress() {
        return address;
    }

    public String getAddressCoordinate() {
        return addressCoordinate;
    }

    /**
     * May return null; unboxing the result straight into a double throws NullPointerException.
     */
    public Double getAddressLatitude() {
        return addressLatitude;
    }

    public Double getAddressLongitude() {
        return addressLongitude;
    }

    public String getAfterAddress() {
        return afterAddress;
    }

    public String getAfterHomeworkImg() {
        return afterHomeworkImg;
    }

    /**
     * May return null when the value was never set or arrived with a 0 presence byte.
     */
    public Integer getAfterSitePhoto() {
        return afterSitePhoto;
    }

    public Integer getAfterSitePhotoNumber() {
        return afterSitePhotoNumber;
    }

    public List<String> getAfterSitePhotoPath() {
        return afterSitePhotoPath;
    }

    public String getBeforeAddress() {
        return beforeAddress;
    }

    public String getBeforeHomeworkImg() {
        return beforeHomeworkImg;
    }

    public Integer getBeforeSitePhoto() {
        return beforeSitePhoto;
    }

    public Integer getBeforeSitePhotoNumber() {
        return beforeSitePhotoNumber;
    }

    public List<String> getBeforeSitePhotoPath() {
        return beforeSitePhotoPath;
    }

    public Integer getCosts() {
        return costs;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        // Every "T" becomes a space, so a stored "10T20" reads as "10 20"; a null field returns
        // null, and the field itself keeps its "T".
        return endTime != null ? endTime.replace("T", " ") : endTime;
    }

    public long getId() {
        return id;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public int getJobClassificationID() {
        return jobClassificationID;
    }

    public String getJobClassificationName() {
        return jobClassificationName;
    }

    public String getJobCount() {
        return jobCount;
    }

    public long getJobID() {
        return jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public List<JobObjectsBean> getJobObjects() {
        return jobObjects;
    }

    public int getJobOnceSubmit() {
        return jobOnceSubmit;
    }

    public String getJobRuleID() {
        return jobRuleID;
    }

    public String getJobRuleName() {
        return jobRuleName;
    }

    public int getJobRuleType() {
        return jobRuleType;
    }

    public int getJobState() {
        return jobState;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public String getPrincipalTime() {
        // replaceAll takes a regular expression, but "T" has no special characters, so the result
        // is the same all-occurrence space substitution as in getEndTime.
        return principalTime != null ? principalTime.replaceAll("T", " ") : principalTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getScale() {
        return scale;
    }

    public List<SignDetails> getSignDetails() {
        return signDetails;
    }

    public String getStartTime() {
        // Same conversion as getEndTime; startTime itself keeps the "T" and is parcelled in that
        // raw form.
        return startTime != null ? startTime.replace("T", " ") : startTime;
    }

    public String getState() {
        return state;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCoordinate(String addressCoordinate) {
        this.addressCoordinate = addressCoordinate;
    }

    public void setAddressLatitude(Double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(Double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setAfterAddress(String afterAddress) {
        this.afterAddress = afterAddress;
    }

    public void setAfterHomeworkImg(String afterHomeworkImg) {
        this.afterHomeworkImg = afterHomeworkImg;
    }

    public void setAfterSitePhoto(Integer afterSitePhoto) {
        this.afterSitePhoto = afterSitePhoto;
    }

    public void setAfterSitePhotoNumber(Integer afterSitePhotoNumber) {
        this.afterSitePhotoNumber = afterSitePhotoNumber;
    }

    public void setAfterSitePhotoPath(List<String> afterSitePhotoPath) {
        this.afterSitePhotoPath = afterSitePhotoPath;
    }

    public void setBeforeAddress(String beforeAddress) {
        this.beforeAddress = beforeAddress;
    }

    public void setBeforeHomeworkImg(String beforeHomeworkImg) {
        this.beforeHomeworkImg = beforeHomeworkImg;
    }

    public void setBeforeSitePhoto(Integer beforeSitePhoto) {
        this.beforeSitePhoto = beforeSitePhoto;
    }

    /**
     * An int overload of this setter sits further down. An int argument binds there, while an
     * Integer or null argument binds here; both write the same field.
     */
    public void setBeforeSitePhotoNumber(Integer beforeSitePhotoNumber) {
        this.beforeSitePhotoNumber = beforeSitePhotoNumber;
    }

    public void setBeforeSitePhotoPath(List<String> beforeSitePhotoPath) {
        this.beforeSitePhotoPath = beforeSitePhotoPath;
    }

    public void setCosts(Integer costs) {
        this.costs = costs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the text unchanged; the space substitution happens only in the getter, so reading
     * back can differ from what was set.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setJobClassificationID(int jobClassificationID) {
        this.jobClassificationID = jobClassificationID;
    }

    public void setJobClassificationName(String jobClassificationName) {
        this.jobClassificationName = jobClassificationName;
    }

    public void setJobCount(String jobCount) {
        this.jobCount = jobCount;
    }

    public void setJobID(long jobID) {
        this.jobID = jobID;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobObjects(List<JobObjectsBean> jobObjects) {
        this.jobObjects = jobObjects;
    }

    public void setJobOnceSubmit(int jobOnceSubmit) {
        this.jobOnceSubmit = jobOnceSubmit;
    }

    public void setJobRuleID(String jobRuleID) {
        this.jobRuleID = jobRuleID;
    }

    public void setJobRuleName(String jobRuleName) {
        this.jobRuleName = jobRuleName;
    }

    public void setJobRuleType(int jobRuleType) {
        this.jobRuleType = jobRuleType;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public void setPrincipalTime(String principalTime) {
        this.principalTime = principalTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSignDetails(List<SignDetails> signDetails) {
        this.signDetails = signDetails;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public PatrolWorkVo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Reading any value out of order
     * shifts every later value onto the wrong field, or into the wrong type.
     */
    protected PatrolWorkVo(Parcel in) {
        this.address = in.readString();
        this.addressCoordinate = in.readString();
        // A 0 byte means the writer saw null and wrote no double after it; any other byte means a
        // double follows. Reading the double without this check would consume the next field's
        // bytes.
        if (in.readByte() == 0) {
            addressLatitude = null;
        } else {
            addressLatitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            addressLongitude = null;
        } else {
            addressLongitude = in.readDouble();
        }
        this.afterHomeworkImg = in.readString();
        if (in.readByte() == 0) {
            afterSitePhoto = null;
        } else {
            afterSitePhoto = in.readInt();
        }
        if (in.readByte() == 0) {
            afterSitePhotoNumber = null;
        } else {
            afterSitePhotoNumber = in.readInt();
        }
        // createStringArrayList gives null when the writer passed a null list, so a null path list
        // survives the round trip.
        this.afterSitePhotoPath = in.createStringArrayList();
        this.beforeHomeworkImg = in.readString();
        if (in.readByte() == 0) {
            beforeSitePhoto = null;
        } else {
            beforeSitePhoto = in.readInt();
        }
        if (in.readByte() == 0) {
            beforeSitePhotoNumber = null;
        } else {
            beforeSitePhotoNumber = in.readInt();
        }
        this.beforeSitePhotoPath = in.createStringArrayList();
        this.beforeAddress = in.readString();
        this.afterAddress = in.readString();
        this.description = in.readString();
        this.endTime = in.readString();
        // Primitive reads have no presence marker because writeToParcel always writes these
        // fields.
        this.id = in.readLong();
        this.jobClassificationID = in.readInt();
        this.jobClassificationName = in.readString();
        this.jobID = in.readLong();
        this.jobName = in.readString();
        // The element type must match what writeTypedList stored; a null list written there is
        // read back as null.
        this.jobObjects = in.createTypedArrayList(JobObjectsBean.CREATOR);
        this.jobOnceSubmit = in.readInt();
        this.jobRuleID = in.readString();
        this.jobRuleType = in.readInt();
        this.jobRuleName = in.readString();
        this.jobState = in.readInt();
        this.startTime = in.readString();
        this.scale = in.readString();
        this.state = in.readString();
        this.isSignIn = in.readInt();
        this.jobCount = in.readString();
        this.signDetails = in.createTypedArrayList(SignDetails.CREATOR);
        this.principalName = in.readString();
        this.principalPhone = in.readString();
        this.principalTime = in.readString();
        // costs is the last boxed field read; its presence byte sits after principalTime and
        // before unit, mirroring the writer.
        if (in.readByte() == 0) {
            costs = null;
        } else {
            costs = in.readInt();
        }
        this.unit = in.readString();
        this.remark = in.readString();
    }

    /**
     * The sequence of writes here defines the parcel layout. Any added or moved field must be
     * changed at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.addressCoordinate);
        // Writes 0 and nothing else for null, or 1 followed by the value; the constructor reads
        // this byte first to choose between the two.
        if (addressLatitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(addressLatitude);
        }
        if (addressLongitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(addressLongitude);
        }
        dest.writeString(this.afterHomeworkImg);
        if (afterSitePhoto == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(afterSitePhoto);
        }
        if (afterSitePhotoNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(afterSitePhotoNumber);
        }
        // A null list is encoded so that createStringArrayList returns null on the reading side.
        dest.writeStringList(this.afterSitePhotoPath);
        dest.writeString(this.beforeHomeworkImg);
        if (beforeSitePhoto == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(beforeSitePhoto);
        }
        if (beforeSitePhotoNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(beforeSitePhotoNumber);
        }
        dest.writeStringList(this.beforeSitePhotoPath);
        dest.writeString(this.beforeAddress);
        dest.writeString(this.afterAddress);
        dest.writeString(this.description);
        dest.writeString(this.endTime);
        dest.writeLong(this.id);
        dest.writeInt(this.jobClassificationID);
        dest.writeString(this.jobClassificationName);
        dest.writeLong(this.jobID);
        dest.writeString(this.jobName);
        // Each element is flattened through its own writeToParcel, after a length prefix written
        // by writeTypedList.
        dest.writeTypedList(this.jobObjects);
        dest.writeInt(this.jobOnceSubmit);
        dest.writeString(this.jobRuleID);
        dest.writeInt(this.jobRuleType);
        dest.writeString(this.jobRuleName);
        dest.writeInt(this.jobState);
        dest.writeString(this.startTime);
        dest.writeString(this.scale);
        dest.writeString(this.state);
        dest.writeInt(this.isSignIn);
        dest.writeString(this.jobCount);
        dest.writeTypedList(this.signDetails);
        dest.writeString(this.principalName);
        dest.writeString(this.principalPhone);
        dest.writeString(this.principalTime);
        // Same presence-byte pattern as the coordinates and photo counts, placed after
        // principalTime to match the constructor.
        if (costs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(costs);
        }
        dest.writeString(this.unit);
        dest.writeString(this.remark);
    }

    /**
     * Overload of the Integer setter; the int is autoboxed, so this path can never store null.
     */
    public void setBeforeSitePhotoNumber(int beforeSitePhotoNumber) {
        this.beforeSitePhotoNumber = beforeSitePhotoNumber;
    }

    /**
     * Android looks up this public static field to recreate PatrolWorkVo objects from a Parcel,
     * for example when one is passed through an Intent or Bundle.
     */
    public static final Parcelable.Creator<PatrolWorkVo> CREATOR = new Parcelable.Creator<PatrolWorkVo>() {
        @Override
        public PatrolWorkVo createFromParcel(Parcel source) {
            return new PatrolWorkVo(source);
        }

        @Override
        public PatrolWorkVo[] newArray(int size) {
            // Only allocates the array; every slot stays null until filled.
            return new PatrolWorkVo[size];
        }
    };
}
