/*
 * Binds TurnOrderRecordFragment's rvContent field to the rv_content view found in the given root
 * view, and clears that field again on unbind.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class TurnOrderRecordFragment_ViewBinding implements Unbinder {
    private TurnOrderRecordFragment target;

    public TurnOrderRecordFragment_ViewBinding(TurnOrderRecordFragment target, View source) {
        this.target = target;

        // Fails at once with an exception naming rvContent if the id is missing or the view is not
        // a RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TurnOrderRecordFragment target = this.target;
        // Unbinding works only once; the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
