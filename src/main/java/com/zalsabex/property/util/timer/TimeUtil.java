package com.zalsabex.property.util.timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. Date-time text is "yyyy-MM-dd HH:mm:ss" unless a pattern is given; text that does not
 * parse gives null, false or the text itself, as each method says.
 */
public class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null when the text does not parse.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String longToTime(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    public static String getDetailTimeNow() {
        return dateToString(new Date(), DATE_TIME);
    }

    public static String getSimpleTimeNow() {
        return dateToString(new Date(), DATE);
    }

    public static String getNow_YYYY_MM() {
        return dateToString(new Date(), "yyyy-MM");
    }

    /**
     * A date-time text in another pattern, e.g. "2024-03-01 08:00:00" with "yyyy-MM-dd" gives
     * "2024-03-01". Text that does not parse is returned as it is.
     */
    public static String stringToString(String text, String pattern) {
        final Date date = stringToDate(text, DATE_TIME);
        return date == null ? text : dateToString(date, pattern);
    }

    /**
     * A "yyyyMMdd" date in another pattern, e.g. "20240301" with "yyyy-MM-dd" gives "2024-03-01".
     * Text that does not parse is returned as it is.
     */
    public static String stringToString_yyyyMMddToyyyy_MM_dd(String text, String pattern) {
        final Date date = stringToDate(text, "yyyyMMdd");
        return date == null ? text : dateToString(date, pattern);
    }

    /**
     * Negative when first is earlier than second, 0 when equal, positive when later; 0 when
     * either does not parse.
     */
    public static int timeCompare(String first, String second, String pattern) {
        final Date a = stringToDate(first, pattern);
        final Date b = stringToDate(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }

    /**
     * True when the end day is not before the start day ("yyyy-MM-dd").
     */
    public static boolean compareDate(String start, String end) {
        final Date a = stringToDate(start, DATE);
        final Date b = stringToDate(end, DATE);
        return a != null && b != null && !b.before(a);
    }

    /**
     * True when now lies between start and end, both included.
     */
    public static boolean isEffectiveDate(String start, String end) {
        final Date a = stringToDate(start, DATE_TIME);
        final Date b = stringToDate(end, DATE_TIME);
        if (a == null || b == null) {
            return false;
        }
        final Date now = new Date();
        return !now.before(a) && !now.after(b);
    }

    /**
     * The date-time plus the given hours, e.g. "2024-03-01 08:00:00" and 3 give
     * "2024-03-01 11:00:00". Text that does not parse is returned as it is.
     */
    public static String addDate(String text, int hours) {
        final Date date = stringToDate(text, DATE_TIME);
        if (date == null) {
            return text;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return dateToString(calendar.getTime(), DATE_TIME);
    }
}
