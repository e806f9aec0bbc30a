/*
 * Stand-in for CalendarView's BaseView (com.haibin.calendarview): the common part of MonthView
 * and WeekView. It lays the days its CalendarView hands it out in rows of seven, sizes the cells
 * from its width, and draws each cell through the subclass hooks; a tap selects the day under it.
 */
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    /** lunar text of days in the shown month */
    protected Paint mCurMonthLunarTextPaint = new Paint();
    /** lunar text of days of other months */
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    /** lunar text of marked days */
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    List<Calendar> mItems = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float lunarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setUpText(mCurMonthTextPaint, textSize, 0xFF111111);
        setUpText(mOtherMonthTextPaint, textSize, 0xFFE1E1E1);
        setUpText(mSchemeTextPaint, textSize, 0xFF111111);
        setUpText(mSelectTextPaint, textSize, 0xFF111111);
        setUpText(mCurDayTextPaint, textSize, 0xFFFF5A09);
        setUpText(mCurMonthLunarTextPaint, lunarSize, 0xFF999999);
        setUpText(mOtherMonthLunarTextPaint, lunarSize, 0xFFE1E1E1);
        setUpText(mSchemeLunarTextPaint, lunarSize, 0xFF489DFF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(2);
        mSelectedPaint.setColor(0x80489DFF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2);
        mSchemePaint.setColor(0xFF489DFF);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
    }

    private static void setUpText(Paint paint, float size, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(size);
        paint.setColor(color);
    }

    /**
     * Called before each drawing pass, once the cell sizes are known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws one cell whose top-left corner is (x, y).
     */
    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (mItems.size() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty() || mDelegate == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int n = 0; n < mItems.size(); n++) {
            Calendar calendar = mItems.get(n);
            drawCell(canvas, calendar, (n % 7) * mItemWidth, (n / 7) * mItemHeight,
                    calendar.hasScheme(), calendar.equals(mDelegate.mSelected));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mDelegate != null) {
            int column = Math.min((int) (event.getX() / mItemWidth), 6);
            int index = (int) (event.getY() / mItemHeight) * 7 + column;
            if (index >= 0 && index < mItems.size()) {
                mDelegate.onDayClick(mItems.get(index));
            }
        }
        return true;
    }
}
