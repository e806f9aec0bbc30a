/*
 * Holds one work order as a plain object: text fields as strings, four coded fields as Dao_Content
 * types, and the row key id. WorkOrderDao fills it through the 22-argument constructor or the
 * setters and reads it back through the getters. The same object serves as a list item of type
 * MY_WORK_ORDER. It can also travel in a Parcel, written as one serialized value.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * A work order of the first page of "my work orders", kept for offline reading.
 */
public class WorkOrder implements MultiItemEntity, Parcelable, Serializable {

    /**
     * Row key of the WORK_ORDER table. It stays null until the object is inserted, then
     * WorkOrderDao sets it to SQLite's row id.
     */
    private Long id;
    private String orderCode;
    private String createTime;
    private String updateTime;
    /**
     * This field, sourceType, isUrgent and updateTag are stored as INTEGER columns through
     * converters in WorkOrderDao. A null value is stored as NULL and read back as null without
     * reaching a converter.
     */
    private Dao_Content.work_order_status status;
    private String description;
    private String buildingId;
    private String buildingFullName;
    private String customerMobile;
    private String projectId;
    private String projectName;
    private String orderType1;
    private String orderType2;
    private String orderType3;
    private String principalSysUser;
    private String needCallbac;
    private Dao_Content.sourceType sourceType;
    private Dao_Content.IsUrgent isUrgent;
    private String processInstructions;
    private String remarks;
    private String image;
    private Dao_Content.update_Tag updateTag;

    /**
     * The parameter order must match the column order WorkOrderDao.readEntity passes, ordinals 0
     * to 21. Swapping two neighbouring String parameters would still compile but would silently
     * mix fields.
     */
    public WorkOrder(Long id, String orderCode, String createTime, String updateTime, Dao_Content.work_order_status status, String description, String buildingId, String buildingFullName, String customerMobile, String projectId, String projectName, String orderType1, String orderType2, String orderType3, String principalSysUser, String needCallbac, Dao_Content.sourceType sourceType, Dao_Content.IsUrgent isUrgent, String processInstructions, String remarks, String image, Dao_Content.update_Tag updateTag) {
        this.id = id;
        this.orderCode = orderCode;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.description = description;
        this.buildingId = buildingId;
        this.buildingFullName = buildingFullName;
        this.customerMobile = customerMobile;
        this.projectId = projectId;
        this.projectName = projectName;
        this.orderType1 = orderType1;
        this.orderType2 = orderType2;
        this.orderType3 = orderType3;
        this.principalSysUser = principalSysUser;
        this.needCallbac = needCallbac;
        this.sourceType = sourceType;
        this.isUrgent = isUrgent;
        this.processInstructions = processInstructions;
        this.remarks = remarks;
        this.image = image;
        this.updateTag = updateTag;
    }

    /**
     * Leaves every field null. Used where the fields are filled afterwards through the setters.
     */
    public WorkOrder() {
    }

    public Long getId() {
        return id;
    }

    /**
     * WorkOrderDao calls this after an insert to store the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Dao_Content.work_order_status getStatus() {
        return status;
    }

    public void setStatus(Dao_Content.work_order_status status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOrderType1() {
        return orderType1;
    }

    public void setOrderType1(String orderType1) {
        this.orderType1 = orderType1;
    }

    public String getOrderType2() {
        return orderType2;
    }

    public void setOrderType2(String orderType2) {
        this.orderType2 = orderType2;
    }

    public String getOrderType3() {
        return orderType3;
    }

    public void setOrderType3(String orderType3) {
        this.orderType3 = orderType3;
    }

    public String getPrincipalSysUser() {
        return principalSysUser;
    }

    public void setPrincipalSysUser(String principalSysUser) {
        this.principalSysUser = principalSysUser;
    }

    public String getNeedCallbac() {
        return needCallbac;
    }

    public void setNeedCallbac(String needCallbac) {
        this.needCallbac = needCallbac;
    }

    public Dao_Content.sourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(Dao_Content.sourceType sourceType) {
        this.sourceType = sourceType;
    }

    public Dao_Content.IsUrgent getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(Dao_Content.IsUrgent isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getProcessInstructions() {
        return processInstructions;
    }

    public void setProcessInstructions(String processInstructions) {
        this.processInstructions = processInstructions;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Dao_Content.update_Tag getUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(Dao_Content.update_Tag updateTag) {
        this.updateTag = updateTag;
    }

    /**
     * Every WorkOrder reports the same type, so a multi-item adapter from the chad library chooses
     * the MY_WORK_ORDER layout for each of them.
     */
    @Override
    public int getItemType() {
        return ItemType.MY_WORK_ORDER;
    }

    /**
     * The older order detail screen takes the order in its arguments: it is parcelled as one
     * serialized object.
     */
    public static final Creator<WorkOrder> CREATOR = new Creator<WorkOrder>() {
        @Override
        public WorkOrder createFromParcel(Parcel source) {
            // Reads back the single object that writeToParcel wrote. The cast assumes the value at
            // the parcel's current position is a WorkOrder; anything else throws
            // ClassCastException.
            return (WorkOrder) source.readSerializable();
        }

        @Override
        public WorkOrder[] newArray(int size) {
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            return new WorkOrder[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, Dao_Content fields included, through Java serialization. Every
        // field's runtime type must therefore be Serializable, or writeSerializable throws at
        // runtime.
        dest.writeSerializable(this);
    }
}
