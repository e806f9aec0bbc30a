/*
 * Looks up each view ClockInSuccessFragment uses by resource id in the inflated root and assigns
 * it to the fragment's package-visible field, then nulls those fields on unbind.
 * findRequiredViewAsType fails when an id is absent or the view has a different type, so the
 * layout must contain all eight views with the declared classes.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ClockInSuccessFragment_ViewBinding implements Unbinder {
    private ClockInSuccessFragment target;

    public ClockInSuccessFragment_ViewBinding(ClockInSuccessFragment target, View source) {
        this.target = target;

        target.tvPunchTime = Utils.findRequiredViewAsType(source, R.id.tv_punch_time, "field 'tvPunchTime'", TextView.class);
        target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
        target.tvPunchTimeScope = Utils.findRequiredViewAsType(source, R.id.tv_punch_time_scope, "field 'tvPunchTimeScope'", TextView.class);
        target.tvPunchTimePosition = Utils.findRequiredViewAsType(source, R.id.tv_punch_position, "field 'tvPunchTimePosition'", TextView.class);
        target.tvPunchTimePositionScope = Utils.findRequiredViewAsType(source, R.id.tv_punch_position_scope, "field 'tvPunchTimePositionScope'", TextView.class);
        target.groupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", Group.class);
        target.groupPosition = Utils.findRequiredViewAsType(source, R.id.group_position, "field 'groupPosition'", Group.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        ClockInSuccessFragment target = this.target;
        // Because target is cleared before the fields, a repeated unbind throws here instead of
        // running again on a fragment whose views are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the fragment
        // must not touch these views after unbind.
        target.tvPunchTime = null;
        target.tvClasses = null;
        target.tvPunchTimeScope = null;
        target.tvPunchTimePosition = null;
        target.tvPunchTimePositionScope = null;
        target.groupTime = null;
        target.groupPosition = null;
        target.btnSubmit = null;
    }
}
