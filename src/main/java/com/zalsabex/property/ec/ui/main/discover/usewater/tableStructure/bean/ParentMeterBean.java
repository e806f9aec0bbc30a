/*
 * Meter record shown as one entry of a multi-type list and passed between screens as a Parcelable.
 * Most text getters turn a null field into an empty string, while the readings, rate, codes, id,
 * size and every enum field come back as stored, possibly null. writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order, because a Parcel holds no field
 * names. Each enum travels as its ordinal, with -1 for null, and CREATOR is the hook Android uses
 * to rebuild an instance.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content.isYesType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.levelMeterType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.natureOfUseType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.readingMeterType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.stateType;
import com.zalsabex.property.ui.recycler.ItemType;

public class ParentMeterBean implements Parcelable,MultiItemEntity {
    private String meterClient;//表用户
    private String buildingCode;//编码
    private String buildingName;//名称
    private String meterBuilding;//楼栋
    private String houseCode;//编码
    private String meterClientCode;//表用户代码
    private String id;//编号
    private String meterName;//表名称
    private String meterDescribe;//表描述
    /**
     * A parcel stores only each enum's ordinal, so the writer and the reader must see the
     * constants of these Dao_Content enums in the same order for a value to come back unchanged.
     */
    private stateType state;//表状态
    private levelMeterType level;//表级别
    /**
     * Readings and rate are kept as strings and are not parsed or range-checked here; unlike the
     * name fields, their getters return null when unset.
     */
    private String minMeterReading;//最小起始底数
    private String maxMeterReading;//最大起始底数
    private String initMeterReading;//最初起始底数
    private String rate;//倍率
    private String parentTableCode;//总表编号
    private String meterCode;//表编号
    private String meterSize;//公称口径
    private natureOfUseType natureOfUse;//用途
    private isYesType isCharging;//是否计费
    private isYesType isPublic;//是否公共表
    private isYesType isCheck;//是否校验
    private isYesType isShare;//是否分摊
    private readingMeterType readingMeter;//是否手机抄表

    private String outCode;//外部编号
    private String oldCode;//上级计量表代码
    private String groupCode;//表所属小区ID
    private String groupName;//表所属小区
    private String operator;//操作员
    private String brand;//品牌
    private String specificationModel;//规格型号

    /**
     * The empty-string default applies only on read; setGroupName(null) still stores null, and
     * writeToParcel sends that null, not an empty string.
     */
    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOutCode() {
        return outCode == null ? "" : outCode;
    }

    public void setOutCode(String outCode) {
        this.outCode = outCode;
    }

    public String getOldCode() {
        return oldCode == null ? "" : oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecificationModel() {
        return specificationModel == null ? "" : specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getMeterClient() {
        return meterClient == null ? "" : meterClient;
    }

    public void setMeterClient(String meterClient) {
        this.meterClient = meterClient;
    }

    public String getBuildingCode() {
        return buildingCode == null ? "" : buildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public String getBuildingName() {
        return buildingName == null ? "" : buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getMeterBuilding() {
        return meterBuilding == null ? "" : meterBuilding;
    }

    public void setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
    }

    public String getHouseCode() {
        return houseCode == null ? "" : houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getMeterClientCode() {
        return meterClientCode == null ? "" : meterClientCode;
    }

    public void setMeterClientCode(String meterClientCode) {
        this.meterClientCode = meterClientCode;
    }

    public String getMeterName() {
        return meterName == null ? "" : meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMeterDescribe() {
        return meterDescribe == null ? "" : meterDescribe;
    }

    public void setMeterDescribe(String meterDescribe) {
        this.meterDescribe = meterDescribe;
    }

    /**
     * Enum getters pass null through, both for a bean from the no-argument constructor and for a
     * parcel that held -1 for this field.
     */
    public stateType getState() {
        return state;
    }

    public void setState(stateType state) {
        this.state = state;
    }

    public levelMeterType getLevel() {
        return level;
    }

    public void setLevel(levelMeterType level) {
        this.level = level;
    }

    public String getMinMeterReading() {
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
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getParentTableCode() {
        return parentTableCode;
    }

    public void setParentTableCode(String parentTableCode) {
        this.parentTableCode = parentTableCode;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeterSize() {
        return meterSize;
    }

    public void setMeterSize(String meterSize) {
        this.meterSize = meterSize;
    }

    public natureOfUseType getNatureOfUse() {
        return natureOfUse;
    }

    public void setNatureOfUse(natureOfUseType natureOfUse) {
        this.natureOfUse = natureOfUse;
    }

    public isYesType getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(isYesType isCharging) {
        this.isCharging = isCharging;
    }

    public readingMeterType getReadingMeter() {
        return readingMeter;
    }

    public void setReadingMeter(readingMeterType readingMeter) {
        this.readingMeter = readingMeter;
    }

    public isYesType getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(isYesType isPublic) {
        this.isPublic = isPublic;
    }

    public isYesType getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(isYesType isCheck) {
        this.isCheck = isCheck;
    }

    public isYesType getIsShare() {
        return isShare;
    }

    public void setIsShare(isYesType isShare) {
        this.isShare = isShare;
    }

    /**
     * A multi-item list adapter from the chad library reads this to choose the row layout; every
     * ParentMeterBean returns ITEM_STRUCTURE_LIST whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return ItemType.ITEM_STRUCTURE_LIST;
    }

    /**
     * Zero means the parcel carries no file descriptors; every field here is written as a string
     * or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 9 strings, 2 enum ints, 7 strings, 6 enum ints and 7 strings, in that order. The
     * Parcel constructor reads the same sequence, so adding, removing or moving a field means
     * changing both methods at the same spot; otherwise every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.meterClient);
        dest.writeString(this.buildingCode);
        dest.writeString(this.buildingName);
        dest.writeString(this.meterBuilding);
        dest.writeString(this.houseCode);
        dest.writeString(this.meterClientCode);
        dest.writeString(this.id);
        dest.writeString(this.meterName);
        dest.writeString(this.meterDescribe);
        // Null becomes -1, which cannot clash with a real ordinal because ordinals start at 0. For
        // example, a state with ordinal 2 is written as 2 and read back as stateType.values()[2].
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
        // Null strings are allowed here: writeString records the null and readString returns null,
        // so these reading fields round-trip as null, not as empty strings.
        dest.writeString(this.minMeterReading);
        dest.writeString(this.maxMeterReading);
        dest.writeString(this.initMeterReading);
        dest.writeString(this.rate);
        dest.writeString(this.parentTableCode);
        dest.writeString(this.meterCode);
        dest.writeString(this.meterSize);
        // Six enum ints in a row, which the constructor must decode in the order natureOfUse,
        // isCharging, isPublic, isCheck, isShare, readingMeter. Four of them share isYesType, so a
        // swap would not fail but would silently mix up the flags.
        dest.writeInt(this.natureOfUse == null ? -1 : this.natureOfUse.ordinal());
        dest.writeInt(this.isCharging == null ? -1 : this.isCharging.ordinal());
        dest.writeInt(this.isPublic == null ? -1 : this.isPublic.ordinal());
        dest.writeInt(this.isCheck == null ? -1 : this.isCheck.ordinal());
        dest.writeInt(this.isShare == null ? -1 : this.isShare.ordinal());
        dest.writeInt(this.readingMeter == null ? -1 : this.readingMeter.ordinal());
        // The outside-code, group, operator, brand and model strings come last here and last in
        // the constructor.
        dest.writeString(this.outCode);
        dest.writeString(this.oldCode);
        dest.writeString(this.groupCode);
        dest.writeString(this.groupName);
        dest.writeString(this.operator);
        dest.writeString(this.brand);
        dest.writeString(this.specificationModel);
    }

    /**
     * Leaves every field null, for building a bean through setters; until they are called, getters
     * return "" or null as described for each field.
     */
    public ParentMeterBean() {
    }

    /**
     * Rebuilds a bean only from a parcel written by writeToParcel, reading in that exact order; a
     * parcel laid out any other way would assign values to the wrong fields or throw.
     */
    protected ParentMeterBean(Parcel in) {
        this.meterClient = in.readString();
        this.buildingCode = in.readString();
        this.buildingName = in.readString();
        this.meterBuilding = in.readString();
        this.houseCode = in.readString();
        this.meterClientCode = in.readString();
        this.id = in.readString();
        this.meterName = in.readString();
        this.meterDescribe = in.readString();
        int tmpState = in.readInt();
        // Any value other than -1 indexes values() directly, so an int beyond the enum's length,
        // or a negative one other than -1, throws ArrayIndexOutOfBoundsException.
        this.state = tmpState == -1 ? null : stateType.values()[tmpState];
        int tmpLevel = in.readInt();
        this.level = tmpLevel == -1 ? null : levelMeterType.values()[tmpLevel];
        this.minMeterReading = in.readString();
        this.maxMeterReading = in.readString();
        this.initMeterReading = in.readString();
        this.rate = in.readString();
        this.parentTableCode = in.readString();
        this.meterCode = in.readString();
        this.meterSize = in.readString();
        int tmpNatureOfUse = in.readInt();
        this.natureOfUse = tmpNatureOfUse == -1 ? null : natureOfUseType.values()[tmpNatureOfUse];
        int tmpIsCharging = in.readInt();
        // isCharging, isPublic, isCheck and isShare all decode through isYesType, so only their
        // position in the parcel tells them apart.
        this.isCharging = tmpIsCharging == -1 ? null : isYesType.values()[tmpIsCharging];
        int tmpIsPublic = in.readInt();
        this.isPublic = tmpIsPublic == -1 ? null : isYesType.values()[tmpIsPublic];
        int tmpIsCheck = in.readInt();
        this.isCheck = tmpIsCheck == -1 ? null : isYesType.values()[tmpIsCheck];
        int tmpIsShare = in.readInt();
        this.isShare = tmpIsShare == -1 ? null : isYesType.values()[tmpIsShare];
        int tmpReadingMeter = in.readInt();
        this.readingMeter = tmpReadingMeter == -1 ? null : readingMeterType.values()[tmpReadingMeter];
        this.outCode = in.readString();
        this.oldCode = in.readString();
        this.groupCode = in.readString();
        this.groupName = in.readString();
        this.operator = in.readString();
        this.brand = in.readString();
        this.specificationModel = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling a
     * ParentMeterBean, for example from a Bundle.
     */
    public static final Creator<ParentMeterBean> CREATOR = new Creator<ParentMeterBean>() {
        @Override
        public ParentMeterBean createFromParcel(Parcel source) {
            return new ParentMeterBean(source);
        }

        // Returns an array of the requested size with every slot null; the caller fills the slots.
        @Override
        public ParentMeterBean[] newArray(int size) {
            return new ParentMeterBean[size];
        }
    };
}
