/*
 * A day of the week strip of the daily plan.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class WeekBean {
    private String date;
    private String week;
    /**
     * Defaults to false. Setting it on one day does not clear it on the others, so any rule of a
     * single selected day is kept by the code that calls setSelected.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
