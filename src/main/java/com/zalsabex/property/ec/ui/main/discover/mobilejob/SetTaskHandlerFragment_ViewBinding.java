/*
 * Binds SetTaskHandlerFragment's list view from the layout by id and fails with the field name if
 * the view is missing; unbind clears the field and throws if it is called a second time.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SetTaskHandlerFragment_ViewBinding implements Unbinder {
  private SetTaskHandlerFragment target;

  public SetTaskHandlerFragment_ViewBinding(SetTaskHandlerFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetTaskHandlerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
