/*
 * Sets TableDetailsDelegate.mRecyclerView to the rv_recyclerView view found in source, failing if
 * that view is missing or is not a RecyclerView. unbind sets the field back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class TableDetailsDelegate_ViewBinding implements Unbinder {
  private TableDetailsDelegate target;

  @UiThread
  public TableDetailsDelegate_ViewBinding(TableDetailsDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDetailsDelegate target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
