package com.zalsabex.property.util.timer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and the month values kept with local meter tasks.
 */
public class DateFormatUtil {

    // Formats, not pattern texts: the callers hand them to utilcode TimeUtils calls that only have
    // DateFormat forms (getNowString, getTimeSpanByNow).
    public static final DateFormat FORMAT_YYYY = new SimpleDateFormat("yyyy", Locale.getDefault());
    public static final DateFormat FORMAT_MM = new SimpleDateFormat("MM", Locale.getDefault());
    public static final DateFormat FORMAT_YYYY_MM = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final DateFormat FORMAT_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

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

    private static String format(Date date, DateFormat format) {
        return format.format(date);
    }
}
