/*
 * Binds the two views used by SetTempSchedulingFragment by id and clears them again, throwing if
 * the same binding is cleared twice.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SetTempSchedulingFragment_ViewBinding implements Unbinder {
    private SetTempSchedulingFragment target;

    public SetTempSchedulingFragment_ViewBinding(SetTempSchedulingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the layout lacks the id or
        // the view has a different type.
        target.rvSetScheduling = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvSetScheduling'", RecyclerView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_click, "field 'tvAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        SetTempSchedulingFragment target = this.target;
        // A second unbind call reaches this throw, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSetScheduling = null;
        target.tvAdd = null;
    }
}
