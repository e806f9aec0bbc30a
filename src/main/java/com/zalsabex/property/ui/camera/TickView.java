/*
 * Draws a filled white disc with a green tick over it, and recomputes the geometry from the view's
 * width and height on every draw. All the constructors prepare the two paints before any drawing
 * happens.
 */
package com.zalsabex.property.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 此视图用于绘制白色圆圈和绿色对勾
 */
public class TickView extends View {

    private Paint circlePaint;
    private Paint tickPaint;

    public TickView(Context context) {
        super(context);
        initPaints();
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true); // 抗锯齿

        tickPaint = new Paint();
        tickPaint.setColor(Color.GREEN);
        tickPaint.setStrokeWidth(5);
        // Stroke style with round caps gives the tick rounded ends and a rounded joint where its
        // two segments meet.
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius = Math.min(width, height) / 2;
        int centreX = width / 2;
        int centreY = height / 2;

        // 绘制半径为宽高较小值一半的白色圆圈
        canvas.drawCircle(centreX, centreY, radius, circlePaint);
        // 绘制绿色对勾
        canvas.drawLine(width / 4, height / 2, width / 2, height * 3 / 4, tickPaint);
        // The tick is placed by fractions of the full width and height, not of the radius. In a
        // 100x100 view it runs from (25,50) to (50,75) to (75,25), and this second segment climbs
        // from the low point to the upper right.
        canvas.drawLine(width / 2, height * 3 / 4, width * 3 / 4, height / 4, tickPaint);

    }
}
