/*
 * Models a response envelope of code, message and one data block, where the data groups five
 * optional details: cleaning, inspection, joint work, maintenance and the work object itself. The
 * clean, inspection and joint details share one shape, a day and a rate kept as text plus a list
 * of CheckItem, and the joint detail adds its devices. The maintenance detail pairs measures with
 * its own CheckItem list. Every class is a plain holder with matching getters and setters and no
 * checks or derived values, so any field may be null if it was never set. Only MeasureBean is
 * Parcelable, so it is the one type here that can travel in an Intent or Bundle on its own.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable, so unlike MeasureBean it cannot be put into an Intent or Bundle as is.
 */
public class JobGuideBean {

    /**
     * The status is held as text, so compare it with equals, since == on strings tests identity
     * and can fail for equal codes.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    /**
     * Returns null when no data was set, so every path into the nested details starts with a null
     * check here.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each of the five details is set independently and none gets a default, so a response may
     * carry, for example, only cleanDetail while the other four getters return null.
     */
    public static class DataBean {

        private CleanDetailBean cleanDetail;
        private InspectionDetailBean inspectionDetail;
        private JointDetailBean jointDetail;
        private MaintainanceDetailBean maintainanceDetail;
        /**
         * The only one of the five details that holds no list of CheckItem.
         */
        private WorkObjectDetailBean workObjectDetail;

        public CleanDetailBean getCleanDetail() {
            return cleanDetail;
        }

        public InspectionDetailBean getInspectionDetail() {
            return inspectionDetail;
        }

        public JointDetailBean getJointDetail() {
            return jointDetail;
        }

        public MaintainanceDetailBean getMaintainanceDetail() {
            return maintainanceDetail;
        }

        public WorkObjectDetailBean getWorkObjectDetail() {
            return workObjectDetail;
        }

        public void setCleanDetail(CleanDetailBean cleanDetail) {
            this.cleanDetail = cleanDetail;
        }

        public void setInspectionDetail(InspectionDetailBean inspectionDetail) {
            this.inspectionDetail = inspectionDetail;
        }

        public void setJointDetail(JointDetailBean jointDetail) {
            this.jointDetail = jointDetail;
        }

        public void setMaintainanceDetail(MaintainanceDetailBean maintainanceDetail) {
            this.maintainanceDetail = maintainanceDetail;
        }

        public void setWorkObjectDetail(WorkObjectDetailBean workObjectDetail) {
            this.workObjectDetail = workObjectDetail;
        }

        /**
         * cleanDay and cleanRate are stored exactly as given and nothing here parses them, so code
         * that needs a number must parse the text and handle null or non-numeric values itself.
         */
        public static class CleanDetailBean {

            private String cleanDay;
            private String cleanRate;
            /**
             * Same element type as the inspection, joint and maintenance item lists, so one
             * routine that takes a List of CheckItem can serve all four.
             */
            private List<CheckItem> cleanItem;

            public String getCleanDay() {
                return cleanDay;
            }

            public String getCleanRate() {
                return cleanRate;
            }

            /**
             * Hands out the stored list, not a copy: adding or removing through it changes this
             * bean, and it is null when never set.
             */
            public List<CheckItem> getCleanItem() {
                return cleanItem;
            }

            public void setCleanDay(String cleanDay) {
                this.cleanDay = cleanDay;
            }

            public void setCleanRate(String cleanRate) {
                this.cleanRate = cleanRate;
            }

            public void setCleanItem(List<CheckItem> cleanItem) {
                this.cleanItem = cleanItem;
            }

        }

        /**
         * Same layout as CleanDetailBean with inspection-prefixed names; the two share no base
         * type, so code cannot handle them through one reference.
         */
        public static class InspectionDetailBean {

            private String inspectionDay;
            private String inspectionRate;
            private List<CheckItem> inspectionItem;

            public String getInspectionDay() {
                return inspectionDay;
            }

            public String getInspectionRate() {
                return inspectionRate;
            }

            public List<CheckItem> getInspectionItem() {
                return inspectionItem;
            }

            public void setInspectionDay(String inspectionDay) {
                this.inspectionDay = inspectionDay;
            }

            public void setInspectionRate(String inspectionRate) {
                this.inspectionRate = inspectionRate;
            }

            public void setInspectionItem(List<CheckItem> inspectionItem) {
                this.inspectionItem = inspectionItem;
            }

        }

        /**
         * Adds a device list to the clean and inspection layout; jointDevice and jointItem are
         * separate lists, and nothing here ties an item to a device by position.
         */
        public static class JointDetailBean {

            private String jointDay;
            private String jointRate;
            /**
             * Devices use their own bean type, JointDeviceBean, not CheckItem, so they need
             * handling apart from the item lists.
             */
            private List<JointDeviceBean> jointDevice;
            private List<CheckItem> jointItem;

            public String getJointDay() {
                return jointDay;
            }

            public String getJointRate() {
                return jointRate;
            }

            /**
             * May be null when never set, which differs from an empty list; in both cases there is
             * nothing to iterate.
             */
            public List<JointDeviceBean> getJointDevice() {
                return jointDevice;
            }

