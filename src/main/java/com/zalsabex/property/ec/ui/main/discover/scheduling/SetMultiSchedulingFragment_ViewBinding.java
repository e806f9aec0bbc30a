/*
 * Butter Knife binding that fills the fragment's nine @BindView fields from the inflated view and
 * clears them again. The constructor looks up each id in source and casts it to its field type.
 * unbind drops the fragment and nulls every field.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SetMultiSchedulingFragment_ViewBinding implements Unbinder {
  private SetMultiSchedulingFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong type, and the text names
   * the affected field.
   */
  public SetMultiSchedulingFragment_ViewBinding(SetMultiSchedulingFragment target, View source) {
    this.target = target;

    target.ibnPrevious = Utils.findRequiredViewAsType(source, R.id.ibn_previous, "field 'ibnPrevious'", ImageButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ibnNext = Utils.findRequiredViewAsType(source, R.id.ibn_next, "field 'ibnNext'", ImageButton.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tv_span, "field 'tvSpan'", TextView.class);
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.group_edit, "field 'groupEdit'", Group.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.tvSetScheduling = Utils.findRequiredViewAsType(source, R.id.tv_set_scheduling, "field 'tvSetScheduling'", TextView.class);
    target.groupSet = Utils.findRequiredViewAsType(source, R.id.group_set, "field 'groupSet'", Group.class);
  }

  @Override
  public void unbind() {
    SetMultiSchedulingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views once they are released.
    target.ibnPrevious = null;
    target.tvDate = null;
    target.ibnNext = null;
    target.rvInfo = null;
    target.tvSpan = null;
    target.groupEdit = null;
    target.rvSelect = null;
    target.tvSetScheduling = null;
    target.groupSet = null;
  }
}
