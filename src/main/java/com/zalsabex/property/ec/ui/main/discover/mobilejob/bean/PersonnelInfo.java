/*
 * The server's members by post, for the member picker.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Root list of posts. data is null until set.
 */
public class PersonnelInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post and the members under it. personnelInfo is null until set, so a post can arrive
     * with no member list at all.
     */
    public static class DataBean {
        private String postName;
        private List<PersonnelInfoBean> personnelInfo;

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public List<PersonnelInfoBean> getPersonnelInfo() {
            return personnelInfo;
        }

        public void setPersonnelInfo(List<PersonnelInfoBean> personnelInfo) {
            this.personnelInfo = personnelInfo;
        }

        /**
         * Parcelable, so a member can be passed between Android components. The Parcel constructor
         * and writeToParcel must handle the fields in the same order, because values in a Parcel
         * carry no names.
         */
        public static class PersonnelInfoBean implements Parcelable {
            private String id;
            private String code;
            private String name;
            private String mobile;
            private String orgId;
            private String orgName;
            /**
             * selected is a picker flag stored with the member. It is written into the parcel, so
             * a member passed through a Parcel keeps its selected state.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Plain constructor for normal creation, where every String starts null and selected
             * starts false. It has to be declared because adding the Parcel constructor removes
             * the implicit one.
             */
            public PersonnelInfoBean() {
            }

            /**
             * Reads id, code, name, mobile, orgId, orgName and then selected as a byte, in exactly
             * the order writeToParcel writes them. A new field must be added at the same position
             * in both methods.
             */
            protected PersonnelInfoBean(Parcel in) {
                id = in.readString();
                code = in.readString();
                name = in.readString();
                mobile = in.readString();
                orgId = in.readString();
                orgName = in.readString();
                // Any non-zero byte reads as true. writeToParcel writes only 1 or 0.
                selected = in.readByte() != 0;
            }

            /**
             * Android's Parcelable contract requires this public static CREATOR. It rebuilds one
             * member through the Parcel constructor and builds empty arrays of the requested size
             * for typed lists.
             */
            public static final Creator<PersonnelInfoBean> CREATOR = new Creator<PersonnelInfoBean>() {
                @Override
                public PersonnelInfoBean createFromParcel(Parcel in) {
                    return new PersonnelInfoBean(in);
                }

                @Override
                public PersonnelInfoBean[] newArray(int size) {
                    return new PersonnelInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(code);
                dest.writeString(name);
                dest.writeString(mobile);
                dest.writeString(orgId);
                dest.writeString(orgName);
                // selected goes out as a single byte, 1 for true and 0 for false, which the Parcel
                // constructor reads back with != 0.
                dest.writeByte((byte) (selected ? 1 : 0));
            }
        }
    }
}
