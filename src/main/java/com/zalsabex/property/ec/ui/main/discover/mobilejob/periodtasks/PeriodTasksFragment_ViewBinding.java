/*
 * Assigns PeriodTasksFragment's five view fields from the inflated layout by id, and clears them
 * again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PeriodTasksFragment_ViewBinding implements Unbinder {
    private PeriodTasksFragment target;

    public PeriodTasksFragment_ViewBinding(PeriodTasksFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all five views.
        target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
        target.ibnScreen = Utils.findRequiredViewAsType(source, R.id.ibn_screen, "field 'ibnScreen'", ImageButton.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PeriodTasksFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which is why setRefreshing checks
        // swipeRefreshLayout first.
        target.ibnScan = null;
        target.ibnScreen = null;
        target.rvContent = null;
        target.etSearch = null;
        target.swipeRefreshLayout = null;
    }
}
