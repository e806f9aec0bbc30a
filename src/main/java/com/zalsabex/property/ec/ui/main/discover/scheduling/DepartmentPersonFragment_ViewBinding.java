/*
 * Fills DepartmentPersonFragment's list and search box fields from the views with matching ids
 * under the given root. unbind clears both fields along with its own reference to the fragment.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class DepartmentPersonFragment_ViewBinding implements Unbinder {
  private DepartmentPersonFragment target;

  public DepartmentPersonFragment_ViewBinding(DepartmentPersonFragment target, View source) {
    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  public void unbind() {
    DepartmentPersonFragment target = this.target;
    // A second unbind call reaches this with target already null and throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.etSearch = null;
  }
}
