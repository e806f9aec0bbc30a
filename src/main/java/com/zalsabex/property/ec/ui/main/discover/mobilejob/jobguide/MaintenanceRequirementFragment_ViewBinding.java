/*
 * Connects MaintenanceRequirementFragment's two list fields to views in its inflated layout, and
 * later releases them. The constructor stores the target and assigns both lists, and unbind nulls
 * them.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MaintenanceRequirementFragment_ViewBinding implements Unbinder {
    private MaintenanceRequirementFragment target;

    @UiThread
    public MaintenanceRequirementFragment_ViewBinding(MaintenanceRequirementFragment target, View source) {
        this.target = target;

        // The lookup fails, naming the field, if a view with this id and type is missing.
        target.rvMaintenance = Utils.findRequiredViewAsType(source, R.id.rv_maintenance, "field 'rvMaintenance'", RecyclerView.class);
        target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceRequirementFragment target = this.target;
        // Guards against unbinding twice, because the stored target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMaintenance = null;
        target.rvJob = null;
    }
}
