/*
 * Binds the five views of `TableNewAddDelegate` by resource id when the screen is created and
 * nulls them again on unbind. The constructor looks each view up in the source view and assigns it
 * to the matching field. `unbind` clears the target first, so a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TableNewAddDelegate_ViewBinding implements Unbinder {
  private TableNewAddDelegate target;

  @UiThread
  public TableNewAddDelegate_ViewBinding(TableNewAddDelegate target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if a view is missing or of the wrong type, and the quoted
    // field name appears in that error.
    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    target.tvSonSize = Utils.findRequiredViewAsType(source, R.id.tv_son_size, "field 'tvSonSize'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableNewAddDelegate target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonNavigator = null;
    target.mViewPager = null;
    target.tvMeterName = null;
    target.tvCompany = null;
    target.tvSonSize = null;
  }
}
