package com.zalsabex.property.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具 of the newer screens. Date-time text is "yyyy-MM-dd HH:mm:ss" and a day is
 * "yyyy-MM-dd" unless a pattern is given. Text that does not parse makes a check false.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final Pattern TIME_WITH_SECONDS = Pattern.compile("(\\d{1,2}:\\d{2}):\\d{2}");

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Midnight of today.
     */
    private static Date today() {
        return parse(format(new Date(), DATE), DATE);
    }

    /**
     * Midnight of the day the text names.
     */
    private static Date day(String text, String pattern) {
        final Date date = parse(text, pattern);
        return date == null ? null : parse(format(date, DATE), DATE);
    }

    public static String getDetailTimeNow() {
        return format(new Date(), DATE_TIME);
    }

    /**
     * The text in another pattern, e.g. "2024-03-01 08:30:15" from "yyyy-MM-dd HH:mm:ss" to
     * "yyyy-MM-dd HH:mm" gives "2024-03-01 08:30". Text that does not parse is returned as it is.
     */
    public static String convertTimeFormat(String text, String fromPattern, String toPattern) {
        final Date date = parse(text, fromPattern);
        return date == null ? text : format(date, toPattern);
    }

    /**
     * A clock time with seconds, e.g. "08:30" gives "08:30:00".
     */
    public static String getHms(String hourMinute) {
        final Date date = parse(hourMinute, "HH:mm");
        return date == null ? hourMinute : format(date, "HH:mm:ss");
    }

    /**
     * Drops the seconds of every clock time in the text, e.g. "08:00:00-10:30:00" gives
     * "08:00-10:30". Throws when the text holds no time with seconds or one that is not a time.
     */
    public static String formatTimeRange(String range) throws ParseException {
        final Matcher matcher = TIME_WITH_SECONDS.matcher(range);
        final StringBuffer buffer = new StringBuffer();
        boolean found = false;
        while (matcher.find()) {
            new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(matcher.group());
            matcher.appendReplacement(buffer, matcher.group(1));
            found = true;
        }
        if (!found) {
            throw new ParseException(range, 0);
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Negative when first is earlier than second, 0 when equal, positive when later; 0 when
     * either does not parse.
     */
    public static int timeCompare(String first, String second, String pattern) {
        final Date a = parse(first, pattern);
        final Date b = parse(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }

    /**
     * True when begin is later than end; equal times are allowed.
     */
    public static boolean compareTime(String begin, String end, String pattern) {
        return timeCompare(begin, end, pattern) > 0;
    }

    /**
     * True when the first date-time is later than the second.
     */
    public static boolean isSuper(String first, String second) {
        return timeCompare(first, second, DATE_TIME) > 0;
    }

    /**
     * True when the date-time is still to come.
     */
    public static boolean isBeforeTime(String dateTime) {
        final Date date = parse(dateTime, DATE_TIME);
        return date != null && new Date().before(date);
    }

    /**
     * True when the date-time has passed.
     */
    public static boolean isAfterTime(String dateTime) {
        final Date date = parse(dateTime, DATE_TIME);
        return date != null && new Date().after(date);
    }

    /**
     * True when now lies between start and end, both included.
     */
    public static boolean isEffectiveDate(String start, String end) {
        final Date a = parse(start, DATE_TIME);
        final Date b = parse(end, DATE_TIME);
        if (a == null || b == null) {
            return false;
        }
        final Date now = new Date();
        return !now.before(a) && !now.after(b);
    }

    /**
     * True when the text (read with the pattern) falls on today.
     */
    public static boolean isEqualNowDate(String text, String pattern) {
        final Date date = day(text, pattern);
        return date != null && date.equals(today());
    }

    /**
     * True when the text (read with the pattern) falls on a day before today.
     */
    public static boolean isBeforeDate(String text, String pattern) {
        final Date date = day(text, pattern);
        return date != null && date.before(today());
    }

    /**
     * True when the day is after today.
     */
    public static boolean isAfterDate(String date) {
        final Date day = day(date, DATE);
        return day != null && day.after(today());
    }

    /**
     * True when the day is today or later.
     */
    public static boolean isAfterOrEqDate(String date) {
        final Date day = day(date, DATE);
        return day != null && !day.before(today());
    }

    /**
     * The date-time plus the given hours, e.g. "2024-03-01 08:00:00" and 3 give
     * "2024-03-01 11:00:00". Text that does not parse is returned as it is.
     */
    public static String addDate(String dateTime, int hours) {
        final Date date = parse(dateTime, DATE_TIME);
        if (date == null) {
            return dateTime;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return format(calendar.getTime(), DATE_TIME);
    }
}
