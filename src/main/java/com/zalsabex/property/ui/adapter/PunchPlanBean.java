/*
 * Carries one day's punch plans as the server sends them: a list of plans, each with its planned
 * time and type, its punch result and the places where it may be punched. Both nested types
 * implement Parcelable, so a plan and its places can travel in an Intent or Bundle. DataBean
 * writes its places with writeTypedList and reads them back through LocationBean.CREATOR. Each
 * class's writer and reader must therefore keep the same field order.
 */
package com.zalsabex.property.ui.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The punch plans of a day as the server answers them: each plan with its time, type, result and
 * the positions (fence or Wi-Fi) where it may be punched.
 */
public class PunchPlanBean {

    /**
     * The field has no initializer, so it is null until setData runs or a response fills it;
     * callers must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One planned punch and what came of it. The boxed Long and Integer fields may be null, so
     * they cross the parcel with writeValue and readValue, which write a type tag before each
     * value and so carry a null through.
     */
    public static class DataBean implements Parcelable {
        private Long planId;
        /**
         * Planned punch time, "yyyy-MM-dd HH:mm:ss".
         */
        private String planPunchDate;
        /**
         * 1 on duty, 2 off duty.
         */
        private Integer planPunchType;
        private Integer punchResultId;
        private String punchResult;
        private Integer punchType;
        private String punchTime;
        private String punchAddress;
        private List<LocationBean> location;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
         * names, so moving, adding or dropping a field on one side only shifts every later read
         * and gives wrong values or a failure.
         */
        protected DataBean(Parcel in) {
            // readValue returns whatever writeValue stored, or null when null was written; the
            // cast holds only while writeToParcel writes a Long in this position.
            planId = (Long) in.readValue(Long.class.getClassLoader());
            planPunchDate = in.readString();
            planPunchType = (Integer) in.readValue(Integer.class.getClassLoader());
            punchResultId = (Integer) in.readValue(Integer.class.getClassLoader());
            punchResult = in.readString();
            punchType = (Integer) in.readValue(Integer.class.getClassLoader());
            punchTime = in.readString();
            punchAddress = in.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so a plan
            // without places comes back as null rather than as an empty list.
            location = in.createTypedArrayList(LocationBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(planId);
            dest.writeString(planPunchDate);
            dest.writeValue(planPunchType);
            dest.writeValue(punchResultId);
            dest.writeString(punchResult);
            dest.writeValue(punchType);
            dest.writeString(punchTime);
            dest.writeString(punchAddress);
            dest.writeTypedList(location);
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * The Parcelable contract needs this public static CREATOR to rebuild a DataBean, both
         * alone and for each element of a parcelled list of plans.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public Long getPlanId() {
            return planId;
        }

        public void setPlanId(Long planId) {
            this.planId = planId;
        }

        public String getPlanPunchDate() {
            return planPunchDate;
        }

        public void setPlanPunchDate(String planPunchDate) {
            this.planPunchDate = planPunchDate;
        }

        public Integer getPlanPunchType() {
            return planPunchType;
        }

        public void setPlanPunchType(Integer planPunchType) {
            this.planPunchType = planPunchType;
        }

        public Integer getPunchResultId() {
            return punchResultId;
        }

        public void setPunchResultId(Integer punchResultId) {
            this.punchResultId = punchResultId;
        }

        public String getPunchResult() {
            return punchResult;
        }

        public void setPunchResult(String punchResult) {
            this.punchResult = punchResult;
        }

        public Integer getPunchType() {
            return punchType;
        }

        public void setPunchType(Integer punchType) {
            this.punchType = punchType;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }

        public String getPunchAddress() {
            return punchAddress;
        }

        public void setPunchAddress(String punchAddress) {
            this.punchAddress = punchAddress;
        }

        public List<LocationBean> getLocation() {
            return location;
        }

        public void setLocation(List<LocationBean> location) {
            this.location = location;
        }

        /**
         * A place where the plan may be punched: a circle around a centre, or a Wi-Fi network.
         */
        public static class LocationBean implements Parcelable {
            private String positionName;
            /**
             * As primitive doubles, an unset centre reads as 0.0, 0.0 rather than as missing.
             */
            private double centerLat;
            private double centerLng;
            /**
             * In metres.
             */
            private int radius;
            private String wifiName;
            private String wifiBssid;

            public LocationBean() {
            }

            /**
             * Same order as writeToParcel below: name, latitude, longitude, radius, Wi-Fi name,
             * BSSID; changing one side alone misreads every later field.
             */
            protected LocationBean(Parcel in) {
                positionName = in.readString();
                // readDouble and readInt carry no null marker, so these primitive fields always
                // arrive with a value, 0 when none was set.
                centerLat = in.readDouble();
                centerLng = in.readDouble();
                radius = in.readInt();
                wifiName = in.readString();
                wifiBssid = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(positionName);
                dest.writeDouble(centerLat);
                dest.writeDouble(centerLng);
                dest.writeInt(radius);
                dest.writeString(wifiName);
                dest.writeString(wifiBssid);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by DataBean's createTypedArrayList to rebuild each place in its list.
             */
            public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
                @Override
                public LocationBean createFromParcel(Parcel in) {
                    return new LocationBean(in);
                }

                @Override
                public LocationBean[] newArray(int size) {
                    return new LocationBean[size];
                }
            };

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public double getCenterLat() {
                return centerLat;
            }

            public void setCenterLat(double centerLat) {
                this.centerLat = centerLat;
            }

            public double getCenterLng() {
                return centerLng;
            }

            public void setCenterLng(double centerLng) {
                this.centerLng = centerLng;
            }

            public int getRadius() {
                return radius;
            }

            public void setRadius(int radius) {
                this.radius = radius;
            }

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
