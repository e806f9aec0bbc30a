/*
 * Connects a HistoricalReadingDelegate to its layout. The constructor finds five views by id and
 * stores them in the delegate's fields, throwing if one is missing or of the wrong type, and
 * unbind clears them once. The date-selection row also gets a debouncing click listener that calls
 * the delegate's no-argument onViewClicked, which opens the year picker.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks;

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

public class HistoricalReadingDelegate_ViewBinding implements Unbinder {
    private HistoricalReadingDelegate target;

    /**
     * Kept so unbind can remove the row's click listener.
     */
    private View llDateSelectionView;

    @UiThread
    public HistoricalReadingDelegate_ViewBinding(final HistoricalReadingDelegate target, View source) {
        this.target = target;
        target.dateYear = Utils.findRequiredViewAsType(source, R.id.date_year, "field 'dateYear'",
                AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_date_selection, "field 'llDateSelection' and method " +
                "'onViewClicked'");
        target.llDateSelection = Utils.castView(view, R.id.ll_date_selection, "field 'llDateSelection'",
                LinearLayoutCompat.class);
        llDateSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since the handler serves only this row.
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.dateNumber = Utils.findRequiredViewAsType(source, R.id.date_number, "field 'dateNumber'",
                AppCompatTextView.class);
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoricalReadingDelegate target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateYear = null;
        target.llDateSelection = null;
        target.mRefreshLayout = null;
        target.dateNumber = null;
        target.rvRecyclerView = null;

        llDateSelectionView.setOnClickListener(null);
        llDateSelectionView = null;
    }
}
