package com.zalsabex.property.util.timer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and the month values kept with local meter tasks.
 */
public class DateFormatUtil {

    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_MM = "MM";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * This month as yyyy-MM, e.g. 2024-03.
     */
    public static String getCurrentYearMonth() {
        return format(monthsAgo(new Date(), 0), FORMAT_YYYY_MM);
    }

    /**
     * This month as MM, e.g. 03.
     */
    public static String getCurrentMonth() {
        return format(monthsAgo(new Date(), 0), FORMAT_MM);
    }

    /**
     * Last month as MM; in January it is 12.
     */
    public static String getLastMonth() {
        return format(monthsAgo(new Date(), 1), FORMAT_MM);
    }

    /**
     * The month before last as MM.
     */
    public static String getLastLastMonth() {
        return format(monthsAgo(new Date(), 2), FORMAT_MM);
    }

    /**
     * The same moment two months before date.
     */
    public static Date getLastLastDate(Date date) {
        return monthsAgo(date, 2);
    }

    private static Date monthsAgo(Date date, int months) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
