/*
 * Draws a filled white disc centred in the view with a red X across it, and sizes both from the
 * current width and height on every draw. Each constructor builds the two paints first, so onDraw
 * always has them ready.
 */
package com.zalsabex.property.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CrossView extends View {

    /**
     * These colours are read only by initPaints, so changing them after construction leaves the
     * paints as they were.
     */
    private int circleColor = Color.WHITE;
    private int crossColor = Color.RED;
    private Paint crossPaint;
    private Paint circlePaint;

    public CrossView(Context context) {
        super(context);
        initPaints();
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CrossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        crossPaint = new Paint();
        crossPaint.setColor(crossColor);
        crossPaint.setStrokeWidth(5);
        crossPaint.setAntiAlias(true);
        crossPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius = Math.min(width, height) / 2;
        int centreX = width / 2;
        int centreY = height / 2;
        // The cross arms reach half the radius from the centre. For a 100x60 view, radius 30,
        // centre (50,30) and padding 15 give lines from (35,15) to (65,45) and from (35,45) to
        // (65,15).
        float padding = radius / 2.0F;

        canvas.drawCircle(centreX, centreY, radius, circlePaint);
        canvas.drawLine(centreX - padding, centreY - padding, centreX + padding,
                centreY + padding, crossPaint);
        canvas.drawLine(centreX - padding, centreY + padding, centreX + padding,
                centreY - padding, crossPaint);

    }
}
