/*
 * Connects SpecificProjectsDelegate's two RecyclerView fields to the views with matching ids in
 * the inflated layout, and clears them again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SpecificProjectsDelegate_ViewBinding implements Unbinder {
    private SpecificProjectsDelegate target;

    @UiThread
    public SpecificProjectsDelegate_ViewBinding(SpecificProjectsDelegate target, View source) {
        this.target = target;

        // The lookup throws if the id is missing from the layout or the view is not a
        // RecyclerView.
        target.rlStatistics = Utils.findRequiredViewAsType(source, R.id.rl_statistics, "field 'rlStatistics'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecificProjectsDelegate target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlStatistics = null;
        target.recyclerView = null;
    }
}
