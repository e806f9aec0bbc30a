/*
 * Holds one meter's record in memory: identity and naming, owner, building, grouping, billing and
 * reading flags, and start and end readings, with Dao_Content enums for coded choices and plain
 * Strings for everything else, including numeric readings and the rate. Apart from getItemType,
 * every method only stores or returns a field, so no value is checked, parsed or derived here.
 * getItemType makes each instance a row of the ITEM_METER_DATE view type for a
 * BaseRecyclerViewAdapterHelper multi-item adapter.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * 描述:楼栋建档表表pojo
 */
public class Build_Meter implements MultiItemEntity {

    /**
     * Boxed Long, so it can hold null, which a primitive long could not.
     */
    private Long id;

    /**
     * Kept as free text; this class enforces no format or uniqueness.
     */
    private String meterCode;//水/电表编号

    private String meterName;//水/电表名称

    private String meterBuilding;//所属仪表位置

    private String meterClient;//用户名称

    private String meterClientCode;//用户编码

    private String meterDescribe;//仪表说明

    /**
     * Enum fields such as state and level may be null; setters accept null and the no-arg
     * constructor leaves them null.
     */
    private Dao_Content.stateType state;//仪表状态

    private Dao_Content.levelMeterType level;//仪表等级

    private String houseCode;//公司编号

    /**
     * Same name and type as the buildingCode of Build_Table, so records can be matched by
     * comparing these strings; nothing here does so.
     */
    private String buildingCode;//楼栋编码

    private String buildName;//楼栋名称

    private Dao_Content.natureOfUseType natureOfUse;//用途性质

    /**
     * The four yes/no flags share isYesType, so passing one flag's value where another is meant
     * compiles without complaint.
     */
    private Dao_Content.isYesType isCharging;//是否需要收费

    private Dao_Content.readingMeterType readingMeter;//抄表方式

    private Dao_Content.isYesType isPublic;//是否公共表

    /**
     * Per its comment, the code of a parent meter; nothing here resolves or checks that link.
     */
    private String parentTableCode;//上级仪表编号

    private Dao_Content.isYesType isCheck;//是否片区表

    /**
     * Group code and name are separate strings; changing one does not update the other.
     */
    private String groupCode;//分组代码

    private String groupName;//分组名称

    private Dao_Content.isYesType isShare;//是否是分户抄表

    /**
     * Readings, bounds and rate are Strings: callers must parse them before any arithmetic, and
     * text such as "" or "12a" is stored as given.
     */
    private String initMeterReading;//初始表底

    private String brand;//仪表品牌

    private String specificationModel;//仪表规格型号

    /**
     * Start and end bounds are kept apart from initMeterReading; no relation among the three is
     * enforced here.
     */
    private String minMeterReading;//起始表底

    private String maxMeterReading;//终止表底

    /**
     * Multiplier per its comment, kept as text, so callers convert it before using it as a number.
     */
    private String rate;//仪表倍率

    private String operator;//报装片区

    /**
     * Marks a local change; this class only carries the tag and never sets or clears it itself.
     */
    private Dao_Content.Local_update_Tag LocalUpdateTag;//本地修改标记

    private String meterRemark;//备注

    /**
     * Whether peak, flat and valley figures apply; the six time-of-use readings below are
     * independent fields that this class never compares with type.
     */
    private Dao_Content.meterType type;//表是否需要分峰平谷计量

    /**
     * Each time-of-use start field here pairs with an end field below; the inline comments name
     * which period each holds.
     */
    private String initialPeak;//尖起始读数

    private String initialValleyValue;//平起始读数

    private String initialLevel;//谷起始读数

    private String maximumFlatValue;//尖终止读数

    private String maximumValleyValue;//谷终止读数

    private String maxPeakValue;//平终止读数


    /**
     * Leaves every field at its default, null for all of them since each is an object type.
     */
    public Build_Meter() {
    }

