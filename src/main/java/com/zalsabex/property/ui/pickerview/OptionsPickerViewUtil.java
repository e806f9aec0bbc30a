/*
 * Wraps the platform date and time pickers, plain list dialogs and one MaterialDialog behind
 * callbacks. Every date picker funnels into pickDate, which yields a day at 00:00. The
 * day-and-time variants hand that day on to pickTime, and the month and year variants cut it back
 * with firstOf before the caller's listener runs. The address picker reads the bundled JSON asset
 * on every call and opens up to three list dialogs in turn, each one from inside the previous
 * dialog's callback. The only shared state is the single INSTANCE, which has no fields of its own
 * to change.
 */
package com.zalsabex.property.ui.pickerview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.zalsabex.property.ui.pickerview.bean.JsonBean;
import com.zalsabex.property.ui.pickerview.bean.ProvincialBean;
import com.zalsabex.property.util.log.TyjLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pickers of the forms: dates, times, months, years, an address, and a confirm dialog. A picked
 * value reaches the listener as a Date; what is not picked is left at its lowest value (a picked
 * month is its first day at 00:00, a picked day is at 00:00).
 */
public class OptionsPickerViewUtil {

    /**
     * The address data: {"data":[{"name":province,"city":[{"name":city,"area":[district...]}]}]}.
     */
    private static final String ADDRESS_ASSET = "province.json";

    /**
     * One shared instance; the class keeps no changing state, so every caller can use it.
     */
    private static final OptionsPickerViewUtil INSTANCE = new OptionsPickerViewUtil();

    public static OptionsPickerViewUtil getInstance() {
        return INSTANCE;
    }

    public interface DateListener {
        void DateReturn(Date date);
    }

    public interface AddressListener {
        void addressReturn(String address);
    }

    public interface ShowDialogReturnListener {
        void OnPositive(MaterialDialog dialog, String input);
    }

    /**
     * A title, a text, and 确定 / 取消; only 确定 reaches the listener.
     */
    public void showDialog(Context context, String title, String content, ShowDialogReturnListener listener) {
        // The listener's input argument is always "" because this dialog has no input field; 取消
        // has no callback.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> listener.OnPositive(dialog, ""))
                .show();
    }

    /**
     * A day.
     */
    public void showTimeDialogByYMD(Context context, DateListener listener) {
        // No bounds are set, so any day can be picked.
        pickDate(context, null, null, listener);
    }

    /**
     * A day from today on.
     */
    public void showFutureTimeDialog(Context context, DateListener listener) {
        // today() is today at 00:00, so today itself stays selectable as the lowest day.
        pickDate(context, today(), null, listener);
    }

    /**
     * A day and a time of day.
     */
    public void showTimeDialog(Context context, DateListener listener) {
        // The picked day goes on to pickTime, so the listener fires only after both dialogs are
        // confirmed; cancelling either one sends nothing.
        pickDate(context, null, null, date -> pickTime(context, date, listener));
    }

    /**
     * A day from today on and a time of day.
     */
    public void showFutureDateTimeDialog(Context context, DateListener listener) {
        pickDate(context, today(), null, date -> pickTime(context, date, listener));
    }

    /**
     * A month.
     */
    public void shoeYearMonthDialog(Context context, DateListener listener) {
        // A full day is picked but only its month is kept: picking 2024-03-17 returns 2024-03-01
        // 00:00.
        pickDate(context, null, null, date -> listener.DateReturn(firstOf(date, Calendar.DAY_OF_MONTH)));
    }

    /**
     * A month among this one and the two before it.
     */
    public void shoeYearMonthThreeDialog(Context context, DateListener listener) {
        final Calendar min = Calendar.getInstance();
        // The lower bound is the first day of this month at 00:00, moved back two months. From
        // 2024-03-17 it becomes 2024-01-01, so January to March can be picked up to today;
        // Calendar.add crosses the year, so January 2024 gives November 2023.
        min.setTime(firstOf(new Date(), Calendar.DAY_OF_MONTH));
        min.add(Calendar.MONTH, -2);
        pickDate(context, min.getTime(), new Date(),
                date -> listener.DateReturn(firstOf(date, Calendar.DAY_OF_MONTH)));
    }

    /**
     * A year.
     */
    public void shoeYearDialog(Context context, DateListener listener) {
        // Any day picked returns 1 January of its year at 00:00.
        pickDate(context, null, null, date -> listener.DateReturn(firstOf(date, Calendar.DAY_OF_YEAR)));
    }

