/*
 * Binds the frequency text, the checklist RecyclerView and the caption text of a
 * CleaningRequirementFragment from the given root view. unbind sets all three back to null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class CleaningRequirementFragment_ViewBinding implements Unbinder {
  private CleaningRequirementFragment target;

  public CleaningRequirementFragment_ViewBinding(CleaningRequirementFragment target,
      View source) {
    this.target = target;

    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.tvFrequencyLabel = Utils.findRequiredViewAsType(source, R.id.tv_frequency_label, "field 'tvFrequencyLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CleaningRequirementFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrequency = null;
    target.rvJob = null;
    target.tvFrequencyLabel = null;
  }
}
