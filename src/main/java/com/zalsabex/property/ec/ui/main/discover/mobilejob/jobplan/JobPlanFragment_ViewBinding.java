/*
 * Binds JobPlanFragment's label and list views from the inflated layout by id, failing if either
 * view is missing or has the wrong type, and clears them again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class JobPlanFragment_ViewBinding implements Unbinder {
  private JobPlanFragment target;

  public JobPlanFragment_ViewBinding(JobPlanFragment target, View source) {
    this.target = target;

    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobPlanFragment target = this.target;
    // A second unbind fails fast here, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonal = null;
    target.rvContent = null;
  }
}
