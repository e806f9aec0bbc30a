package com.zalsabex.property.delegate.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsabex.property.avtivities.ProxyActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every screen: inflates the layout that setLayout names (a layout id or a view), binds
 * its views with ButterKnife, then calls initRootView and onBindView.
 */
public abstract class BaseDelegate extends SupportFragment {

    private View mRootView = null;
    private Unbinder mUnbinder = null;
    /** The root view of the screen created last; popups use it as their anchor. */
    private static View sBaseView = null;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    /**
     * Called when the back key is pressed on this screen, before it is handled.
     */
    public abstract void onBackPressListener();

    /**
     * Runs before onBindView, for base classes that look up their own views.
     */
    public void initRootView(View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Object layout = setLayout();
        final View rootView;
        if (layout instanceof Integer) {
            rootView = inflater.inflate((int) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new ClassCastException("setLayout() must return a layout id or a View");
        }
        mRootView = rootView;
        sBaseView = rootView;
        mUnbinder = ButterKnife.bind(this, rootView);
        initRootView(rootView);
        onBindView(savedInstanceState, rootView);
        return rootView;
    }

    public static View getBaseView() {
        return sBaseView;
    }

    public final ProxyActivity getProxyActivity() {
        return (ProxyActivity) getActivity();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int viewId) {
        return (T) mRootView.findViewById(viewId);
    }

    @Override
    public boolean onBackPressedSupport() {
        onBackPressListener();
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
