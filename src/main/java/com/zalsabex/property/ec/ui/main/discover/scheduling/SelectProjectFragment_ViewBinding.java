/*
 * Connects the project list and search box fields of SelectProjectFragment to the views of its
 * layout. findRequiredViewAsType throws when an id is missing or of another type. unbind nulls
 * both fields and refuses to run a second time.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectProjectFragment_ViewBinding implements Unbinder {
  private SelectProjectFragment target;

  public SelectProjectFragment_ViewBinding(SelectProjectFragment target, View source) {
    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  public void unbind() {
    SelectProjectFragment target = this.target;
    // The first call clears target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.etSearch = null;
  }
}
