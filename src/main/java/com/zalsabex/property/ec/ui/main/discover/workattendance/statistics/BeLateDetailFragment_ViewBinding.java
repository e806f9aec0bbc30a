/*
 * Butter Knife binder for BeLateDetailFragment. The constructor finds rv_be_late in the inflated
 * view and stores it in rvBeLate, failing if it is absent or is not a RecyclerView; unbind sets it
 * back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class BeLateDetailFragment_ViewBinding implements Unbinder {
    private BeLateDetailFragment target;

    public BeLateDetailFragment_ViewBinding(BeLateDetailFragment target, View source) {
        this.target = target;

        target.rvBeLate = Utils.findRequiredViewAsType(source, R.id.rv_be_late, "field 'rvBeLate'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BeLateDetailFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBeLate = null;
    }
}
