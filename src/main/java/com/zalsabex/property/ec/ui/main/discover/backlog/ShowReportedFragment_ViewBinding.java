/*
 * Connects the fragment's annotated view fields to the views in its layout and later disconnects
 * them. The constructor looks up each view by id in source and assigns it to the target. unbind
 * clears those fields and the stored target, so a second unbind call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ShowReportedFragment_ViewBinding implements Unbinder {
    private ShowReportedFragment target;
    public ShowReportedFragment_ViewBinding(ShowReportedFragment target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw when the id is absent from source,
        // naming the field in the message.
        target.rvBefore = Utils.findRequiredViewAsType(source, R.id.rv_before_content, "field 'rvBefore'", RecyclerView.class);
        target.rvJobItem = Utils.findRequiredViewAsType(source, R.id.rv_job_item, "field 'rvJobItem'", RecyclerView.class);
        target.rvAfter = Utils.findRequiredViewAsType(source, R.id.rv_after_content, "field 'rvAfter'", RecyclerView.class);
        target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
        target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
        target.tvJobItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_job_item, "field 'tvJobItemLabel'", TextView.class);
    }
    @Override
    public void unbind() {
        ShowReportedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvBefore = null;
        target.rvJobItem = null;
        target.rvAfter = null;
        target.beforeView = null;
        target.afterView = null;
        target.tvJobItemLabel = null;
    }
}
