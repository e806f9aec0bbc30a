/*
 * The server's overdue sign records of a job.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * data is null until set, so check it before iterating. Each SignRecordBean pairs values from the
 * server with a selected flag used on the device.
 */
public class OverdueObjListBean {
    private List<SignRecordBean> data;

    public List<SignRecordBean> getData() {
        return data;
    }

    public void setData(List<SignRecordBean> data) {
        this.data = data;
    }

    public static class SignRecordBean {
        private String objectId;
        /**
         * signAppointedTime and signPositionAddress are plain Strings, and no date or place is
         * parsed here.
         */
        private String signAppointedTime;
        private String signPositionAddress;
        /**
         * selected is a primitive boolean and reads false until setSelected is called, so every
         * record starts unselected. It lives on the record object, so every holder of the same
         * list sees the change.
         */
        private boolean selected;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getSignAppointedTime() {
            return signAppointedTime;
        }

        public void setSignAppointedTime(String signAppointedTime) {
            this.signAppointedTime = signAppointedTime;
        }

        public String getSignPositionAddress() {
            return signPositionAddress;
        }

        public void setSignPositionAddress(String signPositionAddress) {
            this.signPositionAddress = signPositionAddress;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