    /**
     * Positional all-field constructor: arguments bind in declaration order, so two adjacent
     * String arguments swapped at a call site, e.g. meterCode and meterName, compile and silently
     * land in the wrong fields. It assigns references only and does no checks.
     */
    public Build_Meter(Long id, String meterCode, String meterName, String meterBuilding, String meterClient,
            String meterClientCode, String meterDescribe, Dao_Content.stateType state,
            Dao_Content.levelMeterType level, String houseCode,
            String buildingCode, String buildName, Dao_Content.natureOfUseType natureOfUse,
            Dao_Content.isYesType isCharging,
            Dao_Content.readingMeterType readingMeter, Dao_Content.isYesType isPublic, String parentTableCode,
            Dao_Content.isYesType isCheck,
            String groupCode, String groupName, Dao_Content.isYesType isShare, String initMeterReading, String brand,
            String specificationModel, String minMeterReading, String maxMeterReading, String rate,
            String operator, Dao_Content.Local_update_Tag LocalUpdateTag, String meterRemark,
            Dao_Content.meterType type, String initialPeak,
            String initialValleyValue, String initialLevel, String maximumFlatValue, String maximumValleyValue,
            String maxPeakValue) {
        this.id = id;
        this.meterCode = meterCode;
        this.meterName = meterName;
        this.meterBuilding = meterBuilding;
        this.meterClient = meterClient;
        this.meterClientCode = meterClientCode;
        this.meterDescribe = meterDescribe;
        this.state = state;
        this.level = level;
        this.houseCode = houseCode;
        this.buildingCode = buildingCode;
        this.buildName = buildName;
        this.natureOfUse = natureOfUse;
        this.isCharging = isCharging;
        this.readingMeter = readingMeter;
        this.isPublic = isPublic;
        this.parentTableCode = parentTableCode;
        this.isCheck = isCheck;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.isShare = isShare;
        this.initMeterReading = initMeterReading;
        this.brand = brand;
        this.specificationModel = specificationModel;
        this.minMeterReading = minMeterReading;
        this.maxMeterReading = maxMeterReading;
        this.rate = rate;
        this.operator = operator;
        this.LocalUpdateTag = LocalUpdateTag;
        this.meterRemark = meterRemark;
        this.type = type;
        this.initialPeak = initialPeak;
        this.initialValleyValue = initialValleyValue;
        this.initialLevel = initialLevel;
        this.maximumFlatValue = maximumFlatValue;
        this.maximumValleyValue = maximumValleyValue;
        this.maxPeakValue = maxPeakValue;
    }

