/*
 * Response wrapper that carries a list of handling records, each with a type id, an order id, a
 * name and a time, all as text. Only the record bean can go into a bundle.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class ProjectHandleRecord {
    private String code;
    private String message;
    /**
     * Null when unset, not empty, so check it before iterating.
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

    public static class DataBean extends ParcelableBean {
        /**
         * Both ids are Strings, so they compare with equals, and numeric order does not hold: "10"
         * sorts before "9".
         */
        private String processTypeId;
        private String processOrderId;
        private String name;
        /**
         * The time is kept as text and never parsed here.
         */
        private String processTime;

        public String getProcessTypeId() {
            return processTypeId;
        }

        public void setProcessTypeId(String processTypeId) {
            this.processTypeId = processTypeId;
        }

        public String getProcessOrderId() {
            return processOrderId;
        }

        public void setProcessOrderId(String processOrderId) {
            this.processOrderId = processOrderId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }
    }
}
