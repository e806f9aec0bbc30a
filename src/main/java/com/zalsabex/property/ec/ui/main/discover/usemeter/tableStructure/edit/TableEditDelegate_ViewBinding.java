/*
 * Looks up the five views that TableEditDelegate declares with BindView and assigns them to its
 * fields, then clears them in unbind so the delegate holds no views after teardown.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TableEditDelegate_ViewBinding implements Unbinder {
  private TableEditDelegate target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source or
   * the view has the wrong type.
   */
  @UiThread
  public TableEditDelegate_ViewBinding(TableEditDelegate target, View source) {
    this.target = target;

    target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    target.tvSonSize = Utils.findRequiredViewAsType(source, R.id.tv_son_size, "field 'tvSonSize'", AppCompatTextView.class);
  }

  /**
   * A second call throws because target was nulled by the first; subclasses that override this
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TableEditDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonNavigator = null;
    target.mViewPager = null;
    target.tvMeterName = null;
    target.tvCompany = null;
    target.tvSonSize = null;
  }
}
