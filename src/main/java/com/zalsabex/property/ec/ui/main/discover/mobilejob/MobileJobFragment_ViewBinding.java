/*
 * Binds MobileJobFragment's pager, task list and both arrow buttons from the inflated layout, and
 * fails at bind time if any required id is missing. On unbind it nulls all four fields so the
 * fragment no longer holds the views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MobileJobFragment_ViewBinding implements Unbinder {
  private MobileJobFragment target;

  public MobileJobFragment_ViewBinding(MobileJobFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.ibnNext = Utils.findRequiredViewAsType(source, R.id.ibn_next, "field 'ibnNext'", ImageButton.class);
    target.ibnPrevious = Utils.findRequiredViewAsType(source, R.id.ibn_previous, "field 'ibnPrevious'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MobileJobFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rvTask = null;
    target.ibnNext = null;
    target.ibnPrevious = null;
  }
}
