/*
 * Holds a list reply whose items each carry a single image string, alongside a code and a message.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class WorkOrderListBean {
    private String code;
    private String message;
    /**
     * The list is stored and returned as given, and it stays null until setData runs.
     */
    private List<WorkOrderItemBean> data;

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

    public List<WorkOrderItemBean> getData() {
        return data;
    }

    public void setData(List<WorkOrderItemBean> data) {
        this.data = data;
    }

    /**
     * Each item holds only one image string, which is null when never set.
     */
    public static class WorkOrderItemBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
