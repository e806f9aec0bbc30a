/*
 * Response wrapper for a staff list, where each entry holds a name, mobile, image and insert time
 * as text. Unlike Staffs.DataBean, neither the wrapper nor its entries implement Serializable or
 * Parcelable, so these entries cannot be put into a bundle as they are.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class StaffBean {
    private String code;
    private String message;
    /**
     * Null when unset rather than empty, so check it before iterating.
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

    public static class DataBean {
        private String name;
        private String mobile;
        /**
         * The image is text and is not loaded or checked here.
         */
        private String image;
        /**
         * The insert time is text and is never parsed here.
         */
        private String insertTime;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }
    }
}
