/*
 * A SurfaceView that, once given a target aspect ratio, measures itself to cover the space offered
 * by its parent while keeping that ratio, so one side may grow past the available size.
 * setAspectRatio stores the ratio, fixes the surface buffer size and requests layout, which
 * triggers onMeasure again. Until a ratio is set, the view takes the measured spec sizes as they
 * are.
 */
package com.zalsabex.property.ec.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.zalsabex.property.util.log.LogUtil;

/**
 * @Description surfaceView自适应屏幕
 */
public class AutoFitSurfaceView extends SurfaceView {
    private static final String TAG = "AutoFitSurfaceView";
    /**
     * Width divided by height as given to setAspectRatio; 0 means no ratio has been set yet.
     */
    private float aspectRatio = 0;

    public AutoFitSurfaceView(Context context) {
        super(context);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写onMeasure方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.i(TAG, "onMeasure: width = " + width + ", height = " + height + " , aspectRatio = " + aspectRatio);
        if (aspectRatio == 0) {
            setMeasuredDimension(width, height);
        } else {
            int newWidth, newHeight;
            // The stored ratio is flipped when the view is portrait, so one ratio serves both
            // orientations. Example: 1080x1920 with ratio 4/3 gives 0.75.
            float actualRatio = width > height ? aspectRatio : 1f / aspectRatio;
            // Continuing the example, 1920 * 0.75 = 1440 > 1080, so height stays 1920 and width
            // grows to 1440, wider than offered.
            if (width < height * actualRatio) {
                //满足高度撑满，w/h改变
                newHeight = height;
                newWidth = Math.round(height * actualRatio);
            } else {
                //填充宽度，h/w改变
                newWidth = width;
                newHeight = Math.round(width / actualRatio);
            }
            LogUtil.i(TAG, "onMeasure: newWidth = " + newWidth + ", newHeight = " + newHeight);
            setMeasuredDimension(newWidth, newHeight);
        }
    }

    public void setAspectRatio(int width, int height) {
        // Integer arguments are cast first so the division keeps its fraction, for example 4 / 3
        // gives 1.333 and not 1.
        aspectRatio = (float) width / height;
        // Sets the surface buffer to the exact pixel size, separate from the view's measured size.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

}
