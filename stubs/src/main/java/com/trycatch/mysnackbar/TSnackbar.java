/*
 * Stand-in for TSnackbar (com.trycatch.mysnackbar), written over Material's Snackbar: a short
 * message bar for the view's window. Duration uses Snackbar's values (0 long, -1 short,
 * -2 until dismissed); appearDirection 0 puts the bar at the top (fading in), other values at the
 * bottom.
 */
package com.trycatch.mysnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class TSnackbar {

    private static final int APPEAR_FROM_TOP_TO_DOWN = 0;

    private final Snackbar mSnackbar;
    private final boolean mTop;

    private TSnackbar(Snackbar snackbar, boolean top) {
        mSnackbar = snackbar;
        mTop = top;
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        boolean top = appearDirection == APPEAR_FROM_TOP_TO_DOWN;
        if (top) {
            ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            } else if (params instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            }
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        }
        return new TSnackbar(snackbar, top);
    }

    /**
     * Makes the bar at least as tall as the status bar and action bar together; a bar at the top
     * keeps its text below the status bar.
     */
    public TSnackbar setMinHeight(int stateBarHeight, int actionBarHeight) {
        View view = mSnackbar.getView();
        view.setMinimumHeight(stateBarHeight + actionBarHeight);
        if (mTop) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + stateBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        return this;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        return setBackgroundColor(prompt.getBackgroundColor());
    }

    public TSnackbar setBackgroundColor(int color) {
        mSnackbar.getView().setBackgroundColor(color);
        return this;
    }

    public void show() {
        mSnackbar.show();
    }
}
