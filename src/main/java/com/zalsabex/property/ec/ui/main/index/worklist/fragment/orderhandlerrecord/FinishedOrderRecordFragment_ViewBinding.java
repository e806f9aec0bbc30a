/*
 * Fills FinishedOrderRecordFragment's four view fields from the given root view when constructed,
 * and nulls them again on unbind. Each lookup is by layout id and checks the view's class.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class FinishedOrderRecordFragment_ViewBinding implements Unbinder {
  private FinishedOrderRecordFragment target;

  public FinishedOrderRecordFragment_ViewBinding(FinishedOrderRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class; the message
    // names the field.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvNoSign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'tvNoSign'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_custom_sign, "field 'ivSign'", ImageView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinishedOrderRecordFragment target = this.target;
    // Unbinding works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.tvNoSign = null;
    target.ivSign = null;
    target.rvImg = null;
  }
}
