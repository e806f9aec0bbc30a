/*
 * Looks up this fragment's indicator, pager and toolbar views in the inflated root and assigns
 * them to the annotated fields. It clears those fields again on unbind. Binding must happen before
 * the fragment touches any of the three fields, and unbinding may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttendanceStatisticsFragment_ViewBinding implements Unbinder {
  private AttendanceStatisticsFragment target;

  public AttendanceStatisticsFragment_ViewBinding(AttendanceStatisticsFragment target,
      View source) {
    this.target = target;

    // A required lookup fails immediately if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that failure message.
    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", EnableScrollViewPager.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    AttendanceStatisticsFragment target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, and then each bound field is nulled, so neither object keeps
    // the views alive after unbind.
    this.target = null;

    target.mCommonNavigator = null;
    target.viewPager = null;
    target.tbMainPage = null;
  }
}
