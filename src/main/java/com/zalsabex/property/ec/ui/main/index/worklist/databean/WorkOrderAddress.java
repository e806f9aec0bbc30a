/*
 * Response wrapper for a list of work order addresses, each entry holding a house code and address
 * text.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class WorkOrderAddress {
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
     * Only the entry bean extends ParcelableBean, so a chosen address can go into a bundle as one
     * serialized object while the wrapper cannot.
     */
    public static class DataBean extends ParcelableBean {
        /**
         * The house code and address are both text and are set independently.
         */
        private String houseCode;
        private String address;

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
