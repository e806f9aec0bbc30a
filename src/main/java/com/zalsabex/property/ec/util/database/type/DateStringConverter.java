/*
 * Maps a String property to a Long column: reading formats the stored milliseconds as
 * DEFAULT_FORMAT in the default time zone, and writing accepts either decimal epoch milliseconds
 * or that formatted text, so a value read from the column can be written back.
 */
package com.zalsabex.property.ec.util.database.type;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 日期 - 字符串转换
 */
public class DateStringConverter implements PropertyConverter<String, Long> {

    @Override
    public String convertToEntityProperty(Long databaseValue) {
        return convert2Date(databaseValue, DateStringConverter.DEFAULT_FORMAT);
    }

    @Override
    public Long convertToDatabaseValue(String entityProperty) {
        // The entity text may be decimal epoch milliseconds, or the DEFAULT_FORMAT string that
        // convertToEntityProperty returns. Other text throws NumberFormatException.
        try {
            return convert2Long(entityProperty);
        } catch (NumberFormatException e) {
            try {
                // A new formatter is created on each call, so no SimpleDateFormat instance is
                // shared.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
                return sdf.parse(entityProperty).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // The parse error is dropped and the numeric attempt's NumberFormatException is
                // rethrown; null input fails both parseLong and parse, so it also ends in
                // NumberFormatException.
                throw e;
            }
        }
    }


    // defaultFormat
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把毫秒转化为日期
     *
     * @param day    要转化的毫秒数
     * @param format 该格式需为合法的日期格式字符串
     * @return 按 format 格式化的日期字符串
     */
    public static String convert2Date(Long day, String format) {
        String s = null;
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

    public static Long convert2Long(String date) {
       // Accepts plain decimal text with an optional sign, e.g. "12345" gives 12345; spaces or a
       // decimal point throw NumberFormatException.
       return Long.parseLong(date);

    }

}
