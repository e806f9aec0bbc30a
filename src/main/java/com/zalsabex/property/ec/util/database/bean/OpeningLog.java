/*
 * Holds one door-opening record as a bean that OpeningLogDao reads and writes. The record carries
 * an id assigned on insert, identifiers for the company, project, building and gate, card and face
 * identifiers, account codes, a time, an open type and status, a remark and an update tag. Most
 * fields are copied to text columns as they stand. insTime is a String here but is stored as an
 * INTEGER through a converter. updateTag is a Dao_Content.update_Tag value, also stored as an
 * INTEGER through its own converter in OpeningLogDao.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * A door opening done on this device, until it is uploaded.
 */
public class OpeningLog {

    /**
     * Null until the record is inserted; OpeningLogDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    private String companyId;
    private String projectId;
    private String buildingId;
    private String buildingFullName;
    private String cardNumber;
    private String faceId;
    /**
     * A String in memory but an INTEGER in the table. OpeningLogDao passes it through
     * DateLongConverter in both directions, so what is read back is the converter's rendering of
     * the stored number.
     */
    private String insTime;
    private String gatetingAccount;
    private String gateingCode;
    private String gateingAddress;
    private String openType;
    private String openStatus;
    private String remark;
    private String lyAccountCode;
    /**
     * Stored as an integer through UpdateTagConverter; null leaves the column NULL and reads back
     * as null.
     */
    private Dao_Content.update_Tag updateTag;

    /**
     * Parameter order follows the columns OpeningLogDao.readEntity reads, from id at column 0 to
     * updateTag at column 15. A new field has to be placed the same way in both.
     */
    public OpeningLog(Long id, String companyId, String projectId, String buildingId, String buildingFullName, String cardNumber, String faceId, String insTime, String gatetingAccount, String gateingCode, String gateingAddress, String openType, String openStatus, String remark, String lyAccountCode, Dao_Content.update_Tag updateTag) {
        this.id = id;
        this.companyId = companyId;
        this.projectId = projectId;
        this.buildingId = buildingId;
        this.buildingFullName = buildingFullName;
        this.cardNumber = cardNumber;
        this.faceId = faceId;
        this.insTime = insTime;
        this.gatetingAccount = gatetingAccount;
        this.gateingCode = gateingCode;
        this.gateingAddress = gateingAddress;
        this.openType = openType;
        this.openStatus = openStatus;
        this.remark = remark;
        this.lyAccountCode = lyAccountCode;
        this.updateTag = updateTag;
    }

    /**
     * For building a record field by field through the setters before inserting it.
     */
    public OpeningLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingFullName() {
        return buildingFullName;
    }

    public void setBuildingFullName(String buildingFullName) {
        this.buildingFullName = buildingFullName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public String getGatetingAccount() {
        return gatetingAccount;
    }

    public void setGatetingAccount(String gatetingAccount) {
        this.gatetingAccount = gatetingAccount;
    }

    public String getGateingCode() {
        return gateingCode;
    }

    public void setGateingCode(String gateingCode) {
        this.gateingCode = gateingCode;
    }

    public String getGateingAddress() {
        return gateingAddress;
    }

    public void setGateingAddress(String gateingAddress) {
        this.gateingAddress = gateingAddress;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLyAccountCode() {
        return lyAccountCode;
    }

    public void setLyAccountCode(String lyAccountCode) {
        this.lyAccountCode = lyAccountCode;
    }

    public Dao_Content.update_Tag getUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(Dao_Content.update_Tag updateTag) {
        this.updateTag = updateTag;
    }
}
