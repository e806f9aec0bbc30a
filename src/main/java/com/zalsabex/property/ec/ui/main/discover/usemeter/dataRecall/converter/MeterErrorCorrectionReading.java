/*
 * Holds one correction request as plain string fields with getter and setter pairs. It nests an
 * ErrorItemBean holding the item number, the item name and the item parameters.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

/**
 * Request body of a wrong-reading correction: the meter task and an error item whose parameters
 * list the corrected reading and usage per month.
 */
public class MeterErrorCorrectionReading {

    private String companyId;
    private String projectId;
    private String taskId;
    private String meterCode;
    /**
     * Kept as text; nothing here checks that it is numeric.
     */
    private String meterReading;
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

    public ErrorItemBean getErrorItem() {
        return errorItem;
    }

    public void setErrorItem(ErrorItemBean errorItem) {
        this.errorItem = errorItem;
    }

    /**
     * No ItemParamsBean is declared inside this class, so itemParams names a type from outside it,
     * not the one nested in MeterErrorReason.ErrorItemBean. Changing either one leaves the other
     * unchanged.
     */
    public static class ErrorItemBean {

        private String itemNumber;
        private String itemName;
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
    }
}
