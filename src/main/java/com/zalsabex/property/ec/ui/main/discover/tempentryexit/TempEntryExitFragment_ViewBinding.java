/*
 * Binds the search field, the scan button and the record list of TempEntryExitFragment to its
 * fields by id, and clears them on unbind. The constructor throws on a missing or mistyped view,
 * and a second unbind throws IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class TempEntryExitFragment_ViewBinding implements Unbinder {
  private TempEntryExitFragment target;

  @UiThread
  public TempEntryExitFragment_ViewBinding(TempEntryExitFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempEntryExitFragment target = this.target;
    // Throws when the bindings were already cleared, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ibnScan = null;
    target.rvContent = null;
  }
}
