/*
 * Moves job objects on the map: who moved them and where to.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Request body filled through its setters. The four String fields say who made the move and in
 * which company and project, and workObjectMapDto, which holds the object and its new point, is
 * null until set.
 */
public class MapUpdateRequest {
    private String staffName;
    private String userId;
    private String companyId;
    private String projectId;
    /**
     * A request carries a single WorkObjectMapDto.
     */
    private WorkObjectMapDto workObjectMapDto;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public WorkObjectMapDto getWorkObjectMapDto() {
        return workObjectMapDto;
    }

    public void setWorkObjectMapDto(WorkObjectMapDto workObjectMapDto) {
        this.workObjectMapDto = workObjectMapDto;
    }

    /**
     * The moved object and its new point. latitude and longitude are primitive doubles, so if they
     * are never set they read 0.0, 0.0 instead of null, and nothing here flags that.
     */
    public static class WorkObjectMapDto {
        private String id;
        /**
         * type and mapFlag are free Strings, and no allowed values are checked here.
         */
        private String type;
        private String mapFlag;
        /**
         * setLatitude and setLongitude each take a plain double, so swapping the two values
         * compiles fine and nothing here catches it.
         */
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMapFlag() {
            return mapFlag;
        }

        public void setMapFlag(String mapFlag) {
            this.mapFlag = mapFlag;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

    }
}
