/*
 * Body of a scheduled punch, its pre-check and its appeal: company and project, remark, annex,
 * the appeal flag (null for a normal punch, 1 for an appeal) and the punch itself with its time,
 * plan, address, location and, for a Wi-Fi punch, the matched Wi-Fi.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * Reference fields left unset stay null. Only punchType and the location coordinates are
 * primitives, and these read 0 when unset.
 */
public class ClockInRequest {
    private String companyId;
    private String projectCode;
    private String remark;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show up in this
     * request.
     */
    private List<String> annex;
    /**
     * Integer rather than int, so null can mark a normal punch and 1 an appeal. An int would
     * default to 0 and lose the null case.
     */
    private Integer appeal;
    private ClockInPunch punch;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getAnnex() {
        return annex;
    }

    public void setAnnex(List<String> annex) {
        this.annex = annex;
    }

    public Integer getAppeal() {
        return appeal;
    }

    public void setAppeal(Integer appeal) {
        this.appeal = appeal;
    }

    public ClockInPunch getPunch() {
        return punch;
    }

    public void setPunch(ClockInPunch punch) {
        this.punch = punch;
    }

    public static class ClockInPunch {
        /**
         * An int, so an unset type is sent as 0 and never as null.
         */
        private int punchType;
        /**
         * A boxed Long, so the plan can be left null, unlike punchType.
         */
        private Long planId;
        /**
         * Kept as text; the format is whatever the caller writes, because nothing here parses it.
         */
        private String punchTime;
        private String address;
        /**
         * Latitude and longitude are doubles that default to 0.0, so a location object created
         * without setting them reads as the point 0,0 rather than as missing.
         */
        private ClockInPunchLocation location;
        /**
         * Left null for a punch that is not made by Wi-Fi.
         */
        private ClockInPunchWifi wifi;

        public int getPunchType() {
            return punchType;
        }

        public void setPunchType(int punchType) {
            this.punchType = punchType;
        }

        public Long getPlanId() {
            return planId;
        }

        public void setPlanId(Long planId) {
            this.planId = planId;
        }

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

        public ClockInPunchLocation getLocation() {
            return location;
        }

        public void setLocation(ClockInPunchLocation location) {
            this.location = location;
        }

        public ClockInPunchWifi getWifi() {
            return wifi;
        }

        public void setWifi(ClockInPunchWifi wifi) {
            this.wifi = wifi;
        }

        public static class ClockInPunchLocation {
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

        public static class ClockInPunchWifi {
            private String wifiName;
            /**
             * The name and BSSID are independent strings, and neither is checked against the other
             * here.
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
