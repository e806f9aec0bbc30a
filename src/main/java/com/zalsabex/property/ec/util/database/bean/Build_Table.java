/*
 * Holds one building in memory: its house and building codes, name, the count of meters under it,
 * a selection flag, a local change tag and a remark. Every method except getItemType only stores
 * or returns a field; getItemType tags each instance as a HOUSE_ITEM_LIST row for a multi-item
 * list adapter.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * 描述:代表楼栋
 */

public class Build_Table implements MultiItemEntity {

    private Long id;

    //房屋编码
    private String houseCode;

    //楼栋编码
    private String buildingCode;

    //楼栋名称
    private String buildingName;

    //楼栋下仪表个数
    private int meterSize;

    //是否选择标志
    private Boolean isCheck;

    //本地修改标记
    private Dao_Content.Local_update_Tag LocalUpdateTag;

    private String meterRemark;//备注


    /**
     * meterSize is a stored count that nothing here recomputes from meter records, so it changes
     * only through this constructor or its setter.
     */
    public Build_Table(Long id, String houseCode, String buildingCode, String buildingName, int meterSize,
            Boolean isCheck, Dao_Content.Local_update_Tag LocalUpdateTag, String meterRemark) {
        this.id = id;
        this.houseCode = houseCode;
        this.buildingCode = buildingCode;
        this.buildingName = buildingName;
        this.meterSize = meterSize;
        this.isCheck = isCheck;
        this.LocalUpdateTag = LocalUpdateTag;
        this.meterRemark = meterRemark;
    }

    /**
     * Leaves isCheck null rather than false; both getters then return null, and unboxing that into
     * a boolean throws NullPointerException.
     */
    public Build_Table() {
    }


    /**
     * getCheck/setCheck and getIsCheck/setIsCheck read and write the same isCheck field, so either
     * pair sees changes made through the other.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHouseCode() {
        return this.houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getBuildingCode() {
        return this.buildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getMeterSize() {
        return this.meterSize;
    }

    public void setMeterSize(int meterSize) {
        this.meterSize = meterSize;
    }

    public Dao_Content.Local_update_Tag getLocalUpdateTag() {
        return this.LocalUpdateTag;
    }

    public void setLocalUpdateTag(Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.LocalUpdateTag = LocalUpdateTag;
    }

    public String getMeterRemark() {
        return this.meterRemark;
    }

    public void setMeterRemark(String meterRemark) {
        this.meterRemark = meterRemark;
    }


    /**
     * Same constant for every instance, so all buildings share one list row type.
     */
    @Override
    public int getItemType() {
        return ItemType.HOUSE_ITEM_LIST;
    }

    public Boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }


}
