/*
 * Binds the RecyclerView with id rv_selection_project from the given root view into
 * HistorivalVisitorDelegate's mRecyclerView, and clears it on unbind. findRequiredViewAsType fails
 * if that view is missing or of another type. Unbinding can happen only once: a second call throws
 * IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HistorivalVisitorDelegate_ViewBinding implements Unbinder {
  private HistorivalVisitorDelegate target;

  @UiThread
  public HistorivalVisitorDelegate_ViewBinding(HistorivalVisitorDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_selection_project, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorivalVisitorDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
