/*
 * Collects the attributes of a parent water meter and turns them into a ParentMeter, using the
 * TyjPreference custom app profile as the real storage rather than the instance fields. Every
 * setter writes its value under the name of a ParentMeterKey constant and returns this for
 * chaining. Every getter reads that key back and overwrites the matching field, so values outlive
 * the builder instance and a new ParentMeterBeanBuilder sees what an earlier one set. build()
 * pulls each value through the getters, turns enum values into id strings, and adds staff, company
 * and project values from app-wide TyjPreferenceKey entries. clear() blanks every ParentMeterKey
 * entry so the next build starts from empty values.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

/**
 * Two instances share the same stored entries, so the last setter call from either one wins, and
 * build() on any instance returns the combined stored state.
 */
public class ParentMeterBeanBuilder {

    /**
     * Each String field is overwritten by its getter with the stored profile value, so between
     * calls it holds whatever the last setter or getter on this instance put there.
     */
    private String meterClient;
    private String buildingCode;
    private String buildingName;
    private String meterBuilding;
    private String houseCode;
    private String meterClientCode;
    private String id;
    private String meterName;
    private String meterDescribe;
    /**
     * Enum fields are kept here as objects but persisted as getId() + "", and rebuilt from that
     * text by the enum's getExamType when read.
     */
    private Dao_Content.stateType state;//状态
    private Dao_Content.levelMeterType level;//级别
    private String minMeterReading;
    private String maxMeterReading;
    private String initMeterReading;

    private String rate;//费率

    private String parentTableCode;
    private String meterCode;
    private String meterSize;
    private Dao_Content.natureOfUseType natureOfUse;//用途区分

    private Dao_Content.isYesType isCharging;//是否收费

    private Dao_Content.isYesType isPublic;//是否公摊

    private Dao_Content.isYesType isCheck;//是否查表

    private Dao_Content.isYesType isShare;//是否分摊

    private Dao_Content.readingMeterType readingMeter;//抄表方式

    private String oldCode;

    private String outCode;

    private String type;

    private String groupCode; //档案编码

    private String groupName; //表名称

    private String operator;//操作人

    private String brand;//品牌

    private String specificationModel;//规格型号
    /**
     * These three have no setters; their getters read app-wide TyjPreferenceKey entries instead of
     * ParentMeterKey ones, so their values come from whatever the rest of the app stored, and
     * clear() leaves them untouched.
     */
    private String propertyEmployeeNumber;
    private String companyId;
    private String projectId;

