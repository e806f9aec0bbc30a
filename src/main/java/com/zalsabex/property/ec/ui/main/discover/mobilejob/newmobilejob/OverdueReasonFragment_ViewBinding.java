/*
 * Assigns OverdueReasonFragment's single list view from its layout, and clears it on unbind. The
 * lookup throws if the id is missing or its view is not a RecyclerView. A second unbind throws
 * because target is already null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class OverdueReasonFragment_ViewBinding implements Unbinder {
    private OverdueReasonFragment target;

    @UiThread
    public OverdueReasonFragment_ViewBinding(OverdueReasonFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OverdueReasonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
