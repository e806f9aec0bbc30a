/*
 * Looks up four required views by id and assigns them to the matching fragment fields when
 * constructed: the consumables list, the empty text, the signature image and the total text.
 * unbind nulls the same four fields, so the fragment must not touch these views after unbinding.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class QuotePriceRecordFragment_ViewBinding implements Unbinder {
    private QuotePriceRecordFragment target;

    public QuotePriceRecordFragment_ViewBinding(QuotePriceRecordFragment target, View source) {
        this.target = target;

        target.rvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'rvConsumables'", RecyclerView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_custom_sign, "field 'ivSign'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        QuotePriceRecordFragment target = this.target;
        // target is cleared right after this check, so calling unbind a second time always throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvConsumables = null;
        target.tvNone = null;
        target.ivSign = null;
        target.tvTotal = null;
    }
}
