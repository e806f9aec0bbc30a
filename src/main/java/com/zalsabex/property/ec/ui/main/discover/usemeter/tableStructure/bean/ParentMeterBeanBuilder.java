/*
 * Keeps the fields of a ParentMeter in the app's preference storage so that they can be filled in
 * over several steps and then assembled into one object. Every setter writes its value to a field
 * and, at once, to storage under the ParentMeterKey constant of the same name. Every getter reads
 * storage again and overwrites the field, so storage holds the real state and the same keys are
 * used by every instance. build() pulls each value back through its getter, turns the enum-like
 * selections into their id text and passes them all to the ParentMeter constructor. clear() writes
 * an empty string to each ParentMeterKey entry that a setter here writes, so it has to run before
 * a new record is started; without it a fresh builder still reads the previous values.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

/**
 * Each setter returns this so that calls can be chained, and it persists its argument immediately.
 * Nothing is validated here, so text values such as readings and rate reach ParentMeter exactly as
 * they were stored.
 */
public class ParentMeterBeanBuilder {
    /**
     * Like every field below, each of these is only a cache. Its getter replaces it with the
     * stored value before returning, so a value assigned by a setter is never read back from the
     * field itself.
     */
    private String meterClient;
    private String buildingCode;
    private String buildingName;

    /**
     * Written by their setters under tS_meterBuilding and tS_houseCode, and reset to an empty
     * string by clear().
     */
    private String meterBuilding;
    private String houseCode;

    /**
     * id is kept in storage like any other field, so the id of a record being edited stays there
     * until clear() empties tS_id.
     */
    private String meterClientCode;
    private String id;

    //表具名称
    private String meterName;
    private String meterDescribe;

    /**
     * 状态
     */
    private Dao_Content.stateType state;
    /**
     * 级别
     */
    private Dao_Content.levelMeterType level;

    /**
     * The three readings are kept as text, not numbers. No order between minimum, maximum and
     * initial value is checked, and build() forwards them unparsed.
     */
    private String minMeterReading;
    //终止值
    private String maxMeterReading;
    //初始表读数
    private String initMeterReading;

    /**
     * 系数
     */
    private String rate;


    /**
     * 上级抄表节点
     */
    private String parentTableCode;

    /**
     * 表编号
     */
    private String meterCode;
    /**
     * 表口径
     */
    private String meterSize;

    /**
     * 使用性质
     */
    private Dao_Content.natureOfUseType natureOfUse;
    /**
     * 是否收费
     */
    private Dao_Content.isYesType isCharging;
    /**
     * 是否公用
     */
    private Dao_Content.isYesType isPublic;
    /**
     * 是否检查
     */
    private Dao_Content.isYesType isCheck;
    /**
     * 是否共享
     */
    private Dao_Content.isYesType isShare;
    /**
     * 手工或远传
     */
    private Dao_Content.readingMeterType readingMeter;


    /**
     * 外部编码
     */
    private String outCode;

    /**
     * 原始编号
     */
    private String oldCode;

    /**
     * 表具类型
     */
    private Dao_Content.meterType type;

    /**
     * 表组编码
     */
    private String groupCode;

    /**
     * 表组名称
     */
    private String groupName;

    /**
     * operator, brand and specificationModel are plain text with their own keys and follow the
     * same write-through and read-back pattern as the fields above.
     */
    private String operator;
    private String brand;
    private String specificationModel;
    /**
     * 员工编号
     */
    private String propertyEmployeeNumber;
    /**
     * propertyEmployeeNumber, companyId and projectId have no setters here. Their getters read the
     * app-wide TyjPreferenceKey entries staffNumber, Company_Id and Project_Code, so clear()
     * leaves them alone and build() takes whatever the rest of the app stored there.
     */
    private String companyId;
    private String projectId;

    /**
     * Six further readings are stored as text under their own keys. They are set and read like the
     * others and passed last to the ParentMeter constructor, after the type id.
     */
    private String initialPeak;
    private String initialValleyValue;
    private String initialLevel;
    private String maximumFlatValue;
    private String maximumValleyValue;
    private String maxPeakValue;


