/*
 * A ViewPager whose touch paging can be switched off with setScroll. isScroll starts false, so
 * swiping is disabled until setScroll(true) is called. While disabled, it neither steals touches
 * from its children nor lets ViewPager's own handling move pages. It still consumes the events it
 * receives, so they do not fall through to views behind it. Page changes made from code do not
 * pass through these overrides.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class EnableScrollViewPager extends ViewPager {

    private boolean isScroll;

    public EnableScrollViewPager(Context context) {
        super(context);
    }

    public EnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every gesture with the child views, so a horizontal drag never
        // turns into a page swipe.
        if (isScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll){
            return super.onTouchEvent(ev);
        }else {
            return true;
//            当不允许滚动时我们应该把触摸事件消费掉，直接将该方法return true 即可。
        }
    }

    public void setScroll(boolean b){
        this.isScroll = b;
    }

}
