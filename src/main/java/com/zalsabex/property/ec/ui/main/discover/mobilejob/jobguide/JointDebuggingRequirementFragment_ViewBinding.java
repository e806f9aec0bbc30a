/*
 * Binds the job list, the device list and the frequency text of a
 * JointDebuggingRequirementFragment from the given root view, each checked for its expected type.
 * unbind nulls all three fields.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class JointDebuggingRequirementFragment_ViewBinding implements Unbinder {
  private JointDebuggingRequirementFragment target;

  public JointDebuggingRequirementFragment_ViewBinding(
      JointDebuggingRequirementFragment target, View source) {
    this.target = target;

    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
  }

  @Override
  public void unbind() {
    JointDebuggingRequirementFragment target = this.target;
    // Because target is set to null right after this check, only the first unbind succeeds, and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJob = null;
    target.rvDevice = null;
    target.tvFrequency = null;
  }
}