    /**
     * Stores the type's id as text rather than the object, so an id of 3 is written as "3", and
     * getType() rebuilds the object from that text through getExamType. The argument must be
     * non-null, because getId() is called on it without a check.
     */
    public ParentMeterBeanBuilder setType(Dao_Content.meterType type) {
        this.type = type;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_type.name(), type.getId()+"");
        return this;
    }

    /**
     * Reads tS_maxPeakValue from storage and caches it. A value written through any instance since
     * the last clear() is returned here too.
     */
    public String getMaxPeakValue() {
        this.maxPeakValue = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_maxPeakValue.name());
        return maxPeakValue;
    }

    /**
     * Assigns the field and writes the same text to storage in one step, so the value is kept even
     * if this builder object is dropped before build().
     */
    public ParentMeterBeanBuilder setMaxPeakValue(String maxPeakValue) {
        this.maxPeakValue = maxPeakValue;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maxPeakValue.name(), maxPeakValue);
        return this;
    }

    /**
     * Returns whatever getExamType maps the stored id text to. build() guards this result with
     * ObjectUtils.isEmpty before reading its id.
     */
    public Dao_Content.meterType getType() {
        type = Dao_Content.meterType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_type.name()));
        return type;
    }

    public ParentMeterBeanBuilder setInitialPeak(String initialPeak) {
        this.initialPeak = initialPeak;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialPeak.name(), initialPeak);
        return this;
    }

    public String getInitialPeak() {
        initialPeak = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_initialPeak.name());
        return initialPeak;
    }

    /**
     * These getters each refresh their field from storage, so two calls can return different
     * values if a setter on any instance ran in between.
     */
    public String getInitialValleyValue() {
        initialValleyValue = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_initialValleyValue.name());
        return initialValleyValue;
    }

    public String getInitialLevel() {
        initialLevel = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_initialLevel.name());
        return initialLevel;
    }

    public String getMaximumFlatValue() {
        maximumFlatValue = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_maximumFlatValue.name());
        return maximumFlatValue;
    }

    public String getMaximumValleyValue() {
        maximumValleyValue = TyjPreference.getCustomAppProfile(ParentMeterKey.tS_maximumValleyValue.name());
        return maximumValleyValue;
    }

    public ParentMeterBeanBuilder setInitialValleyValue(String initialValleyValue) {
        this.initialValleyValue = initialValleyValue;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialValleyValue.name(), initialValleyValue);

        return this;
    }

    public ParentMeterBeanBuilder setInitialLevel(String initialLevel) {
        this.initialLevel = initialLevel;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialLevel.name(), initialLevel);

        return this;
    }

    public ParentMeterBeanBuilder setMaximumFlatValue(String maximumFlatValue) {
        this.maximumFlatValue = maximumFlatValue;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maximumFlatValue.name(), maximumFlatValue);

        return this;
    }

    public ParentMeterBeanBuilder setMaximumValleyValue(String maximumValleyValue) {
        this.maximumValleyValue = maximumValleyValue;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maximumValleyValue.name(), maximumValleyValue);

        return this;
    }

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

    /**
     * Text setters pass their argument to storage as given. build() later reads it back and hands
     * it to ParentMeter unchanged.
     */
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
     * Like setLevel and setType, this stores state.getId() as text with no emptiness check, so
     * state must not be null. The setters from setNatureOfUse onward check for emptiness first.
     */
    public ParentMeterBeanBuilder setState(Dao_Content.stateType state) {
        this.state = state;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_state.name(), state.getId() + "");
        return this;
    }

    /**
     * Stores the level's id as text. getLevel() turns that text back into a levelMeterType through
     * getExamType.
     */
    public ParentMeterBeanBuilder setLevel(Dao_Content.levelMeterType level) {
        this.level = level;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_level.name(), level.getId() + "");
        return this;
    }

    /**
     * No comparison with the maximum or initial reading is made, so any combination of values is
     * accepted and kept.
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

    public ParentMeterBeanBuilder setRate(String rate) {
        this.rate = rate;
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_rate.name(), rate);
        return this;
    }

    /**
     * The parent node code is stored as text only. Nothing here checks that it refers to an
     * existing meter.
     */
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

    /**
     * A stored id stays in storage until clear(). A later build() for a new record would carry the
     * same id unless clear() runs first.
     */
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
     * The field is assigned even when natureOfUse is null, but storage is written only when
     * ObjectUtils.isEmpty is false. Because getters read storage, passing null leaves the
     * previously stored selection in place, and getNatureOfUse() still returns it.
     */
    public ParentMeterBeanBuilder setNatureOfUse(Dao_Content.natureOfUseType natureOfUse) {
        this.natureOfUse = natureOfUse;
        if (!ObjectUtils.isEmpty(natureOfUse))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_natureOfUse.name(), natureOfUse.getId() + "");
        return this;
    }

    /**
     * Uses the same guard as setNatureOfUse: a null isCharging changes only the field, not the
     * stored id.
     */
    public ParentMeterBeanBuilder setIsCharging(Dao_Content.isYesType isCharging) {
        this.isCharging = isCharging;
        if (!ObjectUtils.isEmpty(isCharging))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCharging.name(), isCharging.getId() + "");
        return this;
    }

    /**
     * Stores the manual-or-remote selection as its id text, and only when the argument is
     * non-empty.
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

    /**
     * This is the last of the six guarded setters. All six write their id text only for a
     * non-empty argument, so null never overwrites an earlier choice.
     */
    public ParentMeterBeanBuilder setIsShare(Dao_Content.isYesType isShare) {
        this.isShare = isShare;
        if (!ObjectUtils.isEmpty(isShare))
            TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isShare.name(), isShare.getId() + "");
        return this;
    }


    /**
     * Each getter in this block follows one pattern: it reads the key of the same name, caches the
     * result in the field and returns it.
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

    /**
     * Returns whatever storage now holds under tS_id, not the value most recently passed to setId
     * on this instance.
     */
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
     * Converts the stored id text back into a stateType through getExamType. build() calls this
     * twice, and each call reads storage again.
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
     * Reads the app-wide staff number key rather than a ParentMeterKey entry, so this value comes
     * from whatever the rest of the app stored there and not from this builder.
     */
    public String getPropertyEmployeeNumber() {
        propertyEmployeeNumber = TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name());

        return propertyEmployeeNumber;
    }

    /**
     * Company_Id and, below, Project_Code are app-wide keys too. Neither is written or emptied by
     * this class.
     */
    public String getCompanyId() {
        companyId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name());

        return companyId;
    }

    public String getProjectId() {
        projectId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name());

        return projectId;
    }

    /**
     * Rebuilds the selection from its stored id text. The four isYesType getters below do the same
     * with isYesType.getExamType.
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

    /**
     * Rebuilds the manual-or-remote selection from tS_readingMeter. A null guard in build()
     * protects the id read that follows.
     */
    public Dao_Content.readingMeterType getReadingMeter() {
        readingMeter = Dao_Content.readingMeterType.getExamType(TyjPreference.getCustomAppProfile(ParentMeterKey.tS_readingMeter.name()));
        return readingMeter;
    }

    /**
     * 构建实体类
     */
    public final ParentMeter build() {
        // Every value is taken from storage through its getter, not from the fields. build()
        // therefore returns what setters on any instance stored since the last clear().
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
        // Selections are passed to ParentMeter as id text. When a getter returns null, for which
        // ObjectUtils.isEmpty is true, the empty string set here is sent instead. For example, if
        // getState() yields a type whose getId() is 2, states becomes "2".
        String states = "";
        if (!ObjectUtils.isEmpty(getState())) states = getState().getId() + "";

        String levels = "";
        if (!ObjectUtils.isEmpty(getLevel())) levels = getLevel().getId() + "";
        String natureOfUses = "";
        if (!ObjectUtils.isEmpty(getNatureOfUse())) natureOfUses = getNatureOfUse().getId() + "";
        String isChargings = "";
        if (!ObjectUtils.isEmpty(getIsCharging())) isChargings = getIsCharging().getId() + "";
        String isPublics = "";
        if (!ObjectUtils.isEmpty(getIsPublic())) isPublics = getIsPublic().getId() + "";
        String isChecks = "";
        if (!ObjectUtils.isEmpty(getIsCheck())) isChecks = getIsCheck().getId() + "";
        String isShares = "";
        if (!ObjectUtils.isEmpty(getIsShare())) isShares = getIsShare().getId() + "";
        String readingMeters = "";
        if (!ObjectUtils.isEmpty(getReadingMeter())) readingMeters = getReadingMeter().getId() + "";
        // types is computed with the other selections but passed near the end of the constructor
        // call, right after projectId.
        String types = "";
        if (!ObjectUtils.isEmpty(getType())) types = getType().getId() + "";
        outCode = getOutCode();
        oldCode = getOldCode();
        groupCode = getGroupCode();
        groupName = getGroupName();

        operator = getOperator();

        brand = getBrand();
        specificationModel = getSpecificationModel();
        // These three come from app-wide keys that are set elsewhere, not from this builder's
        // setters.
        propertyEmployeeNumber = getPropertyEmployeeNumber();
        companyId = getCompanyId();
        projectId = getProjectId();

        houseCode = getHouseCode();

        // The six extra readings are read last and passed last, matching the final six constructor
        // parameters.
        initialPeak = getInitialPeak();
        initialValleyValue = getInitialValleyValue();
        initialLevel = getInitialLevel();
        maximumFlatValue = getMaximumFlatValue();
        maximumValleyValue = getMaximumValleyValue();
        maxPeakValue = getMaxPeakValue();


        // The argument order must match the ParentMeter constructor exactly. Since most arguments
        // are Strings, swapping two would still compile but put values in the wrong fields.
        ParentMeter bean =
                new ParentMeter(meterClient, buildingCode, buildingName,
                        meterBuilding, houseCode,
                        meterClientCode, id,
                        meterName, meterDescribe, states, levels, minMeterReading, maxMeterReading, initMeterReading, rate,
                        parentTableCode, meterCode,
                        meterSize, natureOfUses, isChargings, isPublics, isChecks, isShares, readingMeters,
                        outCode, oldCode,
                        groupCode, groupName, operator, brand, specificationModel, propertyEmployeeNumber, companyId, projectId, types,
                        initialPeak, initialValleyValue, initialLevel, maximumFlatValue, maximumValleyValue, maxPeakValue);


        return bean;
    }

    /**
     * Writes an empty string to every ParentMeterKey entry that a setter here writes. This resets
     * the stored record without touching the app-wide staff, company and project keys. The
     * in-memory fields are left as they are, but every getter reads storage, so the next get
     * refreshes them.
     */
    public final void clear() {
        //表具名称
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterName.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClient.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_buildingName.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterBuilding.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_houseCode.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterClientCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_id.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterDescribe.name(), "");
        // level is stored as id text, so the empty string replaces the id here. getLevel() then
        // passes that text to getExamType.
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_level.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_minMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maxMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initMeterReading.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_rate.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_parentTableCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_meterSize.name(), "");
        // The six selection keys are emptied here. This matters because their setters never
        // overwrite them with null, so clear() is the only way in this class to drop an earlier
        // choice.
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_natureOfUse.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCharging.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isPublic.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isCheck.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_isShare.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_readingMeter.name(), "");


        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_oldCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_outCode.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupCode.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_groupName.name(), "");

        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_operator.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_brand.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_specificationModel.name(), "");

        // state and type are emptied apart from level but in the same way. Both are read back
        // through getExamType in build().
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_state.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_type.name(), "");


        // These six keys belong to the extra readings. Leaving any of them out would carry its
        // value into the next record's build().
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialPeak.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialValleyValue.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_initialLevel.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maximumFlatValue.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maximumValleyValue.name(), "");
        TyjPreference.addCustomAppProfile(ParentMeterKey.tS_maxPeakValue.name(), "");
    }

}
