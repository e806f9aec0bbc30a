/*
 * Holds one visitor record as plain fields: identifiers, invitation and gating codes, contact
 * details, times kept as Strings, and two Dao_Content enum values. Each field has a getter and
 * setter that store and return it with no validation. An instance is filled either through the
 * all-fields constructor or through the empty constructor followed by setters. Implementing
 * MultiItemEntity lets a multi-type list adapter ask each item for its view type, which here never
 * varies.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

public class history_visitor implements MultiItemEntity {
    private String id;

    private String featureId;

    /**
     * Enum from Dao_Content; it stays null if never set.
     */
    private Dao_Content.VisitorType type;

    private String companyId;

    private String projectId;

    private String buildingId;

    //小区 业务楼栋全名
    private String buildingFullName;

    //访客邀请码
    private String invitationCode;

    private String accountCode;

    private String mobile;

    private String arrangeNo;

    private String visitorName;

    /**
     * Kept as a String with no parsing or format check, like createTime below, so ordering and
     * comparison depend on whatever text the caller supplied.
     */
    private String invitationTime;

    //此人什么时候被邀请
    private String createTime;

    //更新标志
    private Dao_Content.update_Tag updateTag;

    //门禁
    private String visitorGatingCodes;

    //备注
    private String remark;

    /**
     * Parameters follow the field declaration order. Fifteen of the seventeen are Strings, so
     * passing two of them in swapped positions still compiles and silently stores each value in
     * the wrong field.
     */
    public history_visitor(String id, String featureId, Dao_Content.VisitorType type, String companyId, String projectId, String buildingId, String buildingFullName, String invitationCode, String accountCode, String mobile, String arrangeNo, String visitorName, String invitationTime, String createTime, Dao_Content.update_Tag updateTag, String visitorGatingCodes, String remark) {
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
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public history_visitor() {

    }

    /**
     * Always returns 0, so an adapter that picks layouts by item type treats every visitor alike
     * and needs a layout registered for type 0.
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

    /**
     * Like every setter here, stores the value as given, null included.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
