/*
 * Binds QuotePriceRecordFragment's four view fields to their layout ids on construction and clears
 * them again on unbind.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class QuotePriceRecordFragment_ViewBinding implements Unbinder {
  private QuotePriceRecordFragment target;

  @UiThread
  public QuotePriceRecordFragment_ViewBinding(QuotePriceRecordFragment target, View source) {
    this.target = target;

    target.rvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'rvConsumables'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_custom_sign, "field 'ivSign'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotePriceRecordFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being released.
    target.rvConsumables = null;
    target.tvNone = null;
    target.ivSign = null;
    target.tvTotal = null;
  }
}
