/*
 * Holds one meter record as 35 String fields: where it sits (building, house, client), its
 * readings and limits, its links and flags, its group, make and model, and the employee, company
 * and project it belongs to. The only constructor takes all 35 values at once, so there is no
 * empty object to fill step by step; after that, each field can be read or replaced through its
 * getter and setter. Nothing is parsed, checked or kept consistent between fields, so numbers,
 * flags and codes stay exactly the text they were given.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

/**
 * 父表
 */
public class ParentMeter {
    /******************表计功能查询*****************/
    /**
     * 台区户号
     */
    private String meterClient;
    /**
     * 楼栋code
     */
    private String buildingCode;
    /**
     * 楼栋名称
     */
    private String buildingName;
    /**
     * 表计所属楼栋
     */
    private String meterBuilding;
    /**
     * 房号
     */
    private String houseCode;
    /**
     * 表计所属用户Code
     */
    private String meterClientCode;

    /******************用水表信息*****************/
    /**
     * id
     */
    private String id;
    /**
     * 表名
     */
    private String meterName;
    /**
     * 表号信息
     */
    private String meterDescribe;
    /**
     * 表计状态
     */
    private String state;
    /**
     * 表计层级
     */
    private String level;
    /**
     * 表计最小读数
     */
    private String minMeterReading;
    /**
     * 表计最大读数
     */
    private String maxMeterReading;
    /**
     * 表计初始读数
     */
    private String initMeterReading;

    /******************用电表信息*****************/
    /**
     * 电表倍率
     */
    private String rate;
    /**
     * 上级用户表Code
     */
    private String parentTableCode;
    /**
     * 表计Code
     */
    private String meterCode;
    /**
     * 表计口径
     */
    private String meterSize;
    /**
     * 表计用途
     */
    private String natureOfUse;
    /**
     * 表计是否缴费表
     */
    private String isCharging;
    /**
     * 表计是否公共表
     */
    private String isPublic;
    /**
     * 是否需检
     */
    private String isCheck;
    /**
     * 是否共享
     */
    private String isShare;
    /**
     * 表计是否抄表
     */
    private String readingMeter;
    /**
     * 表计出厂号
     */
    private String outCode;
    /**
     * 表计旧表号
     */
    private String oldCode;
    /**
     * 表计类型
     */
    private String type;

    /**
     * Group code and name are stored separately; nothing here keeps them matching, so update both
     * together.
     */
    private String groupCode;
    private String groupName;
    /**
     * Stored as given like every other field; no rule here ties it to the employee number below.
     */
    private String operator;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 型号
     */
    private String specificationModel;
    /**
     * Employee number, company id and project id are plain strings with no format check.
     */
    private String propertyEmployeeNumber;
    private String companyId;
    private String projectId;

    /**
     * The arguments follow ParentMeterBeanBuilder.build(): type comes right after oldCode.
     */
    public ParentMeter(String meterClient, String buildingCode, String buildingName, String meterBuilding, String houseCode, String meterClientCode, String id, String meterName, String meterDescribe, String state, String level, String minMeterReading, String maxMeterReading, String initMeterReading, String rate, String parentTableCode, String meterCode, String meterSize, String natureOfUse, String isCharging, String isPublic, String isCheck, String isShare, String readingMeter, String outCode, String oldCode, String type, String groupCode, String groupName, String operator, String brand, String specificationModel, String propertyEmployeeNumber, String companyId, String projectId) {
        // All 35 parameters share the type String, so the compiler cannot catch two swapped
        // arguments: passing meterSize where meterCode belongs compiles and silently stores the
        // size as the code. Each value is assigned unchanged, including null, with no trimming or
        // validation.
        this.meterClient = meterClient;
        this.buildingCode = buildingCode;
        this.buildingName = buildingName;
        this.meterBuilding = meterBuilding;
        this.houseCode = houseCode;
        this.meterClientCode = meterClientCode;
        this.id = id;
        this.meterName = meterName;
        this.meterDescribe = meterDescribe;
        this.state = state;
        this.level = level;
        this.minMeterReading = minMeterReading;
        this.maxMeterReading = maxMeterReading;
        this.initMeterReading = initMeterReading;
        this.rate = rate;
        this.parentTableCode = parentTableCode;
        this.meterCode = meterCode;
        this.meterSize = meterSize;
        this.natureOfUse = natureOfUse;
        this.isCharging = isCharging;
        this.isPublic = isPublic;
        this.isCheck = isCheck;
        this.isShare = isShare;
        this.readingMeter = readingMeter;
        this.outCode = outCode;
        this.oldCode = oldCode;
        this.type = type;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.operator = operator;
        this.brand = brand;
        this.specificationModel = specificationModel;
        this.propertyEmployeeNumber = propertyEmployeeNumber;
        this.companyId = companyId;
        this.projectId = projectId;
    }