            public List<CheckItem> getJointItem() {
                return jointItem;
            }

            public void setJointDay(String jointDay) {
                this.jointDay = jointDay;
            }

            public void setJointRate(String jointRate) {
                this.jointRate = jointRate;
            }

            public void setJointDevice(List<JointDeviceBean> jointDevice) {
                this.jointDevice = jointDevice;
            }

            public void setJointItem(List<CheckItem> jointItem) {
                this.jointItem = jointItem;
            }



            /**
             * Every field, ids included, is a String, so a missing value is null rather than 0 and
             * ids compare with equals. projectId and workObjectDetailId are held as given, and no
             * link to other beans is checked here.
             */
            public static class JointDeviceBean {

                private String deviceAddress;
                private String deviceArea;
                private String deviceCategory;
                private String deviceCode;
                private String deviceId;
                /**
                 * Kept as text, with no set of allowed values enforced.
                 */
                private String deviceMapFlag;
                private String deviceName;
                private String id;
                private String projectId;
                private String workObjectDetailId;

                public String getDeviceAddress() {
                    return deviceAddress;
                }

                public String getDeviceArea() {
                    return deviceArea;
                }

                public String getDeviceCategory() {
                    return deviceCategory;
                }

                public String getDeviceCode() {
                    return deviceCode;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public String getDeviceMapFlag() {
                    return deviceMapFlag;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public String getId() {
                    return id;
                }

                public String getProjectId() {
                    return projectId;
                }

                public String getWorkObjectDetailId() {
                    return workObjectDetailId;
                }

                public void setDeviceAddress(String deviceAddress) {
                    this.deviceAddress = deviceAddress;
                }

                public void setDeviceArea(String deviceArea) {
                    this.deviceArea = deviceArea;
                }

                public void setDeviceCategory(String deviceCategory) {
                    this.deviceCategory = deviceCategory;
                }

                public void setDeviceCode(String deviceCode) {
                    this.deviceCode = deviceCode;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public void setDeviceMapFlag(String deviceMapFlag) {
                    this.deviceMapFlag = deviceMapFlag;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public void setWorkObjectDetailId(String workObjectDetailId) {
                    this.workObjectDetailId = workObjectDetailId;
                }

            }
        }

        /**
         * Unlike the other three details it has no day or rate; the per-entry cycle fields live in
         * MeasureBean instead.
         */
        public static class MaintainanceDetailBean {
            /**
             * Despite the singular name this is a list, and each element also has its own String
             * field named measure.
             */
            private List<MeasureBean> measure;
            private List<CheckItem> maintainanceItem;


            /**
             * Returns the stored list, not a copy; a null result means no measures were set.
             */
            public List<MeasureBean> getMeasure() {
                return measure;
            }

            public List<CheckItem> getMaintainanceItem() {
                return maintainanceItem;
            }

            public void setMaintainanceItem(List<CheckItem> maintainanceItem) {
                this.maintainanceItem = maintainanceItem;
            }


            public void setMeasure(List<MeasureBean> measure) {
                this.measure = measure;
            }


            /**
             * The only Parcelable type in this file: thirteen String fields written and read in
             * one fixed order, so a single measure or a list of them can be put in an Intent or
             * Bundle.
             */
            public static class MeasureBean implements Parcelable{

                private String cycleDay;
                private String cycleRate;
                private String cycleTimes;
                private String description;
                private String id;
                /**
                 * imgUrl and path are separate fields at different parcel positions, and neither
                 * is derived from the other.
                 */
                private String imgUrl;
                private String intervelTime;
                private String materialOrder;
                private String measure;
                private String projectId;
                private String title;
                private String workObjectDetailId;
                /**
                 * path is last in both the read and the write order, so a new field must be
                 * appended at the same place in both methods.
                 */
                private String path;

                public MeasureBean() {
                }

                /**
                 * Reads must match writeToParcel one for one, because a Parcel stores values
                 * without names. If writeToParcel wrote path before title, this constructor would
                 * put the path text into title, the title into workObjectDetailId and the
                 * workObjectDetailId into path.
                 */
                protected MeasureBean(Parcel in) {
                    cycleDay = in.readString();
                    cycleRate = in.readString();
                    cycleTimes = in.readString();
                    description = in.readString();
                    id = in.readString();
                    imgUrl = in.readString();
                    intervelTime = in.readString();
                    materialOrder = in.readString();
                    measure = in.readString();
                    projectId = in.readString();
                    title = in.readString();
                    workObjectDetailId = in.readString();
                    path = in.readString();
                }

                /**
                 * Android finds this static field by name when rebuilding a MeasureBean from a
                 * Parcel, including each element of a parcelled list.
                 */
                public static final Creator<MeasureBean> CREATOR = new Creator<MeasureBean>() {
                    @Override
                    public MeasureBean createFromParcel(Parcel in) {
                        return new MeasureBean(in);
                    }

                    @Override
                    public MeasureBean[] newArray(int size) {
                        return new MeasureBean[size];
                    }
                };

                /**
                 * cycleDay, cycleRate and cycleTimes are returned as stored text, so any count or
                 * interval arithmetic has to parse them and handle null.
                 */
                public String getCycleDay() {
                    return cycleDay;
                }

                public String getCycleRate() {
                    return cycleRate;
                }

                public String getCycleTimes() {
                    return cycleTimes;
                }

                public String getDescription() {
                    return description;
                }

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getIntervelTime() {
                    return intervelTime;
                }

                public String getMaterialOrder() {
                    return materialOrder;
                }

                /**
                 * A single String here, unlike the list of the same name in
                 * MaintainanceDetailBean.
                 */
                public String getMeasure() {
                    return measure;
                }

                public String getPath() {
                    return path;
                }

                public String getProjectId() {
                    return projectId;
                }

                public String getTitle() {
                    return title;
                }

                public String getWorkObjectDetailId() {
                    return workObjectDetailId;
                }

                public void setCycleDay(String cycleDay) {
                    this.cycleDay = cycleDay;
                }

                public void setCycleRate(String cycleRate) {
                    this.cycleRate = cycleRate;
                }

                public void setCycleTimes(String cycleTimes) {
                    this.cycleTimes = cycleTimes;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setIntervelTime(String intervelTime) {
                    this.intervelTime = intervelTime;
                }

                public void setMaterialOrder(String materialOrder) {
                    this.materialOrder = materialOrder;
                }

                public void setMeasure(String measure) {
                    this.measure = measure;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setWorkObjectDetailId(String workObjectDetailId) {
                    this.workObjectDetailId = workObjectDetailId;
                }

                /**
                 * Returns 0 because no written field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * flags is ignored; writeString accepts null and readString returns it as null, so
                 * unset fields stay null after the round trip rather than becoming empty text.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(cycleDay);
                    dest.writeString(cycleRate);
                    dest.writeString(cycleTimes);
                    dest.writeString(description);
                    dest.writeString(id);
                    dest.writeString(imgUrl);
                    dest.writeString(intervelTime);
                    dest.writeString(materialOrder);
                    dest.writeString(measure);
                    dest.writeString(projectId);
                    dest.writeString(title);
                    dest.writeString(workObjectDetailId);
                    dest.writeString(path);
                }
            }
        }

        /**
         * Holds descriptive data for one work object. All fields are text except latitude,
         * longitude and number, which are boxed Double, and imgPaths, which is a list of strings.
         */
        public static class WorkObjectDetailBean {

            private String address;
            private String category;
            private String code;
            private String description;
            /**
             * Text like the other position fields; it is neither parsed nor checked against
             * latitude and longitude.
             */
            private String gridPoint;
            private String id;
            private String imgPath;
            /**
             * Dates here, such as installDate, productDate and purchaseDate, are stored as text
             * with no format checked, so comparing them needs parsing first.
             */
            private String installDate;
            /**
             * Boxed Double, so an absent coordinate stays null; assigning getLatitude() to a
             * double or using it in arithmetic unboxes it and throws NullPointerException when it
             * is null.
             */
            private Double latitude;
            private Double longitude;
            private String mange;
            private String mapFlag;
            private String model;
            private String name;
            /**
             * Also a boxed Double: double n = getNumber() throws NullPointerException when the
             * value was never set, while Double n = getNumber() yields null.
             */
            private Double number;
            /**
             * The three parent fields are kept apart and nothing keeps them consistent, so setting
             * parentId leaves parentCode and parentName as they were.
             */
            private String parentCode;
            private String parentId;
            private String parentName;
            private String producer;
            private String productDate;
            private String projectId;
            private String purchaseDate;
            private String regionId;
            private String regionName;
            private String status;
            private String supplier;
            private String type;
            private String units;
            private String workObjectId;
            private String workObjectName;
            /**
             * Kept apart from the single imgPath: setting either one leaves the other unchanged,
             * so the two can disagree.
             */
            private List<String> imgPaths;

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

            public String getInstallDate() {
                return installDate;
            }

            public Double getLatitude() {
                return latitude;
            }

            public Double getLongitude() {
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

            public Double getNumber() {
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

            /**
             * Returns the stored list itself; changes made through it show up in this bean, and
             * null means no list was set.
             */
            public List<String> getImgPaths() {
                return imgPaths;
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

            public void setInstallDate(String installDate) {
                this.installDate = installDate;
            }

            /**
             * Accepts null, which marks the coordinate as absent; nothing checks the numeric
             * range, so values outside -90 to 90 are stored as given.
             */
            public void setLatitude(Double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(Double longitude) {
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

            public void setNumber(Double number) {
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

            /**
             * workObjectId is separate from id, and setting one does not touch the other.
             */
            public void setWorkObjectId(String workObjectId) {
                this.workObjectId = workObjectId;
            }

            public void setWorkObjectName(String workObjectName) {
                this.workObjectName = workObjectName;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * are visible here too.
             */
            public void setImgPaths(List<String> imgPaths) {
                this.imgPaths = imgPaths;
            }


        }
    }
}
