/*
 * The work orders related to a task.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * The list is handed out as stored: it may be null, and changes made through getData affect this
 * object.
 */
public class RelationOrderResponse {
    private List<RelationOrderBean> data;

    public List<RelationOrderBean> getData() {
        return data;
    }

    public void setData(List<RelationOrderBean> data) {
        this.data = data;
    }

    /**
     * Every field of an order is plain text, including type, which this class does not limit to
     * any fixed set of values; describ keeps its name as it stands.
     */
    public static class RelationOrderBean {
        private String describ;
        private String address;
        private String type;

        public String getDescrib() {
            return describ;
        }

        public void setDescrib(String describ) {
            this.describ = describ;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
