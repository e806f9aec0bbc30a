/*
 * Body of a punch without a schedule: company, project and department, and the punch with its
 * time, address, location and, for a Wi-Fi punch, the matched Wi-Fi.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

/**
 * Compared with ClockInRequest, this body has a departmentId. It has no plan, punch type, remark,
 * annex or appeal flag, so a punch sent this way is tied to no schedule plan.
 */
public class NoScheduleRequest {
    private String companyId;
    private String projectCode;
    /**
     * Only this body carries a department. ClockInRequest has none, so this field must be set here
     * for a no-schedule punch.
     */
    private String departmentId;
    /**
     * Null until setPunch runs.
     */
    private NoSchedulePunch punch;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public NoSchedulePunch getPunch() {
        return punch;
    }

    public void setPunch(NoSchedulePunch punch) {
        this.punch = punch;
    }

    public static class NoSchedulePunch {
        /**
         * The punch time is kept as text in whatever format the caller writes.
         */
        private String punchTime;
        private String address;
        /**
         * The coordinates are doubles that default to 0.0, so a location object created without
         * setting them reads as the point 0,0.
         */
        private NoSchedulePunchLocation location;
        /**
         * Named wifiObj here but wifi in ClockInRequest. The two bodies are not interchangeable,
         * so code that fills both must use each class's own setter.
         */
        private NoSchedulePunchWifi wifiObj;

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public NoSchedulePunchLocation getLocation() {
            return location;
        }

        public void setLocation(NoSchedulePunchLocation location) {
            this.location = location;
        }

        public NoSchedulePunchWifi getWifiObj() {
            return wifiObj;
        }

        public void setWifiObj(NoSchedulePunchWifi wifiObj) {
            this.wifiObj = wifiObj;
        }

        public static class NoSchedulePunchLocation {
            private double latitude;
            private double longitude;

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

        public static class NoSchedulePunchWifi {
            private String wifiName;
            /**
             * The name and BSSID are two independent strings.
             */
            private String wifiBssid;

            public String getWifiName() {
                return wifiName;
            }

            public void setWifiName(String wifiName) {
                this.wifiName = wifiName;
            }

            public String getWifiBssid() {
                return wifiBssid;
            }

            public void setWifiBssid(String wifiBssid) {
                this.wifiBssid = wifiBssid;
            }
        }
    }
}
