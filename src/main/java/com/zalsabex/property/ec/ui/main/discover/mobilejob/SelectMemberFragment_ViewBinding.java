/*
 * Finds the member list and search box in the member fragment's root view and assigns them to its
 * fields, throwing at once if either id is missing or has another type. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectMemberFragment_ViewBinding implements Unbinder {
  private SelectMemberFragment target;

  public SelectMemberFragment_ViewBinding(SelectMemberFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  public void unbind() {
    SelectMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.etSearch = null;
  }
}
