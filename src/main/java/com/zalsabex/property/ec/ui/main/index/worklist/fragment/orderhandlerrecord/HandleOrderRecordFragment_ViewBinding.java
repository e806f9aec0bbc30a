/*
 * Fills HandleOrderRecordFragment's five view fields from the given root view when constructed,
 * and nulls them again on unbind. Each field is found by layout id and checked against its
 * expected class.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HandleOrderRecordFragment_ViewBinding implements Unbinder {
  private HandleOrderRecordFragment target;

  public HandleOrderRecordFragment_ViewBinding(HandleOrderRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class; the message
    // names the field.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'rvConsumables'", RecyclerView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HandleOrderRecordFragment target = this.target;
    // Unbinding works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.rvConsumables = null;
    target.tvValue = null;
    target.tvNone = null;
    target.tvTotalPrice = null;
  }
}
