/*
 * Looks up the time and address text views in the inflated root view and assigns them to the
 * fragment's fields, then nulls them on unbind. The constructor must run before unbind, and unbind
 * may be called only once.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ClockInResultFragment_ViewBinding implements Unbinder {
    private ClockInResultFragment target;

    public ClockInResultFragment_ViewBinding(ClockInResultFragment target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockInResultFragment target = this.target;
        // A second unbind finds target already nulled and throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvAddress = null;
    }
}