    /**
     * A time of day on today's date, starting at hour:minute.
     */
    public void showTimeOfDay(Context context, int hour, int minute, DateListener listener) {
        // The dialog opens at the given hour and minute in 24-hour mode. The result takes today's
        // date at the moment of confirming, with seconds and milliseconds zeroed.
        new TimePickerDialog(context, (view, h, m) -> {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, m);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            listener.DateReturn(calendar.getTime());
        }, hour, minute, true).show();
    }

    /**
     * Province, then city, then district; the listener gets them joined, e.g. "广东省广州市天河区".
     */
    public void ShowAddressChoice(Context context, AddressListener listener) {
        // An empty list here covers both a failed read and a file without "data".
        final List<ProvincialBean> provinces = loadAddresses(context);
        if (provinces.isEmpty()) {
            TyjLogger.e("OptionsPickerViewUtil", "no address data in assets/" + ADDRESS_ASSET);
            return;
        }
        final List<String> names = new ArrayList<>();
        for (ProvincialBean province : provinces) {
            names.add(province.getName());
        }
        // Index p matches provinces because names was built from them in the same order; the same
        // holds for cityNames and areas below.
        choose(context, names, p -> {
            final ProvincialBean province = provinces.get(p);
            final List<ProvincialBean.CityBean> cities = province.getCity();
            // A province without cities ends the choice with its name alone.
            if (cities == null || cities.isEmpty()) {
                listener.addressReturn(province.getName());
                return;
            }
            final List<String> cityNames = new ArrayList<>();
            for (ProvincialBean.CityBean city : cities) {
                cityNames.add(city.getName());
            }
            choose(context, cityNames, c -> {
                final ProvincialBean.CityBean city = cities.get(c);
                final List<String> areas = city.getArea();
                // A city without districts ends the choice with province plus city, e.g. "广东省广州市".
                if (areas == null || areas.isEmpty()) {
                    listener.addressReturn(province.getName() + city.getName());
                    return;
                }
                choose(context, areas, a ->
                        listener.addressReturn(province.getName() + city.getName() + areas.get(a)));
            });
        });
    }

    private interface Choice {
        void onChosen(int index);
    }

    /**
     * Tapping an item passes its index on; backing out of the dialog calls nothing, so the address
     * chain just stops.
     */
    private static void choose(Context context, List<String> items, Choice choice) {
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> choice.onChosen(which))
                .show();
    }

    /**
     * Reads the whole asset into memory, decodes it as UTF-8 and parses it with fastjson into
     * JsonBean. An IOException is logged, and both that case and a null bean or null data return a
     * new empty list.
     */
    private static List<ProvincialBean> loadAddresses(Context context) {
        try (InputStream in = context.getAssets().open(ADDRESS_ASSET);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            final byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; each chunk copies only the bytes it
            // actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            final JsonBean bean = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), JsonBean.class);
            if (bean != null && bean.getData() != null) {
                return bean.getData();
            }
        } catch (IOException e) {
            TyjLogger.e("OptionsPickerViewUtil", String.valueOf(e.getMessage()));
        }
        return new ArrayList<>();
    }

    /**
     * A day at 00:00, between min and max when they are given.
     */
    private static void pickDate(Context context, Date min, Date max, DateListener listener) {
        final Calendar now = Calendar.getInstance();
        // The dialog opens on today's date. DatePicker months are 0-based like Calendar's, so they
        // pass straight through; clear() wipes every field first, so the result is exactly
        // 00:00:00.000 and not the current time of day.
        final DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            final Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            listener.DateReturn(calendar.getTime());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Each bound is applied only when given; null leaves that side open.
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
        dialog.show();
    }

    /**
     * Keeps the date of day and sets hour and minute, starting from the current time. Seconds and
     * milliseconds come from day, which is 00:00 when it comes from pickDate.
     */
    private static void pickTime(Context context, Date day, DateListener listener) {
        final Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, (view, hour, minute) -> {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            listener.DateReturn(calendar.getTime());
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private static Date today() {
        // HOUR_OF_DAY matches neither branch in firstOf, so only the time of day is zeroed.
        return firstOf(new Date(), Calendar.HOUR_OF_DAY);
    }

    /**
     * The date cut back to the start of its day (HOUR_OF_DAY), month (DAY_OF_MONTH) or year
     * (DAY_OF_YEAR).
     */
    private static Date firstOf(Date date, int field) {
        // Zeroes the time of day first, then sets day 1 of the month or of the year; any other
        // field leaves the date as it is. Example: 2024-03-17 15:42 with DAY_OF_MONTH gives
        // 2024-03-01 00:00.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (field == Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (field == Calendar.DAY_OF_YEAR) {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTime();
    }
}
