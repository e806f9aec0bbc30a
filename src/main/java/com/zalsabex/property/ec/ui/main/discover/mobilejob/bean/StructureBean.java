/*
 * The project / department / station tree for job plans.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The outer holder is not Parcelable. Only the three node levels inside it are: project, then
 * department, then station. Each level writes its children through the next level's CREATOR.
 */
public class StructureBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String projectName;
        private List<ProjectChildBean> projectChild;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public List<ProjectChildBean> getProjectChild() {
            return projectChild;
        }

        public void setProjectChild(List<ProjectChildBean> projectChild) {
            this.projectChild = projectChild;
        }

        /**
         * Leaves both fields null until the setters run.
         */
        public DataBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel wrote: the name first, then the department
         * list. Swapping the two reads would feed list data into the string and break the whole
         * tree.
         */
        protected DataBean(Parcel in) {
            projectName = in.readString();
            // createTypedArrayList builds each element with ProjectChildBean.CREATOR and returns
            // null when the written list was null.
            projectChild = in.createTypedArrayList(ProjectChildBean.CREATOR);
        }

        /**
         * Android finds this field by the name CREATOR when unparceling, so it must stay public,
         * static and named exactly so.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no node holds file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectName);
            // writeTypedList writes each department through its own writeToParcel, so the nested
            // lists are flattened depth first into one parcel.
            dest.writeTypedList(projectChild);
        }

        public static class ProjectChildBean implements Parcelable {
            private String departmentName;
            private List<DepartmentChildBean> departmentChild;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public List<DepartmentChildBean> getDepartmentChild() {
                return departmentChild;
            }

            public void setDepartmentChild(List<DepartmentChildBean> departmentChild) {
                this.departmentChild = departmentChild;
            }

            public ProjectChildBean() {
            }

            /**
             * Uses the same read order as the write below: the name, then the stations through
             * DepartmentChildBean.CREATOR.
             */
            protected ProjectChildBean(Parcel in) {
                departmentName = in.readString();
                departmentChild = in.createTypedArrayList(DepartmentChildBean.CREATOR);
            }

            public static final Creator<ProjectChildBean> CREATOR = new Creator<ProjectChildBean>() {
                @Override
                public ProjectChildBean createFromParcel(Parcel in) {
                    return new ProjectChildBean(in);
                }

                @Override
                public ProjectChildBean[] newArray(int size) {
                    return new ProjectChildBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(departmentName);
                // Must stay after the name, matching the constructor's read order.
                dest.writeTypedList(departmentChild);
            }

            public static class DepartmentChildBean implements Parcelable {
                private String stationId;
                private String stationName;
                private String stationCode;

                public String getStationId() {
                    return stationId;
                }

                public void setStationId(String stationId) {
                    this.stationId = stationId;
                }

                public String getStationName() {
                    return stationName;
                }

                public void setStationName(String stationName) {
                    this.stationName = stationName;
                }

                public String getStationCode() {
                    return stationCode;
                }

                public void setStationCode(String stationCode) {
                    this.stationCode = stationCode;
                }

                public DepartmentChildBean() {
                }

                /**
                 * Reads three strings in the write order id, name, code. A field added to one
                 * method but not the other would shift every later value; for example, a new
                 * string written before stationName would be read into stationName.
                 */
                protected DepartmentChildBean(Parcel in) {
                    stationId = in.readString();
                    stationName = in.readString();
                    stationCode = in.readString();
                }

                public static final Creator<DepartmentChildBean> CREATOR = new Creator<DepartmentChildBean>() {
                    @Override
                    public DepartmentChildBean createFromParcel(Parcel in) {
                        return new DepartmentChildBean(in);
                    }

                    @Override
                    public DepartmentChildBean[] newArray(int size) {
                        return new DepartmentChildBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A null string is written as a null marker and read back as null, so unset
                    // fields survive the round trip.
                    dest.writeString(stationId);
                    dest.writeString(stationName);
                    dest.writeString(stationCode);
                }
            }
        }
    }
}
