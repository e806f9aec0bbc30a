/*
 * Binds the fragment's percentage ring and content list to views found in a given root, and clears
 * them again in unbind. The binding must be built after those views exist, and unbind may run only
 * once per instance.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MyDailyTasksFragment_ViewBinding implements Unbinder {
  private MyDailyTasksFragment target;

  public MyDailyTasksFragment_ViewBinding(MyDailyTasksFragment target, View source) {
    this.target = target;

    target.percentageCircleView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'percentageCircleView'", PercentageCircleView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDailyTasksFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.percentageCircleView = null;
    target.rvContent = null;
  }
}
