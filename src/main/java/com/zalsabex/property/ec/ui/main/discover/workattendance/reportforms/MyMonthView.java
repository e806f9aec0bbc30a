/*
 * Draws each month-grid day cell: a filled circle behind today when it is not selected, a stroked
 * circle around the selected day, the day number, and the day's scheme text below it. The
 * constructor sets up the paints once. onPreviewHook() computes the circle radius from mItemWidth
 * and mItemHeight, and onDrawSelected and onDrawText both read that radius. onDrawText also
 * recolours the inherited paints mCurMonthTextPaint, mOtherMonthTextPaint,
 * mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mSchemeLunarTextPaint and mSchemeTextPaint
 * on every call, so their colours always match the last cell drawn.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class MyMonthView extends MonthView {
    private static final String TAG = "MyMonthView";
    /**
     * Radius shared by the today circle and the selected circle; it stays 0 until onPreviewHook()
     * runs.
     */
    private  int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mSelectDayWhitePaint = new Paint();
    private Paint mSelectSchemeWhitePaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mSchemeBaseLine;
    private int mPadding;
    private float mCircleRadius;
    private float mPointRadius;

    public MyMonthView(Context context) {
        super(context);

        // Sizes are converted from dp, e.g. 10dp at density 3.0 gives 30 + 0.5, truncated to 30
        // px.
        mTextPaint.setTextSize(dpToPx(context, 10));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);//抗锯齿
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mSelectDayWhitePaint.setTextSize(dpToPx(context, 15));
        mSelectDayWhitePaint.setColor(0xffffffff);
        mSelectDayWhitePaint.setAntiAlias(true);
        mSelectDayWhitePaint.setTextAlign(Paint.Align.CENTER);

        mSelectSchemeWhitePaint.setTextSize(dpToPx(context, 10));
        mSelectSchemeWhitePaint.setColor(0xffffffff);
        mSelectSchemeWhitePaint.setAntiAlias(true);
        mSelectSchemeWhitePaint.setTextAlign(Paint.Align.CENTER);


        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(Color.WHITE);


        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffff5a09);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(0xffff0000);

        mCircleRadius = dpToPx(getContext(), 7);
        mPadding = dpToPx(getContext(), 3);
        mPointRadius = dpToPx(context, 2);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Scheme baseline inside a circle of mCircleRadius: it moves down by half the font's full
        // height (bottom minus top), back up by its descent, then down by 1dp more.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

        // 取消加粗效果
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 7dp at density 2.75 is
     * 19.25 + 0.5 = 19.75, which gives 19.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * The division runs before the multiplication in int arithmetic, so the radius is roughly 5/11
     * of the smaller of mItemWidth and mItemHeight, rounded down: min 100 gives 100 / 11 = 9, then
     * 45.
     */
    @Override
    protected void onPreviewHook() {
        // 根据格子宽高计算圆的半径
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * Centres a stroked circle of mRadius on (x + mItemWidth/2, y + mItemHeight/2). The inherited
     * paint mSelectedPaint is switched to STROKE here and nothing in this class resets it.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * Left empty because onDrawText draws the scheme text.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // Day numbers are placed from y - mItemHeight/6 and scheme text from y + mItemHeight/10,
        // both offset by mTextBaseLine, so the scheme line always lands below the number.
        final int top = y - mItemHeight / 6;


        // 今天且未选中时画实心圆
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }

        // mTextPaint keeps the colour of the last scheme day drawn, but it is only used when
        // hasScheme is true.
        if (hasScheme) {
            mTextPaint.setColor(calendar.getSchemeColor());
        }
        // Weekend days of the shown month get one palette. Every other day, including days from
        // adjacent months, gets the other. mCurMonthTextPaint and mSchemeTextPaint are identical
        // in both.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff333333);
            mOtherMonthTextPaint.setColor(0xff333333);
        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }
        // Today, when not selected, sits on the filled circle drawn above, so it uses the white
        // paints. All other cells use mSelectTextPaint for the number and the scheme colour for
        // the text.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectDayWhitePaint);
            if (hasScheme) {
                canvas.drawText(calendar.getScheme(),
                        cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        mSelectSchemeWhitePaint);
            }
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            if (hasScheme) {
                canvas.drawText(calendar.getScheme(),
                        cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        mTextPaint);
            }
        }

    }



}
