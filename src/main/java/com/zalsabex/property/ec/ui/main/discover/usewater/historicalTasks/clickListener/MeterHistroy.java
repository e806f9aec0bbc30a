/*
 * Holds one meter-history entry: a month key, total and corrected readings, total and corrected
 * usage, the reader's name and an image string. Each field has a getter and a setter, so fastjson
 * can bind an entry from JSON. The ordering compares months in reverse, so sorting a list puts the
 * largest month first.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener;

import androidx.annotation.NonNull;

public class MeterHistroy implements Comparable<MeterHistroy>{
    private Long month;
    private String totalReading;//总读数
    private String correctionReading;//修正读数
    private String dosage;//总用量
    private String correctionDosage;//修正用量
    private String readingPersonName;//抄表员
    private String image;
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
    public int compareTo(@NonNull MeterHistroy meterHistroy) {
        // The arguments are swapped, which gives descending order: months 5 and 3 sort as 5, 3. A
        // null month on the other entry throws NullPointerException, so every entry that is sorted
        // needs a month.
        return meterHistroy.getMonth().compareTo(this.getMonth());
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
}