    /**
     * Stores the value under the key's enum name, so a later getHouseCode() or build(), even on
     * another builder instance, returns it; a null argument is passed to addCustomAppProfile as
     * is.
     */
    public ParentMeterBeanBuilder setHouseCode(String houseCode) {
        this.houseCode = houseCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_houseCode.name(), houseCode);
        return this;
    }

    public ParentMeterBeanBuilder setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_specificationModel.name(), specificationModel);
        return this;
    }

    public ParentMeterBeanBuilder setBrand(String brand) {
        this.brand = brand;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_brand.name(), brand);
        return this;
    }

    public ParentMeterBeanBuilder setOperator(String operator) {
        this.operator = operator;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_operator.name(), operator);
        return this;
    }

    public ParentMeterBeanBuilder setGroupCode(String groupCode) {
        this.groupCode = groupCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupCode.name(), groupCode);
        return this;
    }

    public ParentMeterBeanBuilder setGroupName(String groupName) {
        this.groupName = groupName;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupName.name(), groupName);
        return this;
    }

    public ParentMeterBeanBuilder setOldCode(String oldCode) {
        this.oldCode = oldCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_oldCode.name(), oldCode);
        return this;
    }

    public ParentMeterBeanBuilder setOutCode(String outCode) {
        this.outCode = outCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_outCode.name(), outCode);
        return this;
    }

    public ParentMeterBeanBuilder setType(String type) {
        this.type = type;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_type.name(), type);
        return this;
    }

    public ParentMeterBeanBuilder setMeterClient(String meterClient) {
        this.meterClient = meterClient;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClient.name(), meterClient);
        return this;
    }

    public ParentMeterBeanBuilder setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingCode.name(), buildingCode);
        return this;
    }
    public ParentMeterBeanBuilder setBuildingName(String buildingName) {
        this.buildingName = buildingName;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingName.name(), buildingName);
        return this;
    }

    public ParentMeterBeanBuilder setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterBuilding.name(), meterBuilding);
        return this;
    }

    public ParentMeterBeanBuilder setMeterClientCode(String meterClientCode) {
        this.meterClientCode = meterClientCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClientCode.name(), meterClientCode);
        return this;
    }

    public ParentMeterBeanBuilder setMeterName(String meterName) {
        this.meterName = meterName;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterName.name(), meterName);
        return this;
    }

    public ParentMeterBeanBuilder setMeterDescribe(String meterDescribe) {
        this.meterDescribe = meterDescribe;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterDescribe.name(), meterDescribe);
        return this;
    }

    /**
     * state must be non-null, because getId() is called on it directly, unlike the nature-of-use,
     * reading-method and yes/no setters, which guard with ObjectUtils.isEmpty. If getId() returns
     * 2, the stored string is "2".
     */
    public ParentMeterBeanBuilder setState(Dao_Content.stateType state) {
        this.state = state;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_state.name(), state.getId() + "");
        return this;
    }

    /**
     * As with setState, level is dereferenced without a check; the stored string is its id, which
     * getLevel() later maps back through levelMeterType.getExamType.
     */
    public ParentMeterBeanBuilder setLevel(Dao_Content.levelMeterType level) {
        this.level = level;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_level.name(), level.getId() + "");
        return this;
    }

    /**
     * The minimum, maximum and initial readings are stored exactly as given; nothing here or in
     * build() checks that they are numeric or that min ≤ initial ≤ max.
     */
    public ParentMeterBeanBuilder setMinMeterReading(String minMeterReading) {
        this.minMeterReading = minMeterReading;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_minMeterReading.name(), minMeterReading);
        return this;
    }

    public ParentMeterBeanBuilder setMaxMeterReading(String maxMeterReading) {
        this.maxMeterReading = maxMeterReading;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maxMeterReading.name(), maxMeterReading);
        return this;
    }

    public ParentMeterBeanBuilder setInitMeterReading(String initMeterReading) {
        this.initMeterReading = initMeterReading;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initMeterReading.name(), initMeterReading);
        return this;
    }

    /**
     * Rate is kept as text; no parsing or range check happens when it is stored or when build()
     * passes it on.
     */
    public ParentMeterBeanBuilder setRate(String rate) {
        this.rate = rate;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_rate.name(), rate);
        return this;
    }

    public ParentMeterBeanBuilder setParentTableCode(String parentTableCode) {
        this.parentTableCode = parentTableCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_parentTableCode.name(), parentTableCode);
        return this;
    }

    public ParentMeterBeanBuilder setMeterCode(String meterCode) {
        this.meterCode = meterCode;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterCode.name(), meterCode);
        return this;
    }

    public ParentMeterBeanBuilder setId(String id) {
        this.id = id;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_id.name(), id);
        return this;
    }

    public ParentMeterBeanBuilder setMeterSize(String meterSize) {
        this.meterSize = meterSize;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterSize.name(), meterSize);
        return this;
    }

    /**
     * ObjectUtils.isEmpty is true for null, so a null argument updates the field but leaves the
     * stored entry as it was; a later build() then still emits the earlier id rather than an empty
     * string, until clear() resets the key.
     */
    public ParentMeterBeanBuilder setNatureOfUse(Dao_Content.natureOfUseType natureOfUse) {
        this.natureOfUse = natureOfUse;
        if (!ObjectUtils.isEmpty(natureOfUse))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_natureOfUse.name(), natureOfUse.getId() + "");
        return this;
    }

    /**
     * With a non-null value whose getId() returns 1, the profile holds "1", getIsCharging()
     * converts it back through isYesType.getExamType, and build() passes "1" as the charging flag;
     * a null argument leaves the previous entry in place.
     */
    public ParentMeterBeanBuilder setIsCharging(Dao_Content.isYesType isCharging) {
        this.isCharging = isCharging;
        if (!ObjectUtils.isEmpty(isCharging))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCharging.name(), isCharging.getId() + "");
        return this;
    }

    /**
     * Stores the reading method's id as text; as with the other guarded setters, null changes only
     * the field, not the stored entry.
     */
    public ParentMeterBeanBuilder setReadingMeter(Dao_Content.readingMeterType readingMeter) {
        this.readingMeter = readingMeter;
        if (!ObjectUtils.isEmpty(readingMeter))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_readingMeter.name(), readingMeter.getId() + "");
        return this;
    }

    public ParentMeterBeanBuilder setIsPublic(Dao_Content.isYesType isPublic) {
        this.isPublic = isPublic;
        if (!ObjectUtils.isEmpty(isPublic))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isPublic.name(), isPublic.getId() + "");
        return this;
    }

    public ParentMeterBeanBuilder setIsCheck(Dao_Content.isYesType isCheck) {
        this.isCheck = isCheck;
        if (!ObjectUtils.isEmpty(isCheck))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCheck.name(), isCheck.getId() + "");
        return this;
    }

    public ParentMeterBeanBuilder setIsShare(Dao_Content.isYesType isShare) {
        this.isShare = isShare;
        if (!ObjectUtils.isEmpty(isShare))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isShare.name(), isShare.getId() + "");
        return this;
    }

    /**
     * Reads storage on every call and assigns the result to the field, so the value is whatever
     * the last setter or clear() wrote under this key, not necessarily what this instance set.
     */
    public String getMeterClient() {
        meterClient = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterClient.name());
        return meterClient;
    }

    public String getBuildingCode() {
        buildingCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_buildingCode.name());
        return buildingCode;
    }

    public String getBuildingName() {
        buildingName = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_buildingName.name());
        return buildingName;
    }

    public String getMeterBuilding() {
        meterBuilding = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterBuilding.name());
        return meterBuilding;
    }

    public String getHouseCode() {
        houseCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_houseCode.name());
        return houseCode;
    }

    public String getMeterClientCode() {
        meterClientCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterClientCode.name());
        return meterClientCode;
    }

    public String getId() {
        id = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_id.name());
        return id;
    }

    public String getMeterName() {
        meterName = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterName.name());
        return meterName;
    }

    public String getMeterDescribe() {
        meterDescribe = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterDescribe.name());
        return meterDescribe;
    }

    /**
     * The stored id text is turned back into a stateType by getExamType; build() treats the result
     * as absent whenever ObjectUtils.isEmpty reports it empty, and then passes an empty string
     * instead.
     */
    public Dao_Content.stateType getState() {
        state = Dao_Content.stateType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_state.name()));
        return state;
    }

    public Dao_Content.levelMeterType getLevel() {
        level = Dao_Content.levelMeterType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_level.name()));
        return level;
    }

    public String getMinMeterReading() {
        minMeterReading = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_minMeterReading.name());
        return minMeterReading;
    }

    public String getMaxMeterReading() {
        maxMeterReading = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_maxMeterReading.name());
        return maxMeterReading;
    }

    public String getInitMeterReading() {
        initMeterReading = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_initMeterReading.name());
        return initMeterReading;
    }

    public String getRate() {
        rate = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_rate.name());
        return rate;
    }

    public String getParentTableCode() {
        parentTableCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_parentTableCode.name());
        return parentTableCode;
    }

    public String getMeterCode() {
        meterCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterCode.name());

        return meterCode;
    }

    public String getMeterSize() {
        meterSize = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_meterSize.name());

        return meterSize;
    }

    public String getOutCode() {
        outCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_outCode.name());
        return outCode;
    }

    public String getOldCode() {
        oldCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_oldCode.name());
        return oldCode;
    }

    public String getType() {
        type = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_type.name());
        return type;
    }

    public String getGroupCode() {
        groupCode = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_groupCode.name());
        return groupCode;
    }

    public String getGroupName() {
        groupName = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_groupName.name());
        return groupName;
    }

    public String getOperator() {
        operator = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_operator.name());
        return operator;
    }

    public String getBrand() {
        brand = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_brand.name());
        return brand;
    }

    public String getSpecificationModel() {
        specificationModel = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_specificationModel.name());
        return specificationModel;
    }

    /**
     * Uses the app-wide staffNumber key rather than a ParentMeterKey, so the value depends on what
     * other parts of the app saved there.
     */
    public String getPropertyEmployeeNumber() {
        propertyEmployeeNumber = TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name());
        return propertyEmployeeNumber;
    }

    public String getCompanyId() {
        companyId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name());
        return companyId;
    }

    /**
     * projectId is read from the Project_Code key, so build() passes that stored code as the
     * project identifier.
     */
    public String getProjectId() {
        projectId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name());
        return projectId;
    }

    /**
     * Converts the stored id text back to natureOfUseType; the yes/no and reading-method getters
     * below follow the same read-then-convert pattern with their own enum's getExamType.
     */
    public Dao_Content.natureOfUseType getNatureOfUse() {
        natureOfUse = Dao_Content.natureOfUseType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_natureOfUse.name()));
        return natureOfUse;
    }

    public Dao_Content.isYesType getIsCharging() {
        isCharging = Dao_Content.isYesType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_isCharging.name()));
        return isCharging;
    }

    public Dao_Content.isYesType getIsPublic() {
        isPublic = Dao_Content.isYesType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_isPublic.name()));
        return isPublic;
    }

    public Dao_Content.isYesType getIsCheck() {
        isCheck = Dao_Content.isYesType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_isCheck.name()));
        return isCheck;
    }

    public Dao_Content.isYesType getIsShare() {
        isShare = Dao_Content.isYesType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_isShare.name()));
        return isShare;
    }

    public Dao_Content.readingMeterType getReadingMeter() {
        readingMeter = Dao_Content.readingMeterType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_readingMeter.name()));
        return readingMeter;
    }

    /**
     * 创建 ParentMeter
     *
     * @return ParentMeter
     */
    public final ParentMeter build() {
        // Reading through the getters instead of the fields makes build() reflect the stored
        // profile, so values set by earlier builder instances are included and keys blanked by
        // clear() come back empty.
        meterClient = getMeterClient();
        buildingCode = getBuildingCode();
        buildingName = getBuildingName();
        meterBuilding = getMeterBuilding();
        houseCode = getHouseCode();
        meterClientCode = getMeterClientCode();
        meterName = getMeterName();
        meterDescribe = getMeterDescribe();
        minMeterReading = getMinMeterReading();
        maxMeterReading = getMaxMeterReading();
        initMeterReading = getInitMeterReading();
        rate = getRate();
        parentTableCode = getParentTableCode();
        meterCode = getMeterCode();
        meterSize = getMeterSize();
        id = getId();
        // Each enum value defaults to "" and is replaced by its id text only when the getter's
        // result is not empty according to ObjectUtils.isEmpty.
        String state1 = "";
        // getState() is called twice, and each call reads the profile again; both reads see the
        // same entry as long as nothing writes that key in between.
        if (!ObjectUtils.isEmpty(getState()))
            state1 = getState().getId() + "";
        // Example: if the stored level text maps through getExamType to a constant whose getId()
        // returns 3, level1 becomes "3"; if the mapping yields an empty result, level1 stays "".
        String level1 = "";
        if (!ObjectUtils.isEmpty(getLevel()))
            level1 = getLevel().getId() + "";
        String natureOfUse1 = "";
        if (!ObjectUtils.isEmpty(getNatureOfUse()))
            natureOfUse1 = getNatureOfUse().getId() + "";
        String isCharging1 = "";
        if (!ObjectUtils.isEmpty(getIsCharging()))
            isCharging1 = getIsCharging().getId() + "";
        String isPublic1 = "";
        if (!ObjectUtils.isEmpty(getIsPublic()))
            isPublic1 = getIsPublic().getId() + "";
        String isCheck1 = "";
        if (!ObjectUtils.isEmpty(getIsCheck()))
            isCheck1 = getIsCheck().getId() + "";
        String isShare1 = "";
        if (!ObjectUtils.isEmpty(getIsShare()))
            isShare1 = getIsShare().getId() + "";
        String readingMeter1 = "";
        if (!ObjectUtils.isEmpty(getReadingMeter()))
            readingMeter1 = getReadingMeter().getId() + "";
        // Plain string values are passed to ParentMeter exactly as stored, without the
        // empty-string defaulting applied to the enum values above.
        outCode = getOutCode();
        oldCode = getOldCode();
        type = getType();

        groupCode = getGroupCode();
        groupName = getGroupName();
        operator = getOperator();
        brand = getBrand();
        specificationModel = getSpecificationModel();

        // These three come from app-wide keys with no setter in this class, so they hold values
        // only if the app stored them elsewhere.
        propertyEmployeeNumber = getPropertyEmployeeNumber();
        companyId = getCompanyId();
        projectId = getProjectId();
        houseCode = getHouseCode();

        // Argument order must match the ParentMeter constructor exactly: every argument here is a
        // String, so swapping two would still compile but misplace values. Enum values go in as
        // their converted id strings (state1, level1 and so on), not as enum objects.
        return new ParentMeter(
                meterClient,
                buildingCode,
                buildingName,
                meterBuilding,
                houseCode,
                meterClientCode,
                id,
                meterName,
                meterDescribe,
                state1,
                level1,
                minMeterReading,
                maxMeterReading,
                initMeterReading,
                rate,
                parentTableCode,
                meterCode,
                meterSize,
                natureOfUse1,
                isCharging1,
                isPublic1,
                isCheck1,
                isShare1,
                readingMeter1,
                outCode,
                oldCode,
                type,
                groupCode,
                groupName,
                operator,
                brand,
                specificationModel,
                propertyEmployeeNumber,
                companyId,
                projectId
        );
    }

    /**
     * builder 字段清空
     */
    public final void clear() {
        // Writes an empty string under each of the 32 ParentMeterKey entries the setters use, so a
        // following build() sees empty text for every plain field. The instance fields keep their
        // old values until their getters run again, and the staffNumber, Company_Id and
        // Project_Code entries are not touched.
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterName.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClient.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingName.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterBuilding.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_houseCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClientCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_id.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterDescribe.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_level.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_minMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maxMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_rate.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_parentTableCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterSize.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_natureOfUse.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCharging.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isPublic.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCheck.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isShare.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_readingMeter.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_oldCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_outCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_type.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupName.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_operator.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_brand.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_specificationModel.name(), "");
        // The keys here are in a different order from the setters and build(); when adding a
        // field, add its key to this list too, or its stored value will survive clear() and
        // reappear in the next build().
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_state.name(), "");
    }
}
