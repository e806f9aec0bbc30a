/*
 * Binds ChooseWorkOrderTypeFragment's eList to the ExpandableListView with id xl_first in the
 * given root. The lookup fails if that view is missing or of another type, and unbind sets the
 * field back to null.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ChooseWorkOrderTypeFragment_ViewBinding implements Unbinder {
  private ChooseWorkOrderTypeFragment target;

  @UiThread
  public ChooseWorkOrderTypeFragment_ViewBinding(ChooseWorkOrderTypeFragment target,
      View source) {
    this.target = target;

    target.eList = Utils.findRequiredViewAsType(source, R.id.xl_first, "field 'eList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWorkOrderTypeFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eList = null;
  }
}
