/*
 * Holds a list of per-date corrections, each carrying a date, a corrected reading and a corrected
 * dosage. Unlike the float fields in ErrorReading, all three values are kept as strings.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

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
     * The nested type shares its name with the field, so the accessors must name it as
     * ItemParamsBean.errorList.
     */
    public static class errorList {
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
