/*
 * Holds the fields of one error-reason request as plain text, with the error item and its readings
 * nested two levels deep in static inner classes. Every field starts null and is filled only
 * through its setter. Nothing is checked, converted or derived, so a caller must set whatever the
 * request needs before passing the object on.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

/**
 * Request body of the error-reason calls: the reading of one meter task and the error item that
 * explains it (item number, name and, for a meter change, the readings of both meters).
 */
public class MeterErrorReason {

    private String companyId;
    private String projectId;
    private String taskId;
    private String meterCode;
    /**
     * The reading is kept as text exactly as set, so a value such as "0123.50" is neither
     * normalised nor checked as a number here.
     */
    private String meterReading;
    private String fileId;
    private String meterRemark;
    /**
     * Stays null until setErrorItem is called. The setter keeps the given reference, so later
     * changes to that ErrorItemBean show up in this object too.
     */
    private ErrorItemBean errorItem;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getMeterRemark() {
        return meterRemark;
    }

    public void setMeterRemark(String meterRemark) {
        this.meterRemark = meterRemark;
    }

    public ErrorItemBean getErrorItem() {
        return errorItem;
    }

    public void setErrorItem(ErrorItemBean errorItem) {
        this.errorItem = errorItem;
    }

    /**
     * Static, so an item can be built on its own and attached with setErrorItem; it keeps no link
     * to an outer MeterErrorReason.
     */
    public static class ErrorItemBean {

        private String itemNumber;
        private String itemName;
        /**
         * Null unless set, so code reading these values must check getItemParams() first.
         */
        private ItemParamsBean itemParams;

        public String getItemNumber() {
            return itemNumber;
        }

        public void setItemNumber(String itemNumber) {
            this.itemNumber = itemNumber;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public ItemParamsBean getItemParams() {
            return itemParams;
        }

        public void setItemParams(ItemParamsBean itemParams) {
            this.itemParams = itemParams;
        }

        /**
         * Readings of a meter change: usage, the old meter's last reading and the new meter's
         * first reading.
         */
        public static class ItemParamsBean {

            /**
             * Usage, old reading and new initial reading are three independent strings; nothing
             * here computes one from the others or checks that they agree.
             */
            private String dosage;
            private String oldMeterReading;
            private String newMeterInitReading;

            public String getDosage() {
                return dosage;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public String getOldMeterReading() {
                return oldMeterReading;
            }

            public void setOldMeterReading(String oldMeterReading) {
                this.oldMeterReading = oldMeterReading;
            }

            public String getNewMeterInitReading() {
                return newMeterInitReading;
            }

            public void setNewMeterInitReading(String newMeterInitReading) {
                this.newMeterInitReading = newMeterInitReading;
            }
        }
    }
}
