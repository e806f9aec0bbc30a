/*
 * Stand-in for CalendarView (com.haibin.calendarview): shows one month as a grid (or, when the
 * layout names only a week_view, one week as a row) drawn by the MonthView or WeekView subclass
 * that the layout names in its month_view / week_view attribute (a full class name with a
 * (Context) constructor). Today is the current day, the selected day starts as today; marks set
 * through setSchemeDate / addSchemeDate are keyed by Calendar.toString() and shown on their days.
 *
 * A tapped day, or the day scrollToCalendar goes to, becomes the selected day and is reported to
 * OnCalendarSelectListener (isClick true only for a tap). Whenever the shown year or month
 * changes, OnMonthChangeListener hears it. scrollToNext / scrollToPre move the view by a month
 * (a week in week mode) and keep the selected day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    private final GregorianCalendar mToday = new GregorianCalendar();
    /** The shown month (its year and month), or in week mode a day of the shown week. */
    private final GregorianCalendar mShown = new GregorianCalendar();
    private final boolean mWeekMode;
    private final BaseView mView;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    Calendar mSelected;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthView = attribute(attrs, "month_view");
        String weekView = attribute(attrs, "week_view");
        mWeekMode = monthView == null && weekView != null;
        mView = mWeekMode ? newView(weekView) : monthView != null ? newView(monthView) : new DefaultMonthView(context);
        mView.mDelegate = this;
        mSelected = day(mToday);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                if (name.equals(attrs.getAttributeName(n))) {
                    return attrs.getAttributeValue(n);
                }
            }
        }
        return null;
    }

    private BaseView newView(String className) {
        try {
            return (BaseView) Class.forName(className, true, getContext().getClassLoader())
                    .getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create calendar view " + className, e);
        }
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Today's day of the week, 0 for Sunday to 6 for Saturday.
     */
    public int getCurWeek() {
        return mToday.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /**
     * Replaces all marks.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        addSchemeDate(schemes);
    }

    public void addSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.putAll(schemes);
        refresh();
    }

    /**
     * The days of the shown month (or week), with their marks.
     */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        for (Calendar calendar : mView.mItems) {
            if (mWeekMode || calendar.isCurrentMonth()) {
                days.add(calendar);
            }
        }
        return days;
    }

    public void scrollToCalendar(int year, int month, int day) {
        GregorianCalendar target = new GregorianCalendar(year, month - 1, day);
        show(target);
        mSelected = day(target);
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    public void scrollToNext() {
        move(1);
    }

    public void scrollToPre() {
        move(-1);
    }

    private void move(int step) {
        GregorianCalendar target = (GregorianCalendar) mShown.clone();
        if (mWeekMode) {
            target.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            target.set(java.util.Calendar.DAY_OF_MONTH, 1);
            target.add(java.util.Calendar.MONTH, step);
        }
        show(target);
        refresh();
    }

    void onDayClick(Calendar calendar) {
        GregorianCalendar date = new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        if (!mWeekMode) {
            show(date);
        }
        mSelected = day(date);
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, true);
        }
    }

    /**
     * Makes the given date's month (or week) the shown one and tells the month listener when the
     * year or month changed.
     */
    private void show(GregorianCalendar date) {
        boolean changed = date.get(java.util.Calendar.YEAR) != mShown.get(java.util.Calendar.YEAR)
                || date.get(java.util.Calendar.MONTH) != mShown.get(java.util.Calendar.MONTH);
        mShown.setTimeInMillis(date.getTimeInMillis());
        if (changed && mMonthListener != null) {
            mMonthListener.onMonthChange(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1);
        }
    }

    /**
     * Rebuilds the shown days, from the Sunday on or before the first one, and redraws.
     */
    private void refresh() {
        GregorianCalendar cursor = (GregorianCalendar) mShown.clone();
        int count = 7;
        if (!mWeekMode) {
            cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
            int lead = cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            count = (lead + cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        }
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            items.add(day(cursor));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mView.mItems = items;
        mView.requestLayout();
        mView.invalidate();
    }

    private Calendar day(GregorianCalendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentMonth(calendar.getYear() == mShown.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == mShown.get(java.util.Calendar.MONTH) + 1);
        calendar.setCurrentDay(date.get(java.util.Calendar.YEAR) == mToday.get(java.util.Calendar.YEAR)
                && date.get(java.util.Calendar.DAY_OF_YEAR) == mToday.get(java.util.Calendar.DAY_OF_YEAR));
        Calendar scheme = mSchemes.get(calendar.toString());
        if (scheme != null) {
            calendar.copySchemes(scheme);
        }
        return calendar;
    }

    /**
     * Used when the layout names no month view: the day number, with a circle behind the selected
     * day and a dot under a marked one.
     */
    private static final class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.8f, mItemHeight / 20f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
