// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentationx 1.0.x): an androidx
// Fragment whose stack work is done by SupportFragmentDelegate. Written from the app's calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /** popTo in this fragment's child stack (the shown child fragment's container). */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Fragment top = null;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof ISupportFragment && !f.isHidden()) {
                top = f;
            }
        }
        if (top != null) {
            ((ISupportFragment) top).getSupportDelegate().popTo(targetFragmentClass, includeTargetFragment);
        }
    }

    /** The result the starter gets (startForResult) when this fragment leaves the stack. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard at once in this stub, unlike Fragmentation, which asks for it after a
     * short delay following requestFocus.
     */
    public void showSoftInput(View view) {
        if (view != null) {
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Runs the runnable on the main thread after what is queued there. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
