/*
 * Holds one visitor invitation record for the visitor log as plain fields with getters and
 * setters. Its fields are strings plus two Dao_Content enums, and Java enums are serializable, so
 * the whole record can be serialized. As a MultiItemEntity it can feed a multi-type list adapter,
 * but it always reports the same item type.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import java.io.Serializable;

/**
 * A visitor invitation seen in the visitor log.
 */
public class history_visitor_log implements MultiItemEntity, Serializable {

    private String id;
    private String featureId;
    /**
     * The visitor kind is stored as a Dao_Content.VisitorType constant rather than a raw code, so
     * callers compare constants and never see the number behind them.
     */
    private Dao_Content.VisitorType type;
    private String companyId;
    private String projectId;
    private String buildingId;
    private String buildingFullName;
    private String invitationCode;
    private String accountCode;
    private String mobile;
    private String arrangeNo;
    private String visitorName;
    private String invitationTime;
    private String createTime;
    /**
     * Dao_Content.update_Tag is also a constant; none of this class's code checks or changes it.
     */
    private Dao_Content.update_Tag updateTag;
    private String visitorGatingCodes;
    private String remark;

    /**
     * Arguments are assigned in the order the fields are declared, so callers must pass all
     * seventeen values in that order; swapping two String arguments, such as mobile and arrangeNo,
     * still compiles but stores each value in the wrong field.
     */
    public history_visitor_log(String id, String featureId, Dao_Content.VisitorType type, String companyId, String projectId, String buildingId, String buildingFullName, String invitationCode, String accountCode, String mobile, String arrangeNo, String visitorName, String invitationTime, String createTime, Dao_Content.update_Tag updateTag, String visitorGatingCodes, String remark) {
        this.id = id;
        this.featureId = featureId;
        this.type = type;
        this.companyId = companyId;
        this.projectId = projectId;
        this.buildingId = buildingId;
        this.buildingFullName = buildingFullName;
        this.invitationCode = invitationCode;
        this.accountCode = accountCode;
        this.mobile = mobile;
        this.arrangeNo = arrangeNo;
        this.visitorName = visitorName;
        this.invitationTime = invitationTime;
        this.createTime = createTime;
        this.updateTag = updateTag;
        this.visitorGatingCodes = visitorGatingCodes;
        this.remark = remark;
    }

    /**
     * Leaves every field null, so the record can be built empty and filled through the setters.
     */
    public history_visitor_log() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public Dao_Content.VisitorType getType() {
        return type;
    }

    public void setType(Dao_Content.VisitorType type) {
        this.type = type;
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

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArrangeNo() {
        return arrangeNo;
    }

    public void setArrangeNo(String arrangeNo) {
        this.arrangeNo = arrangeNo;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getInvitationTime() {
        return invitationTime;
    }

    public void setInvitationTime(String invitationTime) {
        this.invitationTime = invitationTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Dao_Content.update_Tag getUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(Dao_Content.update_Tag updateTag) {
        this.updateTag = updateTag;
    }

    public String getVisitorGatingCodes() {
        return visitorGatingCodes;
    }

    public void setVisitorGatingCodes(String visitorGatingCodes) {
        this.visitorGatingCodes = visitorGatingCodes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A multi-type list adapter picks a layout from this value, and every record returns 0, so all
     * records share one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
