/*
 * Holds one meter record with text fields and enum-typed fields from Dao_Content, and overrides
 * the accessors of a same-named bean in the usewater package. About half of the string getters
 * turn a null field into "", while readings, codes, id and every enum getter return the raw value,
 * which may be null. getItemType gives the recycler a fixed item type. Parceling goes through
 * writeToParcel and the protected Parcel constructor, which must read the 29 strings and 9 enum
 * ordinals in exactly the order they were written.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.Dao_Content.isYesType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.levelMeterType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.meterType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.natureOfUseType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.readingMeterType;
import com.zalsabex.property.ec.util.database.type.Dao_Content.stateType;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * The superclass has the same simple name as this class, so it is written out in full to avoid a
 * clash with this declaration.
 */
public class ParentMeterBean extends com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean
        implements Parcelable {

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
     * The nine enum-typed fields (state, level, natureOfUse, the four isYesType flags,
     * readingMeter and type) are sent through a Parcel as ordinals, with -1 for null, rather than
     * as strings.
     */
    private Dao_Content.stateType state;
    private Dao_Content.levelMeterType level;
    /**
     * Readings, rate and sizes are kept as unparsed strings. No numeric checks happen here, so a
     * min larger than a max, for example, is stored as given.
     */
    private String minMeterReading;
    private String maxMeterReading;
    private String initMeterReading;
    private String rate;
    private String parentTableCode;
    private String meterCode;
    private String meterSize;
    private Dao_Content.natureOfUseType natureOfUse;
    private Dao_Content.isYesType isCharging;
    private Dao_Content.isYesType isPublic;
    private Dao_Content.isYesType isCheck;
    private Dao_Content.isYesType isShare;
    private Dao_Content.readingMeterType readingMeter;
    private String outCode;
    private String oldCode;
    private String groupCode;
    private String groupName;
    private String operator;
    private String brand;
    private String specificationModel;
    private Dao_Content.meterType type;
    /**
     * The initial and maximum peak, valley, level and flat values are the last six entries written
     * to and read from the parcel, ending with maxPeakValue.
     */
    private String initialPeak;
    private String initialValleyValue;
    private String initialLevel;
    private String maximumFlatValue;
    private String maximumValleyValue;

    public String getMaxPeakValue() {
        return maxPeakValue;
    }

    public void setMaxPeakValue(String maxPeakValue) {
        this.maxPeakValue = maxPeakValue;
    }

    /**
     * This field is declared after its accessors. Only the parcel order matters, and there it is
     * written and read last.
     */
    private String maxPeakValue;

    public Dao_Content.meterType getType() {
        return type;
    }

    public void setType(Dao_Content.meterType type) {
        this.type = type;
    }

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
     * This getter returns "" for null, and so do the string getters down to getMeterDescribe, so
     * callers can show or join the text without null checks. Setters store null as given, so
     * setGroupName(null) followed by getGroupName() yields "".
     */
    @Override
    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    @Override
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getOutCode() {
        return outCode == null ? "" : outCode;
    }

    @Override
    public void setOutCode(String outCode) {
        this.outCode = outCode;
    }

    @Override
    public String getOldCode() {
        return oldCode == null ? "" : oldCode;
    }

    @Override
    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    @Override
    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    @Override
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    @Override
    public String getOperator() {
        return operator == null ? "" : operator;
    }

    @Override
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String getBrand() {
        return brand == null ? "" : brand;
    }

    @Override
    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String getSpecificationModel() {
        return specificationModel == null ? "" : specificationModel;
    }

    @Override
    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    @Override
    public String getMeterClient() {
        return meterClient == null ? "" : meterClient;
    }

    @Override
    public void setMeterClient(String meterClient) {
        this.meterClient = meterClient;
    }

    @Override
    public String getBuildingCode() {
        return buildingCode == null ? "" : buildingCode;
    }

    @Override
    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    @Override
    public String getBuildingName() {
        return buildingName == null ? "" : buildingName;
    }

    @Override
    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    @Override
    public String getMeterBuilding() {
        return meterBuilding == null ? "" : meterBuilding;
    }

    @Override
    public void setMeterBuilding(String meterBuilding) {
        this.meterBuilding = meterBuilding;
    }

    @Override
    public String getHouseCode() {
        return houseCode == null ? "" : houseCode;
    }

    @Override
    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    @Override
    public String getMeterClientCode() {
        return meterClientCode == null ? "" : meterClientCode;
    }

    @Override
    public void setMeterClientCode(String meterClientCode) {
        this.meterClientCode = meterClientCode;
    }

    @Override
    public String getMeterName() {
        return meterName == null ? "" : meterName;
    }

    @Override
    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    @Override
    public String getMeterDescribe() {
        return meterDescribe == null ? "" : meterDescribe;
    }

    @Override
    public void setMeterDescribe(String meterDescribe) {
        this.meterDescribe = meterDescribe;
    }

    /**
     * Returns null both when the state was never set and when a parcel carried -1 for it. The same
     * holds for the other enum getters.
     */
    @Override
    public stateType getState() {
        return state;
    }

    @Override
    public void setState(stateType state) {
        this.state = state;
    }

    @Override
    public levelMeterType getLevel() {
        return level;
    }

    @Override
    public void setLevel(levelMeterType level) {
        this.level = level;
    }

    /**
     * From here on the string getters do not map null to "". A caller formatting or parsing these
     * readings or codes must handle null itself.
     */
    @Override
    public String getMinMeterReading() {
        return minMeterReading;
    }

    @Override
    public void setMinMeterReading(String minMeterReading) {
        this.minMeterReading = minMeterReading;
    }

    @Override
    public String getMaxMeterReading() {
        return maxMeterReading;
    }

    @Override
    public void setMaxMeterReading(String maxMeterReading) {
        this.maxMeterReading = maxMeterReading;
    }

    @Override
    public String getInitMeterReading() {
        return initMeterReading;
    }

    @Override
    public void setInitMeterReading(String initMeterReading) {
        this.initMeterReading = initMeterReading;
    }

    @Override
    public String getRate() {
        return rate;
    }

    @Override
    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public String getParentTableCode() {
        return parentTableCode;
    }

    @Override
    public void setParentTableCode(String parentTableCode) {
        this.parentTableCode = parentTableCode;
    }

    @Override
    public String getMeterCode() {
        return meterCode;
    }

    @Override
    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    /**
     * The id is returned raw, so an unsaved or default-built bean gives null here.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMeterSize() {
        return meterSize;
    }

    @Override
    public void setMeterSize(String meterSize) {
        this.meterSize = meterSize;
    }

    @Override
    public natureOfUseType getNatureOfUse() {
        return natureOfUse;
    }

    @Override
    public void setNatureOfUse(natureOfUseType natureOfUse) {
        this.natureOfUse = natureOfUse;
    }

    @Override
    public isYesType getIsCharging() {
        return isCharging;
    }

    @Override
    public void setIsCharging(isYesType isCharging) {
        this.isCharging = isCharging;
    }

    @Override
    public readingMeterType getReadingMeter() {
        return readingMeter;
    }

    @Override
    public void setReadingMeter(readingMeterType readingMeter) {
        this.readingMeter = readingMeter;
    }

    @Override
    public isYesType getIsPublic() {
        return isPublic;
    }

    @Override
    public void setIsPublic(isYesType isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public isYesType getIsCheck() {
        return isCheck;
    }

    @Override
    public void setIsCheck(isYesType isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public isYesType getIsShare() {
        return isShare;
    }

    @Override
    public void setIsShare(isYesType isShare) {
        this.isShare = isShare;
    }

    /**
     * Every instance reports ITEM_STRUCTURE_LIST, whatever its field values, so the recycler
     * treats all of them as the same kind of item.
     */
    @Override
    public int getItemType() {
        return ItemType.ITEM_STRUCTURE_LIST;
    }

    /**
     * All fields start null. The string getters in the first group then return "", while the rest
     * return null.
     */
    public ParentMeterBean(){
        super();
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 38 values: 29 strings via writeString and 9 enum ordinals via writeInt. This sequence
     * is a contract with the Parcel constructor below. Adding, removing or reordering a write
     * without the matching read shifts every later field and can misread an int slot as a string.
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
        // An enum is stored as its ordinal, or -1 for null. If state is the third constant of
        // stateType, 2 is written, and the reader restores it with stateType.values()[2].
        // Reordering the constants of an enum between writing and reading changes the restored
        // meaning.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
        dest.writeString(this.minMeterReading);
        dest.writeString(this.maxMeterReading);
        dest.writeString(this.initMeterReading);
        dest.writeString(this.rate);
        dest.writeString(this.parentTableCode);
        dest.writeString(this.meterCode);
        dest.writeString(this.meterSize);
        dest.writeInt(this.natureOfUse == null ? -1 : this.natureOfUse.ordinal());
        dest.writeInt(this.isCharging == null ? -1 : this.isCharging.ordinal());
        dest.writeInt(this.isPublic == null ? -1 : this.isPublic.ordinal());
        dest.writeInt(this.isCheck == null ? -1 : this.isCheck.ordinal());
        dest.writeInt(this.isShare == null ? -1 : this.isShare.ordinal());
        dest.writeInt(this.readingMeter == null ? -1 : this.readingMeter.ordinal());
        // outCode is written before oldCode, and the constructor reads them in that same order.
        dest.writeString(this.outCode);
        dest.writeString(this.oldCode);
        dest.writeString(this.groupCode);
        dest.writeString(this.groupName);
        dest.writeString(this.operator);
        dest.writeString(this.brand);
        dest.writeString(this.specificationModel);
        // type is written after specificationModel, and the read at the matching position decodes
        // it as meterType.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.initialPeak);
        dest.writeString(this.initialValleyValue);
        dest.writeString(this.initialLevel);
        dest.writeString(this.maximumFlatValue);
        dest.writeString(this.maximumValleyValue);
        dest.writeString(this.maxPeakValue);

    }

    /**
     * Rebuilds a bean by reading the values in exactly the order writeToParcel wrote them. It is
     * used only through CREATOR.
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
        // -1 becomes null. Any other value indexes values(), so an ordinal that is out of range
        // for the current enum throws ArrayIndexOutOfBoundsException.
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
        // All four isYesType flags decode through the same values() table, and each reads its own
        // int slot in sequence.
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
        // Reads the meterType ordinal that sits between specificationModel and initialPeak in the
        // written sequence.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : meterType.values()[tmpType];
        this.initialPeak = in.readString();
        this.initialValleyValue = in.readString();
        this.initialLevel = in.readString();
        this.maximumFlatValue = in.readString();
        this.maximumValleyValue = in.readString();
        // maxPeakValue is the final read, matching the final write, so nothing is left unread in
        // this bean's part of the parcel.
        this.maxPeakValue = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to turn parcels back into beans. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<ParentMeterBean> CREATOR = new Creator<ParentMeterBean>() {
        @Override
        public ParentMeterBean createFromParcel(Parcel source) {
            return new ParentMeterBean(source);
        }

        @Override
        public ParentMeterBean[] newArray(int size) {
            return new ParentMeterBean[size];
        }
    };
}
