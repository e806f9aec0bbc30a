/*
 * Handles taps in the project selection list: the selection delegate given to the constructor
 * supplies navigation, an item tap pushes a new MeterSpecificProjectsDelegate, and the long-click
 * and child-click callbacks are left empty.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterSpecificProjectsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.WaterSelectionProjectsDelegate;

/**
 * A tapped project opens the project's meter statistics. Long clicks and child clicks do nothing.
 */
public class WaterSelectionProjecetsOnClickListener extends SimpleClickListener {

    /**
     * The delegate whose support delegate starts the next screen; set once in the constructor.
     */
    private final WaterSelectionProjectsDelegate DELEGATE;

    public WaterSelectionProjecetsOnClickListener(WaterSelectionProjectsDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and position are not used, so every row opens the same new screen with no
        // project passed to it.
        DELEGATE.getSupportDelegate().start(new MeterSpecificProjectsDelegate());
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
