/*
 * Holds one job object: its address and coordinates, before and after photo paths and counts,
 * plan-task sign-in and report state, and its item and sign-in lists. It can be passed between
 * Android components as a Parcelable. writeToParcel flattens the fields into a fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the
 * two must always change together. Nullable numbers carry a presence byte and Booleans a
 * three-state byte. Getters and setters only return or assign fields, with no checks, and hand
 * list references out and in as given.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobObjectsBean implements Parcelable {

    private String address;
    private String addressCoordinate;
    /**
     * The main position is held as boxed Doubles, while the before and after positions below keep
     * latitude and longitude as Strings; null means unset and survives a parcel round trip as
     * null.
     */
    private Double addressLatitude;
    private Double addressLongitude;
    private String afterHomeworkImg; //后置家访照片地址
    /**
     * Photo counts are stored apart from the path lists; nothing in this class ties a count to the
     * size of its list.
     */
    private Integer afterSitePhoto; //后置家访照片个数
    private List<String> afterSitePhotoPath;
    private String beforeHomeworkImg; //前置家访照片地址
    private Integer beforeSitePhoto;//前置家访照片个数
    private List<String> beforeSitePhotoPath;
    private String description;
    private String name;
    private String objectID;
    private Integer beforeSitePhotoNumber;//前置作业提交照片个数
    private Integer afterSitePhotoNumber;//后置作业提交照片个数

    //计划任务使用的属性
    private Boolean isSelect = false;
    private String beforeAddress;//前置位置
    private String beforeAddressLongitude;//前置位置经度
    private String beforeAddressLatitude;//前置位置纬度
    private String afterAddress;//后置位置
    private String afterAddressLongitude;//后置位置经度
    private String afterAddressLatitude;//后置位置纬度
    /**
     * A primitive int, so it starts at 0 and is always written to the parcel as a plain int, with
     * no presence byte.
     */
    private int isSignIn;//是否签到
    private String signInTime;//签到时间
    /**
     * Starts false here, but after unparceling it can be null if null was written.
     */
    private Boolean isReported = false;//是否上报
    private String confirmStatus;//签收状态 是否响应字段
    /**
     * View state for whether the object's row is expanded, defaulting to false.
     */
    private Boolean isExpanded = false;
    /**
     * Not written to or read from the parcel, so a copy rebuilt from a parcel always has jobItems
     * null.
     */
    private List<JobItem> jobItems;
    private Integer objectType;

    //计划任务签到列表
    private List<SignDetails> signDetails;

    /**
     * Leaves isSelect, isReported and isExpanded false, isSignIn 0, and every other field null.
     */
    public JobObjectsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order;
     * reading one value with the wrong type or position shifts every later read and corrupts the
     * rest of the object.
     */
    protected JobObjectsBean(Parcel in) {
        address = in.readString();
        addressCoordinate = in.readString();
        // A presence byte of 0 means the value was null and no double follows; any other byte
        // means the next eight bytes are the double, e.g. byte 1 then 30.5.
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
        afterHomeworkImg = in.readString();
        if (in.readByte() == 0) {
            afterSitePhoto = null;
        } else {
            afterSitePhoto = in.readInt();
        }
        // Pairs with writeStringList in writeToParcel, so a null list written there comes back as
        // null here.
        afterSitePhotoPath = in.createStringArrayList();
        beforeHomeworkImg = in.readString();
        if (in.readByte() == 0) {
            beforeSitePhoto = null;
        } else {
            beforeSitePhoto = in.readInt();
        }
        beforeSitePhotoPath = in.createStringArrayList();
        description = in.readString();
        name = in.readString();
        objectID = in.readString();
        if (in.readByte() == 0) {
            beforeSitePhotoNumber = null;
        } else {
            beforeSitePhotoNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            afterSitePhotoNumber = null;
        } else {
            afterSitePhotoNumber = in.readInt();
        }
        byte tmpIsSelect = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 (anything else) gives
        // false, so a field that started false can come back null only if null was written.
        isSelect = tmpIsSelect == 0 ? null : tmpIsSelect == 1;
        beforeAddress = in.readString();
        beforeAddressLongitude = in.readString();
        beforeAddressLatitude = in.readString();
        afterAddress = in.readString();
        afterAddressLongitude = in.readString();
        afterAddressLatitude = in.readString();
        isSignIn = in.readInt();
        signInTime = in.readString();
        byte tmpIsReported = in.readByte();
        isReported = tmpIsReported == 0 ? null : tmpIsReported == 1;
        byte tmpIsExpanded = in.readByte();
        isExpanded = tmpIsExpanded == 0 ? null : tmpIsExpanded == 1;
        // signDetails is read here, before objectType and confirmStatus, because that is where
        // writeToParcel puts it; each element is built through SignDetails.CREATOR.
        signDetails = in.createTypedArrayList(SignDetails.CREATOR);
        if (in.readByte() == 0) {
            objectType = null;
        } else {
            objectType = in.readInt();
        }
        // confirmStatus is the last value in the parcel even though it is declared among the
        // plan-task fields.
        confirmStatus = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the Parcel constructor above.
     */
    public static final Creator<JobObjectsBean> CREATOR = new Creator<JobObjectsBean>() {
        @Override
        public JobObjectsBean createFromParcel(Parcel in) {
            return new JobObjectsBean(in);
        }

        @Override
        public JobObjectsBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new JobObjectsBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAddressCoordinate() {
        return addressCoordinate;
    }

    public Double getAddressLatitude() {
        return addressLatitude;
    }

    public Double getAddressLongitude() {
        return addressLongitude;
    }

    public String getAfterAddress() {
        return afterAddress;
    }

    public String getAfterAddressLatitude() {
        return afterAddressLatitude;
    }

    public String getAfterAddressLongitude() {
        return afterAddressLongitude;
    }

    public String getAfterHomeworkImg() {
        return afterHomeworkImg;
    }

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

    public String getBeforeAddressLatitude() {
        return beforeAddressLatitude;
    }

    public String getBeforeAddressLongitude() {
        return beforeAddressLongitude;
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

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getDescription() {
        return description;
    }

    /**
     * getExpanded and isExpanded both return the same field and may return null after unparceling,
     * so unboxing it directly can throw.
     */
    public Boolean getExpanded() {
        return isExpanded;
    }

    /**
     * Same field as isSignIn(); both return the stored int unchanged.
     */
    public int getIsSignIn() {
        return isSignIn;
    }

    public List<JobItem> getJobItems() {
        return jobItems;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public Integer getObjectType() {
        return objectType;
    }

    /**
     * Same field as isReported(); may be null after unparceling.
     */
    public Boolean getReported() {
        return isReported;
    }

    /**
     * Same field as isSelect(); may be null after unparceling.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public List<SignDetails> getSignDetails() {
        return signDetails;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public Boolean isExpanded() {
        return isExpanded;
    }

    public Boolean isReported() {
        return isReported;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public int isSignIn() {
        return isSignIn;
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

    public void setAfterAddressLatitude(String afterAddressLatitude) {
        this.afterAddressLatitude = afterAddressLatitude;
    }

    public void setAfterAddressLongitude(String afterAddressLongitude) {
        this.afterAddressLongitude = afterAddressLongitude;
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

    public void setBeforeAddressLatitude(String beforeAddressLatitude) {
        this.beforeAddressLatitude = beforeAddressLatitude;
    }

    public void setBeforeAddressLongitude(String beforeAddressLongitude) {
        this.beforeAddressLongitude = beforeAddressLongitude;
    }

    public void setBeforeHomeworkImg(String beforeHomeworkImg) {
        this.beforeHomeworkImg = beforeHomeworkImg;
    }

    public void setBeforeSitePhoto(Integer beforeSitePhoto) {
        this.beforeSitePhoto = beforeSitePhoto;
    }

    public void setBeforeSitePhotoNumber(Integer beforeSitePhotoNumber) {
        this.beforeSitePhotoNumber = beforeSitePhotoNumber;
    }

    public void setBeforeSitePhotoPath(List<String> beforeSitePhotoPath) {
        this.beforeSitePhotoPath = beforeSitePhotoPath;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts null, which writeToParcel then encodes as byte 0.
     */
    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * setIsSignIn and setSignIn both assign the same isSignIn field.
     */
    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setJobItems(List<JobItem> jobItems) {
        this.jobItems = jobItems;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public void setReported(Boolean reported) {
        isReported = reported;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setSignDetails(List<SignDetails> signDetails) {
        this.signDetails = signDetails;
    }

    public void setSignIn(int signIn) {
        isSignIn = signIn;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeString(addressCoordinate);
        // Example: addressLatitude null writes only byte 0; addressLatitude 30.5 writes byte 1
        // followed by the double 30.5.
        if (addressLatitude == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(addressLatitude);
        }
        if (addressLongitude == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(addressLongitude);
        }
        parcel.writeString(afterHomeworkImg);
        if (afterSitePhoto == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(afterSitePhoto);
        }
        // writeStringList records null and empty lists differently, so the reader restores null as
        // null and an empty list as empty.
        parcel.writeStringList(afterSitePhotoPath);
        parcel.writeString(beforeHomeworkImg);
        if (beforeSitePhoto == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(beforeSitePhoto);
        }
        parcel.writeStringList(beforeSitePhotoPath);
        parcel.writeString(description);
        parcel.writeString(name);
        parcel.writeString(objectID);
        if (beforeSitePhotoNumber == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(beforeSitePhotoNumber);
        }
        if (afterSitePhotoNumber == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(afterSitePhotoNumber);
        }
        // Encodes the Boolean as 0 for null, 1 for true and 2 for false, matching the decode in
        // the Parcel constructor.
        parcel.writeByte((byte) (isSelect == null ? 0 : isSelect ? 1 : 2));
        parcel.writeString(beforeAddress);
        parcel.writeString(beforeAddressLongitude);
        parcel.writeString(beforeAddressLatitude);
        parcel.writeString(afterAddress);
        parcel.writeString(afterAddressLongitude);
        parcel.writeString(afterAddressLatitude);
        // Written as a bare int, so the constructor must read it with readInt and no preceding
        // presence byte.
        parcel.writeInt(isSignIn);
        parcel.writeString(signInTime);
        parcel.writeByte((byte) (isReported == null ? 0 : isReported ? 1 : 2));
        parcel.writeByte((byte) (isExpanded == null ? 0 : isExpanded ? 1 : 2));
        // Each SignDetails element is written by its own writeToParcel; its layout must match what
        // SignDetails.CREATOR reads.
        parcel.writeTypedList(signDetails);
        if (objectType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(objectType);
        }
        // Kept last; new fields should be added to both methods at the same position to keep the
        // order aligned.
        parcel.writeString(confirmStatus);
    }

}
