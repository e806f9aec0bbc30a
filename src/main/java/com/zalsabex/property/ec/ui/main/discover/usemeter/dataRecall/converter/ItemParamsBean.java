/*
 * Holds a list of correction entries. Each entry has a date, a corrected reading and a corrected
 * dosage, all kept as strings.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

import java.util.List;

public class ItemParamsBean {

    private List<errorList> errorList;

    public List<ItemParamsBean.errorList> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ItemParamsBean.errorList> errorList) {
        this.errorList = errorList;
    }

    /**
     * The nested type has the same name as the field, so the accessors above name it as
     * ItemParamsBean.errorList.
     */
    public static class errorList {

        /**
         * The capitalised field is reached through getDate and setDate.
         */
        private String Date;
        private String correctionReading;
        private String correctionDosage;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getCorrectionReading() {
            return correctionReading;
        }

        public void setCorrectionReading(String correctionReading) {
            this.correctionReading = correctionReading;
        }

        public String getCorrectionDosage() {
            return correctionDosage;
        }

        public void setCorrectionDosage(String correctionDosage) {
            this.correctionDosage = correctionDosage;
        }
    }
}
