/*
 * Binds the recycler view of WattHourTableDetailsDelegate: the constructor looks up
 * rv_recyclerView in the given view and stores it in the target's field, and unbind clears that
 * field and the stored target.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class WattHourTableDetailsDelegate_ViewBinding implements Unbinder {
  private WattHourTableDetailsDelegate target;

  @UiThread
  public WattHourTableDetailsDelegate_ViewBinding(WattHourTableDetailsDelegate target,
      View source) {
    this.target = target;

    // findRequiredViewAsType requires the view to exist and be a RecyclerView; the quoted field
    // name is used in its error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WattHourTableDetailsDelegate target = this.target;
    // unbind can run only once per binding; a second call throws because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
