/*
 * Sets AllTasksFragment's indicator, view pager and toolbar fields from the inflated view by id in
 * its constructor, and sets them to null in unbind. A missing id or wrong view type throws an
 * exception naming the field. Calling unbind a second time throws IllegalStateException because
 * target is already null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllTasksFragment_ViewBinding implements Unbinder {
  private AllTasksFragment target;

  public AllTasksFragment_ViewBinding(AllTasksFragment target, View source) {
    this.target = target;

    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", EnableScrollViewPager.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    AllTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonNavigator = null;
    target.viewPager = null;
    target.tbMainPage = null;
  }
}
