/*
 * Links VisitorDetailsDelegate's mRecyclerView field to the rv_recyclerView view inside the given
 * root view, and clears that link again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class VisitorDetailsDelegate_ViewBinding implements Unbinder {
  private VisitorDetailsDelegate target;

  @UiThread
  public VisitorDetailsDelegate_ViewBinding(VisitorDetailsDelegate target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailsDelegate target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
