/*
 * Fills the three view fields of HandlerRecordDetailPlanFragment from the inflated root by id, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * in the constructor. unbind may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HandlerRecordDetailPlanFragment_ViewBinding implements Unbinder {
    private HandlerRecordDetailPlanFragment target;

    public HandlerRecordDetailPlanFragment_ViewBinding(HandlerRecordDetailPlanFragment target, View source) {
        this.target = target;

        // Also checks that the found view is a RecyclerView; the quoted field text names the field
        // in the failure message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
        target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
    }

    @Override
    public void unbind() {
        HandlerRecordDetailPlanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target before nulling the fields, so a repeat call meets the guard above and
        // throws.
        this.target = null;

        target.rvContent = null;
        target.beforeView = null;
        target.afterView = null;
    }
}