    public String getMeterClient() {
        return meterClient;
    }

    public void setMeterClient(String meterClient) {
        // Every setter replaces its field with no check, so a null clears the value and the last
        // call wins.
        this.meterClient = meterClient;
    }

    public String getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getMeterBuilding() {
        // meterBuilding, buildingCode and buildingName are separate fields, none derived from
        // another, so they can disagree if set apart.
        return meterBuilding;
    }

    public void setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
    }

    public String getHouseCode() {
        // House code is plain text with no format check; an empty string and null are both
        // accepted.
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getMeterClientCode() {
        return meterClientCode;
    }

    public void setMeterClientCode(String meterClientCode) {
        this.meterClientCode = meterClientCode;
    }

    public String getId() {
        // id and meterCode are separate fields, and setting one never updates the other, so code
        // that changes a meter's identity must set each one it relies on.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMeterDescribe() {
        return meterDescribe;
    }

    public void setMeterDescribe(String meterDescribe) {
        this.meterDescribe = meterDescribe;
    }

    public String getState() {
        // State is free text; this class defines no allowed values, so callers compare it as a
        // string.
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMinMeterReading() {
        // The readings and limits are text, so compare them only after parsing: as strings "9"
        // sorts after "10". Min, init and max are never checked against each other here.
        return minMeterReading;
    }

    public void setMinMeterReading(String minMeterReading) {
        this.minMeterReading = minMeterReading;
    }

    public String getMaxMeterReading() {
        return maxMeterReading;
    }

    public void setMaxMeterReading(String maxMeterReading) {
        this.maxMeterReading = maxMeterReading;
    }

    public String getInitMeterReading() {
        return initMeterReading;
    }

    public void setInitMeterReading(String initMeterReading) {
        this.initMeterReading = initMeterReading;
    }

    public String getRate() {
        // The rate is text too; any arithmetic such as usage times rate needs a parse, which fails
        // on null or non-numeric values.
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getParentTableCode() {
        // Points at another meter only by code; nothing here checks that the code exists or
        // matches the level field.
        return parentTableCode;
    }

    public void setParentTableCode(String parentTableCode) {
        this.parentTableCode = parentTableCode;
    }

    public String getMeterCode() {
        // The related beans in this package also carry a meterCode field, but nothing in this
        // class links or copies between them.
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getMeterSize() {
        return meterSize;
    }

    public void setMeterSize(String meterSize) {
        this.meterSize = meterSize;
    }

    public String getNatureOfUse() {
        // natureOfUse is free text; this class holds no list of allowed uses.
        return natureOfUse;
    }

    public void setNatureOfUse(String natureOfUse) {
        this.natureOfUse = natureOfUse;
    }

    public String getIsCharging() {
        // The four is-flags and readingMeter are Strings rather than booleans, so whoever sets
        // them fixes their encoding, and checks must compare the exact text.
        return isCharging;
    }

    public void setIsCharging(String isCharging) {
        this.isCharging = isCharging;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getReadingMeter() {
        return readingMeter;
    }

    public void setReadingMeter(String readingMeter) {
        this.readingMeter = readingMeter;
    }

    public String getOutCode() {
        // outCode and oldCode are plain text kept beside meterCode; setting meterCode leaves them
        // unchanged.
        return outCode;
    }

    public void setOutCode(String outCode) {
        this.outCode = outCode;
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public String getType() {
        // type is its own field and is not derived from natureOfUse or meterSize.
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecificationModel() {
        return specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getPropertyEmployeeNumber() {
        return propertyEmployeeNumber;
    }

    public void setPropertyEmployeeNumber(String propertyEmployeeNumber) {
        this.propertyEmployeeNumber = propertyEmployeeNumber;
    }

    public String getCompanyId() {
        // Company and project ids are stored per object, so each record carries its own pair,
        // which can differ from another record's.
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
}
