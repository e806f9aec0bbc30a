/*
 * A job object to add or change: company, project and the object's details by category.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import java.util.List;

/**
 * Every field starts null, and each getter returns exactly what was set, so any part left unset is
 * sent as null.
 */
public class JobObjectRequest {
    private String companyId;
    private String projectId;
    /**
     * Null until setWorkObjectDetail runs. The getter returns the same instance, so a detail can
     * be filled in after it is attached.
     */
    private JobObjectDetail workObjectDetail;

    public String getCompanyId() {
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

    public JobObjectDetail getWorkObjectDetail() {
        return workObjectDetail;
    }

    public void setWorkObjectDetail(JobObjectDetail workObjectDetail) {
        this.workObjectDetail = workObjectDetail;
    }

    /**
     * A flat holder for one object. All text fields, dates included, are plain strings, and no
     * format is checked here.
     */
    public static class JobObjectDetail {
        /**
         * This detail's own id, kept apart from workObjectId below.
         */
        private String id;
        private String category;
        private String name;
        private String address;
        /**
         * workObjectId and workObjectName are set separately, and nothing here keeps them in step.
         */
        private String workObjectId;
        private String workObjectName;
        /**
         * number and units are both strings, so no numeric check or unit conversion happens here.
         */
        private String number;
        private String units;
        /**
         * parentId and parentCode are independent fields. Setting one does not fill the other.
         */
        private String parentId;
        private String parentCode;
        /**
         * The setter keeps the list it is given, so later changes to that list become part of this
         * detail.
         */
        private List<String> imgPaths;
        /**
         * Primitive doubles, so an object with no position set has longitude and latitude 0.0, not
         * null.
         */
        private double longitude;
        private double latitude;
        /**
         * Like the parent and work-object pairs, regionId and regionName are stored separately,
         * with no check that they match.
         */
        private String regionId;
        private String regionName;
        private String supplier;
        /**
         * productDate, purchaseDate and installDate are all strings, and their order is not
         * checked.
         */
        private String productDate;
        private String producer;
        private String model;
        private String purchaseDate;
        private String installDate;
        private String mange;
        private String description;
        /**
         * createBy, createId, updateBy and updateId are filled only by their setters. Nothing here
         * stamps them.
         */
        private String createBy;
        private String createId;
        private String updateBy;
        private String updateId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorkObjectId() {
            return workObjectId;
        }

        public void setWorkObjectId(String workObjectId) {
            this.workObjectId = workObjectId;
        }

        public String getWorkObjectName() {
            return workObjectName;
        }

        public void setWorkObjectName(String workObjectName) {
            this.workObjectName = workObjectName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public List<String> getImgPaths() {
            return imgPaths;
        }

        public void setImgPaths(List<String> imgPaths) {
            // The list is stored as given, so the detail and the caller share one list.
            this.imgPaths = imgPaths;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * There is no range check. Any double is stored, including values outside -180..180.
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * Stored without checking that it lies within -90..90.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getProductDate() {
            return productDate;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public String getInstallDate() {
            return installDate;
        }

        public void setInstallDate(String installDate) {
            this.installDate = installDate;
        }

        public String getMange() {
            return mange;
        }

        public void setMange(String mange) {
            this.mange = mange;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

    }
}
