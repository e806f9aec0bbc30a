package com.zalsabex.property.ec.util.database.type;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 日期 - Long 转换
 */
public class DateLongConverter implements PropertyConverter<String, Long> {


    /**
     * A null column value gives a null string, because convert2Date returns null for a null input.
     */
    @Override
    public String convertToEntityProperty(Long databaseValue) {
        return convert2Date(databaseValue, DateLongConverter.DEFAULT_FORMAT);
    }

    @Override
    public Long convertToDatabaseValue(String entityProperty) {
        // Only ParseException is caught. Unparseable text is rejected rather than stored as 0,
        // which could not be told apart from an actual epoch value.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DateLongConverter.DEFAULT_FORMAT);
        try {
            return sdf.parse(entityProperty).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + entityProperty, e);
        }
    }


    // defaultFormat
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把日期转化为Long型
     *
     * @param date   日期字符串
     * @param format 日期格式
     * @return 毫秒数，解析失败时为 0
     */
    @SuppressLint("SimpleDateFormat")
    public static Long convert2Long(String date, String format) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. It
        // uses the device's default time zone, so the same text stores different milliseconds in
        // different zones.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long timeStart = 0;
        try {
            // Parsing is lenient and may stop before the end of the text. Trailing text is
            // ignored, and out-of-range fields roll over, so month 13 becomes January of the next
            // year.
            timeStart = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStart;
    }

    /**
     * 把毫秒转化为日期
     *
     * @param day    要转化的毫秒数
     * @param format 该格式需为合法的日期格式字符串
     * @return 按 format 格式化的日期字符串
     */
    public static String convert2Date(Long day, String format) {
        String s = null;
        // A null millisecond value or a null format returns null. An invalid pattern throws
        // IllegalArgumentException, which is caught below, and the method still returns null.
        if (day != null && format != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
                // The value is milliseconds since the epoch in UTC, and it is formatted in the
                // device's default zone.
                Date date = new Date(day);
                s = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }
}
