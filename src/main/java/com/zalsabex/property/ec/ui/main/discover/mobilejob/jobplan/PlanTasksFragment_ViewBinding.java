/*
 * Binds PlanTasksFragment's tab indicator, pager and toolbar from the inflated layout by id. Each
 * lookup fails if the view is missing or has the wrong type, and unbind clears all three fields.
 * These must be bound before onBindView uses them.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlanTasksFragment_ViewBinding implements Unbinder {
  private PlanTasksFragment target;

  public PlanTasksFragment_ViewBinding(PlanTasksFragment target, View source) {
    this.target = target;

    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", EnableScrollViewPager.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    PlanTasksFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's view references once its view is torn down.
    target.mCommonNavigator = null;
    target.viewPager = null;
    target.tbMainPage = null;
  }
}
