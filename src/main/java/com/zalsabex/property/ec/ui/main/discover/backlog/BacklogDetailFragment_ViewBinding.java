/*
 * Looks up the detail screen's views by resource id and assigns them to BacklogDetailFragment's
 * fields. The screen is made of several RecyclerView sections, four ConstraintLayout groups, a
 * reason input with a submit button and three audit labels. unbind releases the fragment reference
 * first and then nulls every field it set.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class BacklogDetailFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind.
     */
    private BacklogDetailFragment target;

    /**
     * All sixteen lookups run in the constructor against the given root view, so the layout must
     * contain every listed id with a matching type or the bind fails.
     */
    public BacklogDetailFragment_ViewBinding(BacklogDetailFragment target, View source) {
        this.target = target;

        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
        target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        // The view id rv_cancel_info is assigned to the field rvCancel, so the names do not match
        // one to one here.
        target.rvCancel = Utils.findRequiredViewAsType(source, R.id.rv_cancel_info, "field 'rvCancel'", RecyclerView.class);
        target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'rvReviews'", RecyclerView.class);
        // A Group only shows or hides the views it references, so the fragment controls whole
        // sections through group to group3.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
        target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
        target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
        target.rvAudit = Utils.findRequiredViewAsType(source, R.id.rv_audit, "field 'rvAudit'", RecyclerView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        // The reason input and the submit button are bound together; they are looked up the same
        // way as the lists above.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Three separate audit labels are bound as plain TextViews.
        target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
        target.tvAuditViews = Utils.findRequiredViewAsType(source, R.id.tv_audit_views, "field 'tvAuditViews'", TextView.class);
        target.tvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'tvAuditResult'", TextView.class);
    }

    @Override
    public void unbind() {
        BacklogDetailFragment target = this.target;
        // The target check runs before any field is cleared, so a repeated unbind throws and
        // leaves the fields as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same sixteen fields the constructor set, so the fragment holds no view
        // references after unbind.
        target.rvInfo = null;
        target.rvApproval = null;
        target.clMain = null;
        target.rvCancel = null;
        target.rvReviews = null;
        target.group = null;
        target.group1 = null;
        target.group2 = null;
        target.group3 = null;
        target.rvAudit = null;
        target.rvImg = null;
        target.etReason = null;
        target.btnSubmit = null;
        target.tvAudit = null;
        target.tvAuditViews = null;
        target.tvAuditResult = null;
    }
}
