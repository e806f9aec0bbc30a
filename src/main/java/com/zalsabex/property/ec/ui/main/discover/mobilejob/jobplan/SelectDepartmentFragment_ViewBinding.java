package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

/**
 * Attaches a SelectDepartmentFragment's list and group views, looked up by id in the given root
 * view, to its fields. unbind sets those fields back to null.
 */
public class SelectDepartmentFragment_ViewBinding implements Unbinder {
  private SelectDepartmentFragment target;

  public SelectDepartmentFragment_ViewBinding(SelectDepartmentFragment target, View source) {
    this.target = target;

    // Lookup fails when the id is absent or the view has another type; the string names the field
    // in that error.
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    SelectDepartmentFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.group = null;
  }
}
