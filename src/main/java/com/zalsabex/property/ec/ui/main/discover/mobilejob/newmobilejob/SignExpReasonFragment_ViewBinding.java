/*
 * Connects the single RecyclerView of SignExpReasonFragment's layout to its rvContent field,
 * throwing if R.id.rv_content is missing or is not a RecyclerView, and clears the field on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SignExpReasonFragment_ViewBinding implements Unbinder {
  private SignExpReasonFragment target;

  public SignExpReasonFragment_ViewBinding(SignExpReasonFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignExpReasonFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
