/*
 * Connects MergeOrderFromProjectFragment's list, refresh layout and submit button to the views
 * with matching ids under the given root view, and clears those fields again on unbind. Each
 * lookup passes the field name for its error text if a view is missing or has another type.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class MergeOrderFromProjectFragment_ViewBinding implements Unbinder {
  private MergeOrderFromProjectFragment target;

  public MergeOrderFromProjectFragment_ViewBinding(MergeOrderFromProjectFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_merge, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_index, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    MergeOrderFromProjectFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.btnSubmit = null;
  }
}
