/*
 * Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (com.mcxtzhang.swipemenulib): a row whose first
 * child is the content and whose other children are menu buttons laid beside it, off screen.
 * Dragging the row sideways (leftwards with setLeftSwipe(true), else rightwards) slides the menu
 * in; on release it opens fully when more than half is out and closes otherwise. A tap on the
 * content of an open row closes it.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    private final int mTouchSlop;
    private boolean mLeftSwipe = true;
    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only ViewGroup here, so swipeEnable, ios and leftSwipe set in a layout file
     * are ignored in this stub, unlike the library, which reads them as its own XML attributes; a
     * row keeps left swipe and swiping on until setLeftSwipe or setSwipeEnable changes them.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The iOS style (an open row blocking touches on the others) is not kept: each row opens and
     * closes on its own.
     */
    public SwipeMenuLayout setIos(boolean ios) {
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        if (leftSwipe != mLeftSwipe) {
            mLeftSwipe = leftSwipe;
            scrollTo(0, 0);
            requestLayout();
        }
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        mMenuWidth = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (n == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = left;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int top = getPaddingTop();
            if (n == 0) {
                child.layout(left, top, left + width, top + child.getMeasuredHeight());
                right = left + width;
            } else if (mLeftSwipe) {
                child.layout(right, top, right + width, top + child.getMeasuredHeight());
                right += width;
            } else {
                child.layout(left - width, top, left, top + child.getMeasuredHeight());
                left -= width;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwipeEnable && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollX() != 0 && onContent(event.getX())) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
        }
        return mDragging;
    }

    /**
     * Drags the menu; touches that are no drag go on to the row's own click handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mSwipeEnable && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int scroll = (int) (getScrollX() + mLastX - event.getX());
                    scrollTo(mLeftSwipe ? Math.max(0, Math.min(mMenuWidth, scroll)) : Math.max(-mMenuWidth, Math.min(0, scroll)), 0);
                } else {
                    super.onTouchEvent(event);
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    boolean open = Math.abs(getScrollX()) > mMenuWidth / 2;
                    smoothScrollTo(open ? (mLeftSwipe ? mMenuWidth : -mMenuWidth) : 0);
                    mDragging = false;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && getScrollX() != 0 && onContent(event.getX())) {
                    smoothScrollTo(0);
                } else {
                    super.onTouchEvent(event);
                }
                break;
            default:
                super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Whether a touch at x (in this view) falls on the content rather than on the open menu.
     */
    private boolean onContent(float x) {
        View content = getChildAt(0);
        float contentX = x + getScrollX();
        return content != null && contentX >= content.getLeft() && contentX < content.getRight();
    }

    private void smoothScrollTo(int x) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.start();
    }
}
