/*
 * Draws one month grid of a calendar, marking event days with an outlined circle and the selected
 * day with a circle in the selected paint. It also draws every day number, with a paint picked
 * from the day's state. onPreviewHook sizes the circle from the cell size before drawing, and the
 * draw callbacks then use that radius for each cell, with x and y as the cell's top-left corner.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class DatePickerMonthView extends MonthView {

    /**
     * 圆点半径
     */
    private int mRadius;

    public DatePickerMonthView(Context context) {
        super(context);
        mSelectTextPaint.setFakeBoldText(false);//去除选中日期字体粗体
        mCurDayTextPaint.setFakeBoldText(false);//去除当天日期字体粗体
        mCurMonthTextPaint.setFakeBoldText(false);//去除当月日期字体粗体
        mOtherMonthTextPaint.setFakeBoldText(false);//去除其他月份日期字体粗体
    }

    @Override
    protected void onPreviewHook() {
        // Integer math runs left to right: for 100 by 120 cells, min is 100, then /5 gives 20 and
        // *2 gives 40, so the 80 pixel circle fits the smaller side with room to spare.
        mRadius = Math.min(this.mItemWidth, this.mItemHeight) / 5 * 2;
        // STROKE makes event-day circles outlines, while the selected paint's style is left as it
        // is.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制标记的事件日
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Adding half the cell width and height to the top-left corner centers the circle in the
        // cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    /**
     * 绘制选中的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, this.mSelectedPaint);
        return false;
    }

    /**
     * 绘制文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline is offset from the cell top by mTextBaseLine, and cx is the cell's
        // horizontal center.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection wins over a scheme, so a selected event day uses the selected text paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // On event days, today's paint comes first, then the scheme paint for days in the
            // shown month, and the other-month paint for the rest.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
