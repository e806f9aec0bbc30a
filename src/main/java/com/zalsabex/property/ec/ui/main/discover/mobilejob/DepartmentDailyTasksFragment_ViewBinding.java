/*
 * Binds DepartmentDailyTasksFragment's ring, grid and title fields to views found by id in the
 * root view, and clears them in unbind. Each lookup throws if the view is missing or has the wrong
 * type. unbind nulls the target first, so a second call throws instead of clearing twice.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DepartmentDailyTasksFragment_ViewBinding implements Unbinder {
    private DepartmentDailyTasksFragment target;

    public DepartmentDailyTasksFragment_ViewBinding(DepartmentDailyTasksFragment target, View source) {
        this.target = target;

        // The view with id percent_view must be a PercentageCircleView, or the cast check throws.
        target.percentageCircleView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'percentageCircleView'", PercentageCircleView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'tvDaily'", TextView.class);
    }

    @Override
    public void unbind() {
        DepartmentDailyTasksFragment target = this.target;
        // The target becomes null after the first unbind, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.percentageCircleView = null;
        target.rvContent = null;
        target.tvDaily = null;
    }
}
