/*
 * Binds the three info lists, the handling group and the scroll view of
 * TempEntryExitDetailFragment to its fields by id, and clears them on unbind. The constructor
 * throws if any id is missing or has another view type. unbind throws once the bindings have
 * already been cleared.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class TempEntryExitDetailFragment_ViewBinding implements Unbinder {
  private TempEntryExitDetailFragment target;

  @UiThread
  public TempEntryExitDetailFragment_ViewBinding(TempEntryExitDetailFragment target, View source) {
    this.target = target;

    target.rvBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_base_info, "field 'rvBaseInfo'", RecyclerView.class);
    target.rvEntryInfo = Utils.findRequiredViewAsType(source, R.id.rv_entry_info, "field 'rvEntryInfo'", RecyclerView.class);
    target.rvHandleInfo = Utils.findRequiredViewAsType(source, R.id.rv_handle_info, "field 'rvHandleInfo'", RecyclerView.class);
    // groupHandle is a ConstraintLayout Group, so changing its visibility shows or hides all of
    // its member views together.
    target.groupHandle = Utils.findRequiredViewAsType(source, R.id.group_handle, "field 'groupHandle'", Group.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempEntryExitDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.rvBaseInfo = null;
    target.rvEntryInfo = null;
    target.rvHandleInfo = null;
    target.groupHandle = null;
    target.nestedScrollView = null;
  }
}
