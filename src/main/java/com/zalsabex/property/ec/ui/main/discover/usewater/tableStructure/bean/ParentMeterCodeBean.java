/*
 * Holds one parent meter's code, name and size, together with the list of meters recorded under
 * it, and carries all of it across Android Parcel boundaries. The outer bean writes its three
 * strings and then its list. The list's elements are handed to DateBean.CREATOR, so parceling one
 * parent parcels every child in turn. Each DateBean flattens twenty strings, then eight enums
 * stored as ordinals, and both classes rely on reads matching writes position by position. The
 * outer bean also reports a fixed item type so a multi-type list adapter can give it its own row
 * layout.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

import java.util.List;

/**
 * Mutable carrier with no validation: any field may be null, including date, and the getters
 * return the stored references directly.
 */
public class ParentMeterCodeBean implements Parcelable, MultiItemEntity {
    private String parentMeterCode;
    private String parentMeterName;
    private String meterSize;
    /**
     * Child meters under this parent. The list is written with writeTypedList, so a null list
     * comes back as null after a round trip and an empty list comes back empty.
     */
    private List<DateBean> date;

    /**
     * Leaves every field null, which writeToParcel accepts: writeString takes null, and
     * writeTypedList writes a -1 length for a null list.
     */
    public ParentMeterCodeBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: code, name, size, date. Reordering either side
     * shifts every value into the wrong field.
     */
    public ParentMeterCodeBean(Parcel in) {
        parentMeterCode = in.readString();
        parentMeterName = in.readString();
        meterSize = in.readString();
        // createTypedArrayList builds each element through DateBean.CREATOR, so this line consumes
        // exactly the bytes each DateBean.writeToParcel produced. It returns null when the written
        // length was -1.
        date = in.createTypedArrayList(DateBean.CREATOR);
    }

    /**
     * The three strings are written first, then the date list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentMeterCode);
        dest.writeString(parentMeterName);
        dest.writeString(meterSize);
        // Each element is written without its class name, which is why the reader must be told to
        // use DateBean.CREATOR instead of discovering the type.
        dest.writeTypedList(date);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried, and none of the fields hold one.
        return 0;
    }

    /**
     * Android looks up this exact public static field by name when unparceling, for example when
     * the bean arrives in a Bundle or Intent extra. Removing or renaming it breaks that lookup at
     * runtime.
     */
    public static final Creator<ParentMeterCodeBean> CREATOR = new Creator<ParentMeterCodeBean>() {
        @Override
        public ParentMeterCodeBean createFromParcel(Parcel in) {
            return new ParentMeterCodeBean(in);
        }

        @Override
        public ParentMeterCodeBean[] newArray(int size) {
            // Only allocates the array; its elements stay null until the caller fills them.
            return new ParentMeterCodeBean[size];
        }
    };

    public String getParentMeterCode() {
        return parentMeterCode;
    }

    public void setParentMeterCode(String parentMeterCode) {
        this.parentMeterCode = parentMeterCode;
    }

    public String getParentMeterName() {
        return parentMeterName;
    }

    public void setParentMeterName(String parentMeterName) {
        this.parentMeterName = parentMeterName;
    }

    public String getMeterSize() {
        return meterSize;
    }

