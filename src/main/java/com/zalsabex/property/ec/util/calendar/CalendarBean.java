package com.zalsabex.property.ec.util.calendar;

/**
 * One day cell of the month calendar: mothFlag is 0 for a day of the shown month, -1 for a day of
 * the month before and 1 for a day of the month after (the grid's leading and trailing days).
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMoth() {
        return moth;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "-" + moth + "-" + day;
    }
}
