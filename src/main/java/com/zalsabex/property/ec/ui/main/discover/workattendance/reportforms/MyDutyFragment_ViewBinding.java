/*
 * Connects MyDutyFragment's calendar, month toggle, month title, day list and selected-date text
 * to their views in the inflated layout, and clears those fields again when the binding is
 * released.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;

public class MyDutyFragment_ViewBinding implements Unbinder {
    private MyDutyFragment target;

    public MyDutyFragment_ViewBinding(MyDutyFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if its id is missing from the layout, so every bound
        // view is present once binding succeeds.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDateValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDutyFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views, so code using them
        // after unbind would find null.
        target.calendarView = null;
        target.tvChange = null;
        target.tvDate = null;
        target.rvItem = null;
        target.tvDateValue = null;
    }
}
