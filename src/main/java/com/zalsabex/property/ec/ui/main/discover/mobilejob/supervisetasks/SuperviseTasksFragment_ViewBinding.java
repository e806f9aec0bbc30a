/*
 * Finds the tab indicator, pager and toolbar in the view of a SuperviseTasksFragment and stores
 * them in its fields, then clears those fields on unbind so the fragment stops holding its views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SuperviseTasksFragment_ViewBinding implements Unbinder {
  private SuperviseTasksFragment target;

  public SuperviseTasksFragment_ViewBinding(SuperviseTasksFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // quoted field name appears in that error.
    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", EnableScrollViewPager.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    SuperviseTasksFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonNavigator = null;
    target.viewPager = null;
    target.tbMainPage = null;
  }
}
