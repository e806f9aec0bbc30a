package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

/**
 * Attaches a SelectStationFragment's list and search box, looked up by id in the given root view,
 * to its fields. unbind sets those fields back to null.
 */
public class SelectStationFragment_ViewBinding implements Unbinder {
  private SelectStationFragment target;

  public SelectStationFragment_ViewBinding(SelectStationFragment target, View source) {
    this.target = target;

    // Lookup fails when the id is absent or the view has another type; the string names the field
    // in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvContent'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  public void unbind() {
    SelectStationFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.etSearch = null;
  }
}
