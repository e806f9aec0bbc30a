/*
 * Connects WattHourHistoricalReadingDelegate to its layout. The constructor finds each required
 * view by id in source, assigns it to the delegate's fields and routes clicks on the date selector
 * to onViewClicked. unbind clears those fields and the click listener.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class WattHourHistoricalReadingDelegate_ViewBinding implements Unbinder {
    private WattHourHistoricalReadingDelegate target;

    private View llDateSelectionView;

    @UiThread
    public WattHourHistoricalReadingDelegate_ViewBinding(final WattHourHistoricalReadingDelegate target, View source) {
        this.target = target;

        target.dateYear = Utils.findRequiredViewAsType(source, R.id.date_year, "field 'dateYear'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_date_selection, "field 'llDateSelection' and method 'onViewClicked'");
        target.llDateSelection = Utils.castView(view, R.id.ll_date_selection, "field 'llDateSelection'", LinearLayoutCompat.class);
        // Keeps the date selector view so unbind can detach its listener.
        llDateSelectionView = view;
        // Repeated clicks arriving in quick succession are ignored, so the year picker is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.dateNumber = Utils.findRequiredViewAsType(source, R.id.date_number, "field 'dateNumber'", AppCompatTextView.class);
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WattHourHistoricalReadingDelegate target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateYear = null;
        target.llDateSelection = null;
        target.mRefreshLayout = null;
        target.dateNumber = null;
        target.rvRecyclerView = null;

        // Detaching the listener stops the view from holding a reference to the delegate.
        llDateSelectionView.setOnClickListener(null);
        llDateSelectionView = null;
    }
}
