/*
 * Connects SelectTimeFragment's rvTime field to the R.id.rv_time view in the inflated layout, and
 * clears that field again when the binding is released.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
    private SelectTimeFragment target;

    public SelectTimeFragment_ViewBinding(SelectTimeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the layout has no rv_time view.
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectTimeFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTime = null;
    }
}
