/*
 * Connects the view fields of HandleRecordDetailFragment to the views of an inflated layout, and
 * releases them again. The constructor looks up each view in source by id and assigns it to the
 * fragment. unbind must be called only once, after the views are gone, and it clears every field
 * the constructor set.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HandleRecordDetailFragment_ViewBinding implements Unbinder {
    private HandleRecordDetailFragment target;

    /**
     * findRequiredViewAsType throws an exception naming the quoted field when an id is absent from
     * source or the view has a different class. The layout therefore must contain all fourteen
     * ids, each with a matching type.
     */
    public HandleRecordDetailFragment_ViewBinding(HandleRecordDetailFragment target, View source) {
        this.target = target;

        target.rvBeforeInfo = Utils.findRequiredViewAsType(source, R.id.rv_before_info, "field 'rvBeforeInfo'",
                RecyclerView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'",
                ConstraintLayout.class);
        target.rvAfterInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_info, "field 'rvAfterInfo'",
                RecyclerView.class);
        target.rvJobOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_job_order_item, "field" +
                " 'rvJobOrderItem'", RecyclerView.class);
        target.rvJobOrder = Utils.findRequiredViewAsType(source, R.id.rv_job_order, "field 'rvJobOrder'",
                RecyclerView.class);
        target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'",
                RecyclerView.class);
        target.rvSignOut = Utils.findRequiredViewAsType(source, R.id.rv_sign_out, "field 'rvSignOut'",
                RecyclerView.class);
        target.tvSignInState = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_state, "field 'tvSignInState'",
                TextView.class);
        target.tvSignOutState = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_state, "field 'tvSignOutState'",
                TextView.class);
        target.tvReportHint = Utils.findRequiredViewAsType(source, R.id.tv_report_hint, "field 'tvReportHint'",
                TextView.class);
        target.tvAlreadyWrite = Utils.findRequiredViewAsType(source, R.id.tv_already_write, "field 'tvAlreadyWrite'",
                TextView.class);
        target.groupSingleReport = Utils.findRequiredViewAsType(source, R.id.group_single_report,
                "field 'groupSingleReport'", Group.class);
        // The field name groupJobOrderLabel and the id group_job_order differ, so renaming either
        // one means changing this line too.
        target.groupJobOrderLabel = Utils.findRequiredViewAsType(source, R.id.group_job_order, "field " +
                "'groupJobOrderLabel'", Group.class);
        target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        HandleRecordDetailFragment target = this.target;
        // The target is read and nulled first, so a second unbind call throws instead of running
        // twice.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling each field drops the fragment's references to the old views, so they are not
        // held after the view is torn down. Every field assigned in the constructor is cleared
        // here.
        target.rvBeforeInfo = null;
        target.clMain = null;
        target.rvAfterInfo = null;
        target.rvJobOrderItem = null;
        target.rvJobOrder = null;
        target.rvSignIn = null;
        target.rvSignOut = null;
        target.tvSignInState = null;
        target.tvSignOutState = null;
        target.tvReportHint = null;
        target.tvAlreadyWrite = null;
        target.groupSingleReport = null;
        target.groupJobOrderLabel = null;
        target.ivArrow3 = null;
    }
}
