/*
 * ButterKnife binding for ExportExcelDelegate. The constructor finds five views in the inflated
 * layout, assigns them to the delegate's fields, and wires a debounced click on the date selector
 * to onViewClicked. unbind clears those fields and the listener. The lookups are required ones, so
 * a missing id fails at bind time with a message naming the field.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings;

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

public class ExportExcelDelegate_ViewBinding implements Unbinder {
  private ExportExcelDelegate target;

  private View llDateSelectionView;

  @UiThread
  public ExportExcelDelegate_ViewBinding(final ExportExcelDelegate target, View source) {
    this.target = target;

    target.dateYear = Utils.findRequiredViewAsType(source, R.id.date_year, "field 'dateYear'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_date_selection, "field 'llDateSelection' and method 'onViewClicked'");
    target.llDateSelection = Utils.castView(view, R.id.ll_date_selection, "field 'llDateSelection'", LinearLayoutCompat.class);
    // The selector view is kept so that unbind can remove its click listener later.
    llDateSelectionView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens the picker only
    // once.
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
    ExportExcelDelegate target = this.target;
    // A second unbind throws, because the first call nulls target.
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
