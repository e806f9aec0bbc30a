/*
 * Holds one month of meter history as parsed from server JSON: photo path, month timestamp, total
 * reading and usage, their corrected values and the reader's name. Instances sort newest month
 * first, which the reading converter applies before the list reaches the adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener;

import androidx.annotation.NonNull;

public class MeterHistroy implements Comparable<MeterHistroy>{
    private String image; //图片路径
    /**
     * Epoch milliseconds; the adapter formats it to year-month, and compareTo needs it non-null.
     */
    private Long month;   //App端时间参数
    private String totalReading; //总数
    private String correctionReading;   //修正值
    /**
     * Usage for the month; correctionDosage replaces it on display whenever either correction
     * value is set.
     */
    private String dosage;
    private String correctionDosage;   //修正值
    private String readingPersonName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getMonth() {
        return month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public String getTotalReading() {
        return totalReading;
    }

    public void setTotalReading(String totalReading) {
        this.totalReading = totalReading;
    }

    public String getCorrectionReading() {
        return correctionReading;
    }

    public void setCorrectionReading(String correctionReading) {
        this.correctionReading = correctionReading;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getCorrectionDosage() {
        return correctionDosage;
    }

    public void setCorrectionDosage(String correctionDosage) {
        this.correctionDosage = correctionDosage;
    }

    public String getReadingPersonName() {
        return readingPersonName;
    }

    public void setReadingPersonName(String readingPersonName) {
        this.readingPersonName = readingPersonName;
    }

    @Override
    public int compareTo(@NonNull MeterHistroy o) {
        // The operands are swapped, so ordering is descending: months 2000 and 1000 put the 2000
        // row first. A null month on either side throws NullPointerException.
        return o.getMonth().compareTo(getMonth());
    }
}
