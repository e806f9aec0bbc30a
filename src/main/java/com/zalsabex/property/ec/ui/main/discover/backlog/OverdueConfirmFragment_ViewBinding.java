/*
 * Looks up the views of OverdueConfirmFragment by resource id and assigns them to its fields, then
 * clears them on unbind. The screen has eight information lists (before, after, job order items,
 * job orders, apply, stat, sign-in, sign-out) plus an approval list. It also has confirm and
 * cancel controls, status and hint labels, and four Groups that show or hide whole sections.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class OverdueConfirmFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are written; null after unbind.
     */
    private OverdueConfirmFragment target;

    public OverdueConfirmFragment_ViewBinding(OverdueConfirmFragment target, View source) {
        this.target = target;

        // The lookups run in declaration order, and the first missing or mistyped view stops the
        // constructor.
        target.rvBeforeInfo = Utils.findRequiredViewAsType(source, R.id.rv_before_info, "field 'rvBeforeInfo'", RecyclerView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        target.rvAfterInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_info, "field 'rvAfterInfo'", RecyclerView.class);
        target.rvJobOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_job_order_item, "field 'rvJobOrderItem'", RecyclerView.class);
        target.rvJobOrder = Utils.findRequiredViewAsType(source, R.id.rv_job_order, "field 'rvJobOrder'", RecyclerView.class);
        target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
        target.rvStat = Utils.findRequiredViewAsType(source, R.id.rv_stat, "field 'rvStat'", RecyclerView.class);
        target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
        target.rvSignOut = Utils.findRequiredViewAsType(source, R.id.rv_sign_out, "field 'rvSignOut'", RecyclerView.class);
        // The confirm control is a Button, but btnCancel below is looked up as a TextView, so the
        // layout view for btn_cancel only needs to be a TextView.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // Separate state labels for sign-in and sign-out sit beside the rv_sign_in and rv_sign_out
        // lists.
        target.tvSignInState = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_state, "field 'tvSignInState'", TextView.class);
        target.tvSignOutState = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_state, "field 'tvSignOutState'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        // These labels hold a report hint and the already-written state; both are plain TextViews.
        target.tvReportHint = Utils.findRequiredViewAsType(source, R.id.tv_report_hint, "field 'tvReportHint'", TextView.class);
        target.tvAlreadyWrite = Utils.findRequiredViewAsType(source, R.id.tv_already_write, "field 'tvAlreadyWrite'", TextView.class);
        // Each Group toggles the visibility of its referenced views as one unit.
        target.groupSingleReport = Utils.findRequiredViewAsType(source, R.id.group_single_report, "field 'groupSingleReport'", Group.class);
        // The id group_job_order is stored in the field groupJobOrderLabel.
        target.groupJobOrderLabel = Utils.findRequiredViewAsType(source, R.id.group_job_order, "field 'groupJobOrderLabel'", Group.class);
        target.groupSubmit = Utils.findRequiredViewAsType(source, R.id.group_submit, "field 'groupSubmit'", Group.class);
        // The approval list and its group are bound last but follow the same required lookup rule.
        target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
        target.groupApproval = Utils.findRequiredViewAsType(source, R.id.group_approval, "field 'groupApproval'", Group.class);
    }

    @Override
    public void unbind() {
        OverdueConfirmFragment target = this.target;
        // Guards against clearing twice; the reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty fields set in the constructor, so none keeps a view reference after
        // unbind.
        target.rvBeforeInfo = null;
        target.clMain = null;
        target.rvAfterInfo = null;
        target.rvJobOrderItem = null;
        target.rvJobOrder = null;
        target.rvApply = null;
        target.rvStat = null;
        target.rvSignIn = null;
        target.rvSignOut = null;
        target.btnConfirm = null;
        target.tvSignInState = null;
        target.tvSignOutState = null;
        target.btnCancel = null;
        target.tvReportHint = null;
        target.tvAlreadyWrite = null;
        target.groupSingleReport = null;
        target.groupJobOrderLabel = null;
        target.groupSubmit = null;
        target.rvApproval = null;
        target.groupApproval = null;
    }
}
