/*
 * Draws a square progress ring with two caption lines: a base circle, an arc covering percent of
 * 360 degrees, and counts of normal and abnormal days, each led by a small dot. onSizeChanged sets
 * the drawing size and arc bounds, setText stores the counts, and setTextColor sets the colors and
 * calls startAnimator, which writes percent and invalidates so onDraw repaints.
 */
package com.zalsabex.property.ec.util.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.zalsabex.property.ec.R;

import java.math.BigDecimal;

public class CirclePercentView extends View {
    //空心圆画笔
    private Paint circlePaint;

    //进度环画笔
    private Paint ringPaint;

    //中间字体画笔
    private Paint textPaint;

    //内容进度百分比
    private float percent = 35.2f;

    //中间文字的字号
    private float textSize;

    //自定义View的尺寸
    private int mWidth;

    //空心圆环的宽度
    private int stroke;

    //进度圆环的外接矩形
    private RectF rectF;

    //正常天数
    private String text1 = "0";


    //异常天数
    private String text2 = "0";

    private Paint littleCirclePaint1;
    private Paint littleCirclePaint2;

    /**
     * Each constructor calls init, so the paints exist before any sizing or drawing.
     */
    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Both stay null until setTextColor; while null, onDraw keeps the colors set in init.
     */
    private String circleColor;
    private String ringColor;
    private void init(){
        //圆环画笔
        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        // One stroke width serves both rings and the arc inset, so the arc lies exactly over the
        // base circle.
        stroke=ConvertUtils.dp2px(10);
        circlePaint.setStrokeWidth(stroke);
        circlePaint.setColor(getResources().getColor(R.color.white));
        //圆环进度画笔
        ringPaint=new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(getResources().getColor(R.color.circle_percent));
        //中间字体

        textPaint=new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.black));
        textSize = ConvertUtils.dp2px(14);
        textPaint.setTextSize(textSize);

        //小圆
        littleCirclePaint1=new Paint();
        littleCirclePaint1.setAntiAlias(true);
        littleCirclePaint1.setColor(getContext().getResources().getColor(R.color.circle_bg));
        littleCirclePaint1.setStyle(Paint.Style.FILL);

        littleCirclePaint2=new Paint();
        littleCirclePaint2.setAntiAlias(true);
        littleCirclePaint2.setColor(getContext().getResources().getColor(R.color.circle_bg));
        littleCirclePaint2.setStyle(Paint.Style.FILL);

    }

    /**
     * startColor must be 6 or 8 hex digits without '#', e.g. "FF8800" becomes "#FF8800";
     * Color.parseColor in onDraw throws on anything else.
     */
    public void setTextColor(String startColor,double percent){
        circleColor="#E7E7E7";
        this.ringColor="#"+startColor;
        startAnimator((float) percent);
    }
    /**
     * text2 must not be null, since onDraw calls equals on it.
     */
    public  void  setText(String text1,String text2){
        this.text1=text1;
        this.text2=text2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth=getWidth();
        int mHeight=getHeight();
        // Uses the smaller side, so the ring fits a non-square view, anchored at its top-left.
        if (mWidth>mHeight){
            mWidth=mHeight;
        }
        rectF =new RectF();
        // Insetting by half the stroke keeps the thick arc inside the view: with mWidth 200 and
        // stroke 30 the rect spans 15 to 185.
        rectF.left=stroke/2;
        rectF.top=stroke/2;
        rectF.right=mWidth-stroke/2;
        rectF.bottom=mWidth-stroke/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(circleColor!=null){
            circlePaint.setColor(Color.parseColor(circleColor));
        }
        if(ringColor!=null){
            ringPaint.setColor(Color.parseColor(ringColor));

        }



        //画圆
        canvas.drawCircle(mWidth/2,mWidth/2,mWidth/2-stroke+stroke/2,circlePaint);
        //画进度圆环
        float point=percent*360.0f/100.0f;
        // Degrees are percent times 3.6, e.g. 35.2 gives 126.72, capped at a full turn; the base
        // circle above has radius 200/2-30+15 = 85, matching the arc.
        if(point>360.0f){
            point=360.0f;
        }

        // Starts at 3 o'clock and sweeps clockwise; false draws the arc without lines to the
        // center.
        canvas.drawArc(rectF,0,point,false,ringPaint);
        //画正常/异常天数
        String str1="正常"+text1+"天";
        String str2="异常"+text2+"天";
        float textWid1 = textPaint.measureText(str1);
        textPaint.measureText(str2);
        // Both lines start at the x that centers the first line, so they are left-aligned; the
        // second baseline is one textSize lower.
        canvas.drawText(str1,mWidth/2-textWid1/2,mWidth/2,textPaint);
        canvas.drawText(str2,mWidth/2-textWid1/2,mWidth/2+textSize,textPaint);
        // The second dot takes the progress color unless the abnormal count is exactly "0".
        if(text2.equals("0")){
            littleCirclePaint2.setColor(getContext().getResources().getColor(R.color.circle_bg));
        }else{
            littleCirclePaint2.setColor(getContext().getResources().getColor(R.color.circle_percent));
        }
        canvas.drawCircle(mWidth/2-textWid1/2-20,mWidth/2,10,littleCirclePaint1);
        canvas.drawCircle(mWidth/2-textWid1/2-20,mWidth/2+textSize,10,littleCirclePaint2);
    }
    /**
     * 开启动画进行百分比的动态显示
     * @param process
     */
    private void startAnimator(float process){
        //做一个属性动画
        ValueAnimator animator=ValueAnimator.ofFloat(0,process);
        // Zero duration skips the sweep, so the ring is drawn straight at the final value.
        animator.setDuration(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();//获取当前改变的值

                BigDecimal b = new BigDecimal(((float)animation.getAnimatedValue()));
                // Truncates toward zero at two decimals, replacing the raw value set just above;
                // the float 35.239 becomes 35.23.
                percent=b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                invalidate();
            }
        });
        animator.start();
    }
}
