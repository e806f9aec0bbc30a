/*
 * Holds a reply listing the handling steps of a work order: a code, a message and a data object
 * whose details list holds one DetailsBean per step. Nothing sorts or filters the list, so its
 * order is whatever setDetails received.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class WorkOrderHandleRecord {
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; a null list and an empty list are both possible and are not told apart
         * here.
         */
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Extends ParcelableBean, so a single step can be handed on wherever that parent type is
         * accepted.
         */
        public static class DetailsBean extends ParcelableBean {
            /**
             * The ids are strings here, so no numeric range or format is enforced.
             */
            private String processOrderTypeId;
            private String processOrderTypeName;
            private String processOrderId;
            private String handlerName;
            /**
             * Kept as the raw string, with no parsing or time-zone handling in this class.
             */
            private String handleTime;

            public String getProcessOrderTypeId() {
                return processOrderTypeId;
            }

            public void setProcessOrderTypeId(String processOrderTypeId) {
                this.processOrderTypeId = processOrderTypeId;
            }

            public String getProcessOrderTypeName() {
                return processOrderTypeName;
            }

            public void setProcessOrderTypeName(String processOrderTypeName) {
                this.processOrderTypeName = processOrderTypeName;
            }

            public String getProcessOrderId() {
                return processOrderId;
            }

            public void setProcessOrderId(String processOrderId) {
                this.processOrderId = processOrderId;
            }

            public String getHandlerName() {
                return handlerName;
            }

            public void setHandlerName(String handlerName) {
                this.handlerName = handlerName;
            }

            public String getHandleTime() {
                return handleTime;
            }

            public void setHandleTime(String handleTime) {
                this.handleTime = handleTime;
            }
        }
    }
}
