/*
 * Connects the two RecyclerView fields of MeterSpecificProjectsDelegate to views found by id in
 * the inflated layout, and clears them again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MeterSpecificProjectsDelegate_ViewBinding implements Unbinder {
    private MeterSpecificProjectsDelegate target;

    @UiThread
    public MeterSpecificProjectsDelegate_ViewBinding(MeterSpecificProjectsDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, so
        // layout ids and field types must agree.
        target.rlStatistics = Utils.findRequiredViewAsType(source, R.id.rl_statistics, "field 'rlStatistics'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeterSpecificProjectsDelegate target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlStatistics = null;
        target.recyclerView = null;
    }
}
