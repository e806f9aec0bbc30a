/*
 * The server's answer on one permission set of the user (attendance or mobile jobs): may the user
 * approve and review, and for which departments. The data part travels to the detail screens as a
 * Parcelable.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Wrapper of the answer; data is null if never set.
 */
public class DepartmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * approveRight and reviewRight are 1 when the user may approve or review, 0 otherwise.
     */
    public static class DataBean implements Parcelable {
        /**
         * Primitive ints, 0 when absent, so a missing right reads as no right; test with == 1.
         */
        private int approveRight;
        private int reviewRight;
        /**
         * May be null or empty; a null list stays null across a parcel.
         */
        private List<OrgListBean> orgList;

        public DataBean() {
        }

        /**
         * Reads two ints and then the typed list, matching writeToParcel; a null list written by
         * writeTypedList comes back as null.
         */
        protected DataBean(Parcel in) {
            approveRight = in.readInt();
            reviewRight = in.readInt();
            // The CREATOR is needed because writeTypedList stores elements without their class
            // names.
            orgList = in.createTypedArrayList(OrgListBean.CREATOR);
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
            dest.writeInt(approveRight);
            dest.writeInt(reviewRight);
            // Each entry is written through its own writeToParcel.
            dest.writeTypedList(orgList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getApproveRight() {
            return approveRight;
        }

        public void setApproveRight(int approveRight) {
            this.approveRight = approveRight;
        }

        public int getReviewRight() {
            return reviewRight;
        }

        public void setReviewRight(int reviewRight) {
            this.reviewRight = reviewRight;
        }

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        /**
         * One department; two entries with the same id are the same department, so the lists of
         * both permission sets merge into one filter without repeats.
         */
        public static class OrgListBean implements Parcelable {
            /**
             * departmentId alone decides equality and hash.
             */
            private String departmentId;
            private String departmentName;

            public OrgListBean() {
            }

            /**
             * id then name, the order writeToParcel writes.
             */
            protected OrgListBean(Parcel in) {
                departmentId = in.readString();
                departmentName = in.readString();
            }

            public static final Creator<OrgListBean> CREATOR = new Creator<OrgListBean>() {
                @Override
                public OrgListBean createFromParcel(Parcel in) {
                    return new OrgListBean(in);
                }

                @Override
                public OrgListBean[] newArray(int size) {
                    return new OrgListBean[size];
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

            @Override
            public boolean equals(Object o) {
                // Only departmentId counts: ids "7" with names A and B are equal. String.valueOf
                // turns a null id into "null", so two null ids are equal and a null id equals the
                // id text "null".
                return o instanceof OrgListBean && String.valueOf(departmentId).equals(String.valueOf(((OrgListBean) o).departmentId));
            }

            @Override
            public int hashCode() {
                // Built from the same String.valueOf value as equals, so equal entries hash alike;
                // a HashSet of both lists then keeps one entry per id, and changing one method
                // without the other breaks that.
                return String.valueOf(departmentId).hashCode();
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
