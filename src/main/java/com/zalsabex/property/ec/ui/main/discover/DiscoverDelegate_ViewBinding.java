/*
 * Attaches four views from a DiscoverDelegate layout to the delegate's fields and releases them
 * through the ButterKnife Unbinder contract. The constructor looks up each id in source and casts
 * it to the field's type, and fails if one is missing. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DiscoverDelegate_ViewBinding implements Unbinder {
  private DiscoverDelegate target;

  public DiscoverDelegate_ViewBinding(DiscoverDelegate target, View source) {
    this.target = target;

    target.rv_workbench = Utils.findRequiredViewAsType(source, R.id.rv_work_bench, "field 'rv_workbench'", RecyclerView.class);
    target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_workbench = null;
    target.ibnScan = null;
    target.etSearch = null;
    target.tvBg = null;
  }
}