    public void setMeterSize(String meterSize) {
        this.meterSize = meterSize;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * contents.
     */
    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    /**
     * Fixed type value that a multi-type adapter matches against the type registered with a
     * layout. It does not depend on any field, so every instance lands in the same row type.
     */
    @Override
    public int getItemType() {
        return 33;
    }

    /**
     * One meter under the parent. Its twenty String fields are written to a Parcel, then the eight
     * Dao_Content enum fields as ordinals (-1 for null).
     */
    public static class DateBean implements Parcelable {

        /**
         * Four of these enum fields share the isYesType enum. Swapping two of them in the read or
         * write sequence would still compile and would silently exchange their values.
         */
        private Dao_Content.levelMeterType level;
        private Dao_Content.natureOfUseType natureOfUse;
        private Dao_Content.isYesType isCharging;
        private Dao_Content.readingMeterType readingMeter;
        private Dao_Content.isYesType isPublic;
        private Dao_Content.isYesType isCheck;
        private Dao_Content.isYesType isShare;
        private Dao_Content.stateType state;
        /**
         * The string fields are declared in a different order from the one used in the parcel.
         * Declaration order has no effect; only the sequence in writeToParcel and DateBean(Parcel)
         * matters.
         */
        private String meterClient;//"客户端名称"
        private String buildingCode;//"楼栋代码"
        private String buildName;//楼栋名称
        private String meterBuilding;//"表归属楼栋"
        private String houseCode;//"房态号"
        private String meterClientCode;  //"客户端代码"
        private String meterName;//"表名称"
        private String meterDescribe;//"表描述"
        private String meterCode;//"水表代码"
        private String parentTableCode;//"父表号代码"
        private String groupCode;//系统组代码
        private String groupName;//系统组名称
        private String initMeterReading;//"表初始读数"
        private String brand;//品牌
        private String specificationModel;//规格型号
        private String minMeterReading;// "最小量程"
        private String maxMeterReading;//"最大量程"
        private String rate;//"倍率"
        private String operator;//"操作人"
        private String meterRemark;//"备注"

        /**
         * Leaves all fields null. The parcel code maps each null enum to -1 and writeString
         * accepts null, so an empty DateBean round-trips unchanged.
         */
        public DateBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the contract with DateBean(Parcel): meterCode first, meterRemark
         * last of the strings, then the enums. Any field added here needs a read at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All twenty strings go out before any int. readString on the other side cannot tell
            // fields apart, so a mismatch shows up as shifted values rather than as an error.
            dest.writeString(this.meterCode);
            dest.writeString(this.meterName);
            dest.writeString(this.meterBuilding);
            dest.writeString(this.meterClient);
            dest.writeString(this.meterClientCode);
            dest.writeString(this.meterDescribe);
            dest.writeString(this.houseCode);
            dest.writeString(this.buildingCode);
            dest.writeString(this.buildName);
            dest.writeString(this.parentTableCode);
            dest.writeString(this.groupCode);
            dest.writeString(this.groupName);
            dest.writeString(this.initMeterReading);
            dest.writeString(this.brand);
            dest.writeString(this.specificationModel);
            dest.writeString(this.minMeterReading);
            dest.writeString(this.maxMeterReading);
            dest.writeString(this.rate);
            dest.writeString(this.operator);
            dest.writeString(this.meterRemark);
            // An ordinal is the constant's position in its enum, so this encoding depends on
            // Dao_Content keeping the same constant order on the writing and reading sides. -1 is
            // reserved for null because no ordinal is negative.
            dest.writeInt(this.level == null ? -1 : this.level.ordinal());
            dest.writeInt(this.natureOfUse == null ? -1 : this.natureOfUse.ordinal());
            dest.writeInt(this.isCharging == null ? -1 : this.isCharging.ordinal());
            dest.writeInt(this.readingMeter == null ? -1 : this.readingMeter.ordinal());
            dest.writeInt(this.isPublic == null ? -1 : this.isPublic.ordinal());
            dest.writeInt(this.isCheck == null ? -1 : this.isCheck.ordinal());
            dest.writeInt(this.isShare == null ? -1 : this.isShare.ordinal());
            dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        }

        public DateBean(Parcel in) {
            this.meterCode = in.readString();
            this.meterName = in.readString();
            this.meterBuilding = in.readString();
            this.meterClient = in.readString();
            this.meterClientCode = in.readString();
            this.meterDescribe = in.readString();
            this.houseCode = in.readString();
            this.buildingCode = in.readString();
            this.buildName = in.readString();
            this.parentTableCode = in.readString();
            this.groupCode = in.readString();
            this.groupName = in.readString();
            this.initMeterReading = in.readString();
            this.brand = in.readString();
            this.specificationModel = in.readString();
            this.minMeterReading = in.readString();
            this.maxMeterReading = in.readString();
            this.rate = in.readString();
            this.operator = in.readString();
            this.meterRemark = in.readString();
            // A single temp is reused for all eight reads, so each readInt must be converted
            // before the next read. Example: if level was written as its third constant, tmp is 2
            // and values()[2] restores it, while a written -1 restores null. A value outside 0 to
            // values().length - 1 throws ArrayIndexOutOfBoundsException.
            int tmp = in.readInt();
            this.level = tmp == -1 ? null : Dao_Content.levelMeterType.values()[tmp];
            tmp = in.readInt();
            this.natureOfUse = tmp == -1 ? null : Dao_Content.natureOfUseType.values()[tmp];
            tmp = in.readInt();
            this.isCharging = tmp == -1 ? null : Dao_Content.isYesType.values()[tmp];
            tmp = in.readInt();
            this.readingMeter = tmp == -1 ? null : Dao_Content.readingMeterType.values()[tmp];
            tmp = in.readInt();
            this.isPublic = tmp == -1 ? null : Dao_Content.isYesType.values()[tmp];
            tmp = in.readInt();
            this.isCheck = tmp == -1 ? null : Dao_Content.isYesType.values()[tmp];
            tmp = in.readInt();
            this.isShare = tmp == -1 ? null : Dao_Content.isYesType.values()[tmp];
            tmp = in.readInt();
            this.state = tmp == -1 ? null : Dao_Content.stateType.values()[tmp];
        }

        /**
         * Used both for direct unparceling and by the outer bean's createTypedArrayList call,
         * which passes each element's bytes to createFromParcel.
         */
        public static final Creator<DateBean> CREATOR = new Creator<DateBean>() {
            @Override
            public DateBean createFromParcel(Parcel source) {
                return new DateBean(source);
            }

            @Override
            public DateBean[] newArray(int size) {
                return new DateBean[size];
            }
        };

        public String getMeterClient() {
            return meterClient;
        }


        public void setMeterClient(String meterClient) {
            this.meterClient = meterClient;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getMeterBuilding() {
            return meterBuilding;
        }

        public void setMeterBuilding(String meterBuilding) {
            this.meterBuilding = meterBuilding;
        }

        public String getHouseCode() {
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


        public String getMeterCode() {
            return meterCode;
        }

        public void setMeterCode(String meterCode) {
            this.meterCode = meterCode;
        }

        /**
         * The is-type getters and setters below pass the enum through unchanged. A null here is
         * written as -1 and read back as null.
         */
        public Dao_Content.isYesType getIsCharging() {
            return isCharging;
        }

        public void setIsCharging(Dao_Content.isYesType isCharging) {
            this.isCharging = isCharging;
        }

        public Dao_Content.isYesType getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(Dao_Content.isYesType isPublic) {
            this.isPublic = isPublic;
        }

        //分类 部分
        public Dao_Content.stateType getState() {
            return state;
        }

        public Dao_Content.levelMeterType getLevel() {
            return level;
        }

        public void setLevel(Dao_Content.levelMeterType level) {
            this.level = level;
        }

        public void setState(Dao_Content.stateType state) {
            this.state = state;
        }


        public Dao_Content.natureOfUseType getNatureOfUse() {
            return natureOfUse;
        }

        public void setNatureOfUse(Dao_Content.natureOfUseType natureOfUse) {
            this.natureOfUse = natureOfUse;
        }


        public Dao_Content.readingMeterType getReadingMeter() {
            return readingMeter;
        }

        public void setReadingMeter(Dao_Content.readingMeterType readingMeter) {
            this.readingMeter = readingMeter;
        }


        /**
         * parentTableCode is a plain string carried inside the child. Nothing here checks that it
         * equals the enclosing bean's parentMeterCode.
         */
        public String getParentTableCode() {
            return parentTableCode;
        }

        public void setParentTableCode(String parentTableCode) {
            this.parentTableCode = parentTableCode;
        }

        public Dao_Content.isYesType getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(Dao_Content.isYesType isCheck) {
            this.isCheck = isCheck;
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

        public Dao_Content.isYesType getIsShare() {
            return isShare;
        }

        public void setIsShare(Dao_Content.isYesType isShare) {
            this.isShare = isShare;
        }

        /**
         * The reading and range values are kept as strings, so this class does no parsing or range
         * check. minMeterReading may exceed maxMeterReading and nothing here rejects it.
         */
        public String getInitMeterReading() {
            return initMeterReading;
        }

        public void setInitMeterReading(String initMeterReading) {
            this.initMeterReading = initMeterReading;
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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getMeterRemark() {
            return meterRemark;
        }

        public void setMeterRemark(String meterRemark) {
            this.meterRemark = meterRemark;
        }
    }
}
