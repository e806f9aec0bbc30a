/*
 * The company's organisation: its projects, each with its departments. Projects and departments
 * travel between the scheduling screens as Parcelables.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the nested classes are Parcelable; this wrapper is not, so a whole StructureBean cannot go
 * into a Bundle while its project and department beans can.
 */
public class StructureBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One project with its code, name and departments; rebuilding it from a Parcel rebuilds its
     * department list as well.
     */
    public static class DataBean implements Parcelable {
        private String projectCode;
        private String projectName;
        private List<ChildrenBean> children;

        public DataBean() {
        }

        /**
         * Field order here (code, name, children) must stay the same as in writeToParcel below, or
         * the values are read into the wrong fields.
         */
        protected DataBean(Parcel in) {
            projectCode = in.readString();
            projectName = in.readString();
            // createTypedArrayList mirrors writeTypedList: a null children list comes back null
            // and an empty one comes back empty, with each child built through
            // ChildrenBean.CREATOR.
            children = in.createTypedArrayList(ChildrenBean.CREATOR);
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectCode);
            dest.writeString(projectName);
            // Each child is written with ChildrenBean's own writeToParcel, so a change to that
            // class's fields changes this nested data too.
            dest.writeTypedList(children);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * One department of a project; its id and name are its only state and both travel as
         * strings.
         */
        public static class ChildrenBean implements Parcelable {
            private String departmentId;
            private String departmentName;

            public ChildrenBean() {
            }

            /**
             * departmentId then departmentName, matching writeToParcel; the two must be kept in
             * step.
             */
            protected ChildrenBean(Parcel in) {
                departmentId = in.readString();
                departmentName = in.readString();
            }

            public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel in) {
                    return new ChildrenBean(in);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(departmentId);
                dest.writeString(departmentName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }
        }
    }
}
