/*
 * Draws each day cell of the calendar's week row: a circle in the inherited paint mSelectedPaint
 * around the selected day, and the day number in a paint chosen by selection and scheme.
 * onPreviewHook() derives mRadius from mItemWidth and mItemHeight. Both drawing methods raise their
 * content by mItemHeight/6 from the row's vertical centre, so the number stays centred on the
 * selection circle.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class MyWeekView extends WeekView {

    /**
     * Used by onDrawSelected; it stays 0 until onPreviewHook() runs.
     */
    private int mRadius; //圆大小

    private Paint mTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mSelectDayWhitePaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mSchemeBaseLine;
    private int mPadding;
    private float mCircleRadius;
    private float mPointRadius;

    public MyWeekView(Context context) {
        super(context);

        mTextPaint.setTextSize(dpToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(Color.WHITE);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(0xffff0000);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffeaeaea);

        mCircleRadius = dpToPx(getContext(), 7);
        mPadding = dpToPx(getContext(), 3);
        mPointRadius = dpToPx(context, 2);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

        // 取消加粗效果
        mSelectTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);


        mSelectDayWhitePaint.setTextSize(dpToPx(context, 15));
        mSelectDayWhitePaint.setColor(0xffffffff);
        mSelectDayWhitePaint.setAntiAlias(true);
        mSelectDayWhitePaint.setTextAlign(Paint.Align.CENTER);
    }



    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Integer division runs first: min 120 gives 120 / 12 = 10, times 4 = 40, about a third of the
     * smaller of mItemWidth and mItemHeight.
     */
    @Override
    protected void onPreviewHook() {
        // 根据格子宽高计算圆的半径
        mRadius = Math.min(mItemWidth, mItemHeight) / 12 * 4;
    }

    /**
     * The week row has no y, so cy is row-relative: with mItemHeight = 120 it is -20 + 60 = 40.
     * Unlike in the month view, the style of mSelectedPaint is not changed here.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = -mItemHeight / 6 + mItemHeight / 2;

        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // These inherited paints get one fixed palette on every call, with no weekend or
        // current-month check before they are set.
        mCurMonthTextPaint.setColor(0xff333333);
        mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
        mSchemeTextPaint.setColor(0xff333333);
        mSchemeLunarTextPaint.setColor(0xffcfcfcf);
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);


        Rect bounds = new Rect();
        String string = String.valueOf(calendar.getDay());
        // The number is always measured with the 15dp selected-day paint, even when another paint
        // draws it, so every state shares one vertical position.
        mSelectDayWhitePaint.getTextBounds(string, 0, string.length(), bounds);
        int targetHeight = bounds.width();
        int height = bounds.height();
        // The number is centred at x + mItemWidth/2. Its baseline is
        // (text height + mItemHeight) / 2, e.g. height 30 and mItemHeight 120 give 75, raised by
        // mItemHeight/6 to 55 when drawn.
        int x0 = mItemWidth / 2 + x;
        // 文字在格子内垂直居中
        int y = (height + mItemHeight) / 2;

        // Selected days use the white paint. Scheme days use mSchemeTextPaint in the shown month
        // and mOtherMonthTextPaint otherwise, and days without a scheme use mCurMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x0, -mItemHeight / 6 + y, mSelectDayWhitePaint);
        } else {
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), x0,
                        -mItemHeight / 6 + y,
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), x0, -mItemHeight / 6 + y, mCurMonthTextPaint);
            }
        }

    }
}
