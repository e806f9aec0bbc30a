/*
 * Holds one door opening record as plain string fields, so it can be shown in a multi-type list
 * adapter and passed between Android components as a Parcelable. The getters and setters only read
 * and assign fields. The Parcel constructor and writeToParcel must handle all sixteen fields in
 * the same order, because a Parcel holds values by position, not by name. CREATOR is the static
 * hook Android uses to rebuild instances from a Parcel.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 功能描述:访客开门记录详情
 */
public class LogDetails implements MultiItemEntity, Parcelable {
    /**
     * 记录id
     */
    private  String id;
    /**
     * 开门位置：栋、单元、层
     */
    private  String visitBuildingFullName;
    /**
     * 栋id
     */
    private  String visitBuildingId;
    /**
     * 闸机唯一标识编码
     */
    private  String  gateingMachineCode;
    /**
     * 闸机名称
     */
    private  String gatingUsername;
    /**
     * 闸机位置（地址）
     */
    private  String gatingAddress;
    /**
     * 二维码状态--访问码
     */
    private  String accountCode;
    /**
     * 开门类型
     */
    private  String openType;
    /**
     * 开门状态
     */
    private  String openStatus;
    /**
     * 开门时间
     */
    private  String openTime;
    /**
     * 记录时间（联网记录时间）
     */
    private  String recordTime;
    /**
     * 密钥卡卡号
     */
    private  String cardNumber;
    /**
     * 开门原因
     */
    private  String openRemark;
    /**
     * 人脸图片
     */
    private  String faceId;

    /**
     * Every instance reports item type 0, so an adapter that picks layouts by item type treats all
     * records alike.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVisitBuildingFullName() {
        return visitBuildingFullName;
    }

    public void setVisitBuildingFullName(String visitBuildingFullName) {
        this.visitBuildingFullName = visitBuildingFullName;
    }

    public String getVisitBuildingId() {
        return visitBuildingId;
    }

    public void setVisitBuildingId(String visitBuildingId) {
        this.visitBuildingId = visitBuildingId;
    }

    public String getGateingMachineCode() {
        return gateingMachineCode;
    }

    public void setGateingMachineCode(String gateingMachineCode) {
        this.gateingMachineCode = gateingMachineCode;
    }

    public String getGatingUsername() {
        return gatingUsername;
    }

    public void setGatingUsername(String gatingUsername) {
        this.gatingUsername = gatingUsername;
    }

    public String getGatingAddress() {
        return gatingAddress;
    }

    public void setGatingAddress(String gatingAddress) {
        this.gatingAddress = gatingAddress;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    /**
     * companyId and projectId are declared after the accessors, but they are serialized right
     * after accountCode.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOpenRemark() {
        return openRemark;
    }

    public void setOpenRemark(String openRemark) {
        this.openRemark = openRemark;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
    /**
     * 小区id
     */
    private  String companyId;
    /**
     * 项目id
     */
    private  String projectId;

    /**
     * The no-argument constructor leaves every field null until the setters fill it in.
     */
    public LogDetails() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with companyId and
     * projectId right after accountCode. Adding, removing or reordering a field in one method but
     * not the other shifts every later value into the wrong field.
     */
    protected LogDetails(Parcel in) {
        id = in.readString();
        visitBuildingFullName = in.readString();
        visitBuildingId = in.readString();
        gateingMachineCode = in.readString();
        gatingUsername = in.readString();
        gatingAddress = in.readString();
        accountCode = in.readString();
        companyId = in.readString();
        projectId = in.readString();
        openType = in.readString();
        openStatus = in.readString();
        openTime = in.readString();
        recordTime = in.readString();
        cardNumber = in.readString();
        openRemark = in.readString();
        faceId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a record and newArray to allocate a typed array of
     * the given size, whose slots start as null.
     */
    public static final Creator<LogDetails> CREATOR = new Creator<LogDetails>() {
        @Override
        public LogDetails createFromParcel(Parcel in) {
            return new LogDetails(in);
        }

        @Override
        public LogDetails[] newArray(int size) {
            return new LogDetails[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString returns it again, so unset fields come back as null
     * after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(visitBuildingFullName);
        dest.writeString(visitBuildingId);
        dest.writeString(gateingMachineCode);
        dest.writeString(gatingUsername);
        dest.writeString(gatingAddress);
        dest.writeString(accountCode);
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(openType);
        dest.writeString(openStatus);
        dest.writeString(openTime);
        dest.writeString(recordTime);
        dest.writeString(cardNumber);
        dest.writeString(openRemark);
        dest.writeString(faceId);
    }
}
