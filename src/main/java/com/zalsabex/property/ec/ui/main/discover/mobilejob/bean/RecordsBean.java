/*
 * Carries one component record, with its location, dates, type data and images, as a Parcelable so
 * it can be passed between Android components. Every field is a String except the primitive
 * latitude and longitude and the imgPaths list. The Parcel constructor and writeToParcel share one
 * field order, which roughly follows the alphabet rather than the declaration order, and the two
 * must stay in step. The only declared constructor takes a Parcel, so Java code has no default
 * constructor to call.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Descrip: 组织-路段数据
 */
public class RecordsBean implements Parcelable{

    private String id; // 主键id
    private String name; // 部件名称
    private String regionId; // 所在组织/路段
    private String code; // 部件编号
    private String category; // 所属部件类型
    private String purchaseDate; // 购入日期
    private String productDate; // 生产日期
    private String producer; // 生产商
    private String supplier; // 供应商
    private String installDate; // 安装日期
    private String model; // 型号
    private String status; // 部件状态
    private String number; // 数量
    private String units; // 单位
    private String mange; // 长度
    private String mapFlag; // 所在地图
    private String description; // 备注
    /**
     * Primitive doubles default to 0.0 and cannot mark an absent coordinate; they are parcelled as
     * plain doubles with no presence byte.
     */
    private double latitude; // 纬度
    private double longitude; // 经度
    private String projectId; // 隶属公司
    private String type; // 部件类型
    private String parentId; // 部件类型主键id
    private String parentCode; // 部件类型编号
    private String parentName; // 部件类型名称
    private String address; // 地点
    private String workObjectId; // 作业对象主键id
    private String workObjectName; // 作业对象
    private String regionName;
    /**
     * The list and the single imgPath below are stored and parcelled separately; neither is
     * derived from the other in this class.
     */
    private List<String> imgPaths; // 部件图片
    private String gridPoint;
    private String imgPath;

    public RecordsBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, starting with address and ending
     * with imgPaths and imgPath. Changing one side without the other shifts every later string
     * onto the wrong field.
     */
    protected RecordsBean(Parcel in) {
        address = in.readString();
        category = in.readString();
        code = in.readString();
        description = in.readString();
        id = in.readString();
        gridPoint = in.readString();
        installDate = in.readString();
        // Read as raw doubles because the writer always writes them; there is no null marker to
        // check.
        latitude = in.readDouble();
        longitude = in.readDouble();
        mange = in.readString();
        mapFlag = in.readString();
        model = in.readString();
        name = in.readString();
        number = in.readString();
        parentCode = in.readString();
        parentId = in.readString();
        parentName = in.readString();
        producer = in.readString();
        productDate = in.readString();
        projectId = in.readString();
        purchaseDate = in.readString();
        regionId = in.readString();
        regionName = in.readString();
        status = in.readString();
        supplier = in.readString();
        type = in.readString();
        units = in.readString();
        workObjectId = in.readString();
        workObjectName = in.readString();
        // createStringArrayList returns null when a null list was written, so an absent image list
        // stays null after the round trip.
        imgPaths = in.createStringArrayList();
        // Read last, matching the final write in writeToParcel.
        imgPath = in.readString();
    }

    /**
     * Android uses this public static field to rebuild RecordsBean objects from a Parcel; newArray
     * only allocates an array whose slots stay null.
     */
    public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
        @Override
        public RecordsBean createFromParcel(Parcel in) {
            return new RecordsBean(in);
        }

        @Override
        public RecordsBean[] newArray(int size) {
            return new RecordsBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGridPoint() {
        return gridPoint;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * May return null when no list was set or the parcel carried a null list.
     */
    public List<String> getImgPaths() {
        return imgPaths;
    }

    public String getInstallDate() {
        return installDate;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero coordinate.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMange() {
        return mange;
    }

    public String getMapFlag() {
        return mapFlag;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getProducer() {
        return producer;
    }

    public String getProductDate() {
        return productDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public String getWorkObjectId() {
        return workObjectId;
    }

    public String getWorkObjectName() {
        return workObjectName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGridPoint(String gridPoint) {
        this.gridPoint = gridPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMange(String mange) {
        this.mange = mange;
    }

    public void setMapFlag(String mapFlag) {
        this.mapFlag = mapFlag;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setWorkObjectId(String workObjectId) {
        this.workObjectId = workObjectId;
    }

    public void setWorkObjectName(String workObjectName) {
        this.workObjectName = workObjectName;
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: all strings in a fixed order, two raw doubles after installDate,
     * and the list just before the final imgPath. Any added field needs a matching read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(category);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(id);
        dest.writeString(gridPoint);
        dest.writeString(installDate);
        // Written without a presence byte, which matches the primitive field type and the plain
        // readDouble on the reading side.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(mange);
        dest.writeString(mapFlag);
        dest.writeString(model);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(parentCode);
        dest.writeString(parentId);
        dest.writeString(parentName);
        dest.writeString(producer);
        dest.writeString(productDate);
        dest.writeString(projectId);
        dest.writeString(purchaseDate);
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(status);
        dest.writeString(supplier);
        dest.writeString(type);
        dest.writeString(units);
        dest.writeString(workObjectId);
        dest.writeString(workObjectName);
        // A null list is encoded so that the reader's createStringArrayList gives back null.
        dest.writeStringList(imgPaths);
        dest.writeString(imgPath);
    }
}
