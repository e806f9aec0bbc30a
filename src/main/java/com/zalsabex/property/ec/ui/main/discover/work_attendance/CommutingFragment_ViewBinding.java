/*
 * Binds CommutingFragment's single view field to its layout and clears it on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class CommutingFragment_ViewBinding implements Unbinder {
  private CommutingFragment target;

  @UiThread
  public CommutingFragment_ViewBinding(CommutingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a TextView.
    target.tvOutside = Utils.findRequiredViewAsType(source, R.id.tv_outside_title, "field 'tvOutside'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommutingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind twice throws at the check above.
    this.target = null;

    target.tvOutside = null;
  }
}
