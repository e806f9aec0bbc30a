/*
 * Binds the tab indicator and the view pager of TempEntryExitBaseFragment to its fields by id, and
 * clears them on unbind. unbind fails if it is called a second time.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TempEntryExitBaseFragment_ViewBinding implements Unbinder {
  private TempEntryExitBaseFragment target;

  @UiThread
  public TempEntryExitBaseFragment_ViewBinding(TempEntryExitBaseFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or if the view found has another type.
    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempEntryExitBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mCommonNavigator = null;
    target.viewPager = null;
  }
}
