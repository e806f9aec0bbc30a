/*
 * Connects MaintenanceDetailFragment's annotated view fields to views in its inflated layout, and
 * later releases them. The constructor assigns all three fields at once, and unbind nulls them and
 * clears the stored target.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MaintenanceDetailFragment_ViewBinding implements Unbinder {
    private MaintenanceDetailFragment target;

    @UiThread
    public MaintenanceDetailFragment_ViewBinding(MaintenanceDetailFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given id and type, and fails with the
        // quoted field name in the message otherwise.
        target.rvScheme = Utils.findRequiredViewAsType(source, R.id.rv_scheme, "field 'rvScheme'", RecyclerView.class);
        target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceDetailFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvScheme = null;
        target.rvMaterial = null;
        target.tvTotalPrice = null;
    }
}
