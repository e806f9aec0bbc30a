/*
 * Binds the daily handle-record fragment's content list and its before-job and after-job image
 * containers by view id, and clears them again on unbind. The constructor assigns the fields
 * directly, and ButterKnife's required lookups throw if an id is missing from the source view.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HandlerRecordDetailDailyFragment_ViewBinding implements Unbinder {
    private HandlerRecordDetailDailyFragment target;

    public HandlerRecordDetailDailyFragment_ViewBinding(HandlerRecordDetailDailyFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
        target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
    }

    @Override
    public void unbind() {
        HandlerRecordDetailDailyFragment target = this.target;
        // A second unbind call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.beforeView = null;
        target.afterView = null;
    }
}
