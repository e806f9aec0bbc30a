/*
 * Binds rvContent of a BaseInfoFragment to the rv_content view found under the given root, and
 * unbind clears it again. Since target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  private BaseInfoFragment target;

  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
