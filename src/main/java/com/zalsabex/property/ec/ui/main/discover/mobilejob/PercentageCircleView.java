/*
 * Draws a ring whose coloured arc and centred number show a percentage, with a caption underneath.
 * Every constructor calls initPaints, so all four Paint objects exist before onDraw or any setter
 * uses them. setPercentage and the colour setters only change state and call invalidate, and
 * onDraw reads that state on the next frame.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 百分比圆环视图
 */
public class PercentageCircleView extends View {
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private Paint percentTextPaint;

    private Paint finishTextPaint;
    /**
     * Read as a value out of 100: 25 fills a quarter of the ring.
     */
    private float percentage = 0.0f;
    private int backgroundColor;
    private int foregroundColor;

    public PercentageCircleView(Context context) {
        super(context);
        initPaints(null);
    }

    public PercentageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public PercentageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    private String formatPercentage(float percentage) {
        // Formats with one decimal and a literal percent sign: 50f gives "50.0%", which is trimmed
        // below to "50%", while 33.33f gives "33.3%" and is kept as is.
        String formattedPercentage = String.format("%.1f%%", percentage);

        // 如果是整数，移除小数位的.0
        if (formattedPercentage.endsWith(".0%")) {
            formattedPercentage = formattedPercentage.substring(0, formattedPercentage.length() - 3) + "%";
        }

        return formattedPercentage;
    }

    private void initPaints(AttributeSet attrs) {
        // 初始化背景、前景和文字画笔
        backgroundColor = 0xFFEEEEEE;
        foregroundColor = 0xFF0000FF;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(SizeUtils.dp2px(15));


        foregroundPaint = new Paint();
        foregroundPaint.setColor(foregroundColor);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(SizeUtils.dp2px(15));

        percentTextPaint = new Paint();
        percentTextPaint.setAntiAlias(true);
        percentTextPaint.setColor(Color.BLACK);
        percentTextPaint.setTextSize(SizeUtils.dp2px(23));
        percentTextPaint.setTextAlign(Paint.Align.CENTER);

        finishTextPaint = new Paint();
        finishTextPaint.setAntiAlias(true);
        finishTextPaint.setColor(Color.BLACK);
        finishTextPaint.setTextSize(SizeUtils.dp2px(15));
        finishTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius is half the smaller side minus SizeUtils.dp2px(10), so the ring stays circular and
        // centred even when the view is not square.
        int radius = Math.min(width, height) / 2 - SizeUtils.dp2px(10);
        int cx = width / 2;
        int cy = height / 2;

        // 绘制背景圆环
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        // 绘制前景弧线
        float angle = 360 * (percentage / 100);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is 360 * percentage / 100, so 37.5 gives 135 degrees. A start angle of -90
        // puts the arc's start at the top, and a positive sweep runs clockwise on Android.
        canvas.drawArc(oval, -90, angle, false, foregroundPaint);

        // 绘制百分比数字
        canvas.drawText(formatPercentage(percentage), cx, cy, percentTextPaint);

        // 绘制完成率文本
        String finishText = "完成率";
        // drawText's y is the baseline, so the number sits just above the centre and the caption's
        // baseline is one percent-text size lower.
        canvas.drawText(finishText, cx, cy + percentTextPaint.getTextSize(), finishTextPaint);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor without calling super, so it recolours only the
        // unfilled ring, not the view's own background.
        backgroundColor = color;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        foregroundPaint.setColor(foregroundColor);
        // The percentage number also takes the foreground colour, while the caption stays black.
        percentTextPaint.setColor(foregroundColor);
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
