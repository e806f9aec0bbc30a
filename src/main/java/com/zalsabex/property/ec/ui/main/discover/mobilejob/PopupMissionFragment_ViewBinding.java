/*
 * Finds the conflict-task RecyclerView in the given root and assigns it to the fragment, then
 * clears that field on unbind. A missing or wrongly typed view fails at construction, and a second
 * unbind throws.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PopupMissionFragment_ViewBinding implements Unbinder {
  private PopupMissionFragment target;

  public PopupMissionFragment_ViewBinding(PopupMissionFragment target, View source) {
    this.target = target;

    target.rvConflictTask = Utils.findRequiredViewAsType(source, R.id.rv_conflict_task, "field 'rvConflictTask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupMissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConflictTask = null;
  }
}
