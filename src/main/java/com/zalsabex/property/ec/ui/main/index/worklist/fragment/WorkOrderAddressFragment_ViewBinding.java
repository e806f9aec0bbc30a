/*
 * Binds the three views of WorkOrderAddressFragment from a root view by id, checking each view's
 * type, and clears them again on unbind. unbind may run only once per binding.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class WorkOrderAddressFragment_ViewBinding implements Unbinder {
  private WorkOrderAddressFragment target;

  @UiThread
  public WorkOrderAddressFragment_ViewBinding(WorkOrderAddressFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted field name appears in
    // that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_address, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderAddressFragment target = this.target;
    // target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.etSearch = null;
  }
}