    /**
     * Accessors below are plain field reads and writes with no side effects, so setting one field
     * updates nothing else.
     */
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getMeterCode() {
        return this.meterCode;
    }
    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }
    public String getMeterName() {
        return this.meterName;
    }
    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }
    public String getMeterBuilding() {
        return this.meterBuilding;
    }
    public void setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
    }
    public String getMeterClient() {
        return this.meterClient;
    }
    public void setMeterClient(String meterClient) {
        this.meterClient = meterClient;
    }
    public String getMeterClientCode() {
        return this.meterClientCode;
    }
    public void setMeterClientCode(String meterClientCode) {
        this.meterClientCode = meterClientCode;
    }
    public String getMeterDescribe() {
        return this.meterDescribe;
    }
    public void setMeterDescribe(String meterDescribe) {
        this.meterDescribe = meterDescribe;
    }
    public Dao_Content.stateType getState() {
        return this.state;
    }
    public void setState(Dao_Content.stateType state) {
        this.state = state;
    }
    public Dao_Content.levelMeterType getLevel() {
        return this.level;
    }
    public void setLevel(Dao_Content.levelMeterType level) {
        this.level = level;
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
    public String getBuildName() {
        return this.buildName;
    }
    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
    /**
     * The enum flags use get and set on the full field name, e.g. getIsCharging, rather than
     * boolean-style is accessors, since their type is an enum.
     */
    public Dao_Content.isYesType getIsCharging() {
        return this.isCharging;
    }
    public void setIsCharging(Dao_Content.isYesType isCharging) {
        this.isCharging = isCharging;
    }
    public Dao_Content.readingMeterType getReadingMeter() {
        return this.readingMeter;
    }
    public void setReadingMeter(Dao_Content.readingMeterType readingMeter) {
        this.readingMeter = readingMeter;
    }
    public Dao_Content.isYesType getIsPublic() {
        return this.isPublic;
    }
    public void setIsPublic(Dao_Content.isYesType isPublic) {
        this.isPublic = isPublic;
    }
    public String getParentTableCode() {
        return this.parentTableCode;
    }
    public void setParentTableCode(String parentTableCode) {
        this.parentTableCode = parentTableCode;
    }
    public Dao_Content.isYesType getIsCheck() {
        return this.isCheck;
    }
    public void setIsCheck(Dao_Content.isYesType isCheck) {
        this.isCheck = isCheck;
    }
    public String getGroupCode() {
        return this.groupCode;
    }
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public Dao_Content.isYesType getIsShare() {
        return this.isShare;
    }
    public void setIsShare(Dao_Content.isYesType isShare) {
        this.isShare = isShare;
    }
    public String getInitMeterReading() {
        return this.initMeterReading;
    }
    public void setInitMeterReading(String initMeterReading) {
        this.initMeterReading = initMeterReading;
    }
    public String getBrand() {
        return this.brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getSpecificationModel() {
        return this.specificationModel;
    }
    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }
    public String getMinMeterReading() {
        return this.minMeterReading;
    }
    public void setMinMeterReading(String minMeterReading) {
        this.minMeterReading = minMeterReading;
    }
    public String getMaxMeterReading() {
        return this.maxMeterReading;
    }
    public void setMaxMeterReading(String maxMeterReading) {
        this.maxMeterReading = maxMeterReading;
    }
    public String getRate() {
        return this.rate;
    }
    public void setRate(String rate) {
        this.rate = rate;
    }
    public String getOperator() {
        return this.operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
    public String getMeterRemark() {
        return this.meterRemark;
    }
    public void setMeterRemark(String meterRemark) {
        this.meterRemark = meterRemark;
    }
    public void setNatureOfUse(Dao_Content.natureOfUseType natureOfUse) {
        this.natureOfUse = natureOfUse;
    }
    public Dao_Content.natureOfUseType getNatureOfUse() {
        return natureOfUse;
    }

    public Dao_Content.Local_update_Tag getLocalUpdateTag() {
        return LocalUpdateTag;
    }

    public void setLocalUpdateTag(Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.LocalUpdateTag = LocalUpdateTag;
    }



    /**
     * Returns the same constant for every instance whatever its fields, so all meters share one
     * row layout in a multi-item list.
     */
    @Override
    public int getItemType() {
        return ItemType.ITEM_METER_DATE;
    }

    /**
     * Returns the raw enum, which stays null until a type is set.
     */
    public Dao_Content.meterType getType() {
        return type;
    }

    public void setType(Dao_Content.meterType type) {
        this.type = type;
    }

    /**
     * The six time-of-use accessors that follow neither convert nor validate the String readings.
     */
    public String getInitialPeak() {
        return initialPeak;
    }

    public void setInitialPeak(String initialPeak) {
        this.initialPeak = initialPeak;
    }

    public String getInitialValleyValue() {
        return initialValleyValue;
    }

    public void setInitialValleyValue(String initialValleyValue) {
        this.initialValleyValue = initialValleyValue;
    }

    public String getInitialLevel() {
        return initialLevel;
    }

    public void setInitialLevel(String initialLevel) {
        this.initialLevel = initialLevel;
    }

    public String getMaximumFlatValue() {
        return maximumFlatValue;
    }

    public void setMaximumFlatValue(String maximumFlatValue) {
        this.maximumFlatValue = maximumFlatValue;
    }

    public String getMaximumValleyValue() {
        return maximumValleyValue;
    }

    public void setMaximumValleyValue(String maximumValleyValue) {
        this.maximumValleyValue = maximumValleyValue;
    }

    /**
     * End reading for the period named in the field's inline comment; like the rest it is returned
     * as stored text.
     */
    public String getMaxPeakValue() {
        return this.maxPeakValue;
    }

    public void setMaxPeakValue(String maxPeakValue) {
        this.maxPeakValue = maxPeakValue;
    }
}
