/*
 * Binds the fragment's rvContent to the required view rv_content when constructed, and clears that
 * field again on unbind.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HurryOrderRecordFragment_ViewBinding implements Unbinder {
    private HurryOrderRecordFragment target;

    public HurryOrderRecordFragment_ViewBinding(HurryOrderRecordFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HurryOrderRecordFragment target = this.target;
        // target is nulled right after this check, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
