/*
 * Outlines face rectangles in green strokes three density-independent pixels wide on its own
 * surface. The surface is wiped before each drawing, so earlier outlines never linger.
 */
package com.zalsabex.property.ui.flowcamera.viseface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * A transparent surface over the camera preview on which the found faces are outlined.
 */
public class FaceRectView extends SurfaceView {

    private final Paint mPaint = new Paint();

    public FaceRectView(Context context) {
        this(context, null);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Clears the surface and outlines each rectangle; an empty array only clears it.
     */
    public void drawFaceRect(Rect[] rects) {
        final Surface surface = getHolder().getSurface();
        // Before the surface exists or after it is destroyed there is no canvas to lock, so the
        // call returns without drawing.
        if (surface == null || !surface.isValid()) {
            return;
        }
        final Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // CLEAR mode wipes every pixel to full transparency, so the camera preview below shows
        // through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Rect rect : rects) {
            canvas.drawRect(rect, mPaint);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }
}
