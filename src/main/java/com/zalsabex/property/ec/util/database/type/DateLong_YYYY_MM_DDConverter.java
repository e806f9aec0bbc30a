/*
 * Converts a yyyy-MM-dd date string to epoch milliseconds and back for a greenDAO String property
 * stored in a Long column, with convertToDatabaseValue going through convert2Long and
 * convertToEntityProperty through convert2Date, both using DEFAULT_FORMAT and the default time
 * zone, so a stored value is local midnight of that day.
 */
package com.zalsabex.property.ec.util.database.type;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 日期 - Long 转换
 */
public class DateLong_YYYY_MM_DDConverter implements PropertyConverter<String, Long> {


    @Override
    public String convertToEntityProperty(Long databaseValue) {
        return convert2Date(databaseValue, DateLong_YYYY_MM_DDConverter.DEFAULT_FORMAT);
    }

    @Override
    public Long convertToDatabaseValue(String entityProperty) {
        // Text that fails to parse is stored as 0, and null text throws a NullPointerException
        // from parse, which is not caught.
        return convert2Long(entityProperty, DateLong_YYYY_MM_DDConverter.DEFAULT_FORMAT);
    }


    // defaultFormat
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    /**
     * 把日期转化为Long型
     *
     * @param date   日期字符串
     * @param format 日期格式
     * @return 毫秒数，解析失败时为 0
     */
    @SuppressLint("SimpleDateFormat")
    public static Long convert2Long(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long timeStart = 0;
        try {
            // DateFormat.parse ignores characters after the date, so text with a time part keeps
            // only the day.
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
        // A null millis value or format leaves s null, so a null column reads back as a null
        // property.
        if (day != null && format != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date date = new Date(day);
                s = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }
}
