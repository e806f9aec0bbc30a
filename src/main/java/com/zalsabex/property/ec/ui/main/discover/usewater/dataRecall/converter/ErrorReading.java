/*
 * Holds the data part of a meter reading error response, which ErrorReadingConverter binds with
 * fastjson. That data is a total dosage, a magnification kept as text, and a list of per-month
 * ErrorInfoBean entries. Each entry carries a month's total, corrected and previous readings, its
 * dosage and corrected dosage, and a Position index. The toString methods are for logging and wrap
 * every value, numbers included, in quotes.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

import java.util.List;

public class ErrorReading {

    private float totalDosage;
    private String magnification;
    /**
     * Null when the response carries no errorInfo member.
     */
    private List<ErrorInfoBean> errorInfo;

    public float getTotalDosage() {
        return totalDosage;
    }

    public void setTotalDosage(float totalDosage) {
        this.totalDosage = totalDosage;
    }

    public String getMagnification() {
        return magnification;
    }

    public void setMagnification(String magnification) {
        this.magnification = magnification;
    }

    public List<ErrorInfoBean> getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(List<ErrorInfoBean> errorInfo) {
        this.errorInfo = errorInfo;
    }


    @Override
    public String toString() {
        return "ErrorReading{" +
                "totalDosage='" + totalDosage + '\'' +
                ", magnification='" + magnification + '\'' +
                ", errorInfo=" + errorInfo +
                '}';
    }

    /**
     * One month's row of the error data; the three reading fields and the two dosage fields are
     * floats, so the JSON values must be numeric or numeric strings.
     */
    public static class ErrorInfoBean {
        private String month;
        private float totalReading;
        private float correctionReading;
        private float lastTotalReading;
        private float dosage;
        private float correctionDosage;
        /**
         * Settable through setPosition, so fastjson binds it from a lowercase position key; the
         * toString below leaves it out.
         */
        private int Position;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public float getTotalReading() {
            return totalReading;
        }

        public void setTotalReading(float totalReading) {
            this.totalReading = totalReading;
        }

        public float getCorrectionReading() {
            return correctionReading;
        }

        public void setCorrectionReading(float correctionReading) {
            this.correctionReading = correctionReading;
        }

        public void setLastTotalReading(float lastTotalReading) {
            this.lastTotalReading = lastTotalReading;
        }

        public float getDosage() {
            return dosage;
        }

        public void setDosage(float dosage) {
            this.dosage = dosage;
        }

        public float getCorrectionDosage() {
            return correctionDosage;
        }

        public void setCorrectionDosage(float correctionDosage) {
            this.correctionDosage = correctionDosage;
        }

        public int getPosition() {
            return Position;
        }

        public void setPosition(int position) {
            Position = position;
        }

        public float getLastTotalReading() {
            return lastTotalReading;
        }

        @Override
        public String toString() {
            return "ErrorInfoBean{" +
                    "month='" + month + '\'' +
                    ", totalReading='" + totalReading + '\'' +
                    ", correctionReading='" + correctionReading + '\'' +
                    ", lastTotalReading='" + lastTotalReading + '\'' +
                    ", dosage='" + dosage + '\'' +
                    ", correctionDosage='" + correctionDosage + '\'' +
                    '}';
        }
    }
}
