/*
 * Binds the frequency text and the checklist RecyclerView of an InspectionRequirementFragment from
 * the given root view. unbind nulls both, and a second unbind throws IllegalStateException because
 * target is already cleared.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class InspectionRequirementFragment_ViewBinding implements Unbinder {
  private InspectionRequirementFragment target;

  public InspectionRequirementFragment_ViewBinding(InspectionRequirementFragment target,
      View source) {
    this.target = target;

    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspectionRequirementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrequency = null;
    target.rvJob = null;
  }
}
