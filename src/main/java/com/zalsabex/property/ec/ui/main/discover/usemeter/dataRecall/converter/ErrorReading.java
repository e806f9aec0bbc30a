/*
 * Holds the "data" object of an error-reading response, which ErrorReadingConverter parses with
 * fastjson. It carries a magnification as text, a total dosage, and per-month ErrorInfoBean
 * entries with reading, correction and dosage values.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

import java.util.List;

/**
 * 说明：错读数据
 */

public class ErrorReading {

    private String magnification;

    public String getMagnification() {
        return magnification;
    }

    public void setMagnification(String magnification) {
        this.magnification = magnification;
    }

    /**
     * A float, so a value missing from the JSON leaves the Java default 0.0.
     */
    private float totalDosage;
    private List<ErrorInfoBean> errorInfo;

    public float getTotalDosage() {
        return totalDosage;
    }

    public void setTotalDosage(float totalDosage) {
        this.totalDosage = totalDosage;
    }

    public List<ErrorInfoBean> getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(List<ErrorInfoBean> errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Wraps totalDosage in quotes even though it is a number.
     */
    @Override
    public String toString() {
        return "ErrorReading{" +
                "totalDosage='" + totalDosage + '\'' +
                ", magnification='" + magnification + '\'' +
                ", errorInfo=" + errorInfo +
                '}';
    }

    /**
     * One month's entry: the month as text, plus float readings and dosages that stay 0.0 when
     * absent.
     */
    public static class ErrorInfoBean {

        private String month;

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

        public float getLastTotalReading() {
            return lastTotalReading;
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

        private float totalReading;
        private float correctionReading;
        private  float lastTotalReading;
        private  float dosage;
        private  float correctionDosage;
        /**
         * Set only through setPosition; it has no matching label in the month data.
         */
        private  int Position;

        public int getPosition() {
            return Position;
        }

        public void setPosition(int position) {
            Position = position;
        }

        /**
         * Leaves out Position, so log output shows only the month data.
         */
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
