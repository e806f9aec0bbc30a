package com.zalsabex.property.ui.Keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Keeps the input fields of a full-screen page above the soft keyboard: when the visible part of
 * the window shrinks, the page's content is made as tall as what stays visible.
 */
public class SoftHideKeyBoardFragmentUtil {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious = 0;
    private final ViewTreeObserver.OnGlobalLayoutListener mListener = this::resizeChildOfContent;

    /**
     * Call from the fragment's onBindView; the fragment must be attached to its activity.
     */
    public static void assistFragment(Fragment fragment) {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            final SoftHideKeyBoardFragmentUtil util = new SoftHideKeyBoardFragmentUtil(activity);
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(
                    (LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            util.mChildOfContent.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(util.mListener);
                            util.mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            util.mChildOfContent.requestLayout();
                        }
                    });
        }
    }

    private SoftHideKeyBoardFragmentUtil(Activity activity) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    private void resizeChildOfContent() {
        final Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        final int usableHeight = visible.bottom - visible.top;
        if (usableHeight != mUsableHeightPrevious) {
            final int fullHeight = mChildOfContent.getRootView().getHeight();
            final int hidden = fullHeight - usableHeight;
            // More than a quarter of the screen hidden means the keyboard is up.
            if (hidden > fullHeight / 4) {
                mLayoutParams.height = fullHeight - hidden;
            } else {
                mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
