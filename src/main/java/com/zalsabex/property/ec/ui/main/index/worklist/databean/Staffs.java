/*
 * Response wrapper holding a code, a message and a list of staff entries. Each entry supplies the
 * index bar's sort text through getTarget and writes itself to a parcel as one serialized object,
 * which its CREATOR reads back and casts.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

/**
 * The staff list a handler is picked from: the index bar groups the staff by the pinyin of their
 * names.
 */
public class Staffs {
    private String code;
    private String message;
    /**
     * Null when unset, not empty.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One staff member. It travels in the result bundle as one serialized object.
     */
    public static class DataBean extends BaseIndexPinyinBean implements Parcelable, Serializable {
        private String userId;
        private String name;
        private String mobile;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        /**
         * Returning name ties the grouping to this field, so returning another field here would
         * group by that field instead.
         */
        @Override
        public String getTarget() {
            return name;
        }

        /**
         * Must stay paired with writeToParcel, because it reads exactly one serialized object and
         * casts it. If writeToParcel wrote anything else first, the read and the cast would fail.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return (DataBean) source.readSerializable();
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields inherited from BaseIndexPinyinBean are written only if that class is
            // Serializable. If it is not, reading rebuilds them through its no-argument
            // constructor instead.
            dest.writeSerializable(this);
        }
    }
}
