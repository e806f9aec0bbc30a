/*
 * Connects the fields of a DailyTaskDetailFragment to the views of its inflated layout, and later
 * disconnects them. The constructor finds each view by id inside the given root and stores it in
 * the matching fragment field, so it must run after inflation and before the fragment reads those
 * fields. unbind reverses this by clearing every field and the held target, and it works only once
 * per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DailyTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private DailyTaskDetailFragment target;

    @UiThread
    public DailyTaskDetailFragment_ViewBinding(DailyTaskDetailFragment target, View source) {
        this.target = target;

        // If an id is missing or its view is of the wrong class, the lookup throws with the quoted
        // field name in the message, so the field is never left null.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        target.rvBeforeInfo = Utils.findRequiredViewAsType(source, R.id.rv_before_info, "field 'rvBeforeInfo'", RecyclerView.class);
        target.rvAfterInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_info, "field 'rvAfterInfo'", RecyclerView.class);
        target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
        target.rvSignOut = Utils.findRequiredViewAsType(source, R.id.rv_sign_out, "field 'rvSignOut'", RecyclerView.class);
        // beforeView and afterView are bound as plain View, so no class check applies to these two
        // lookups.
        target.beforeView = Utils.findRequiredView(source, R.id.layout_before_img, "field 'beforeView'");
        target.afterView = Utils.findRequiredView(source, R.id.layout_after_img, "field 'afterView'");
        target.btnReportOrder = Utils.findRequiredViewAsType(source, R.id.btn_report_order, "field 'btnReportOrder'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvSignInState = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_state, "field 'tvSignInState'", TextView.class);
        target.tvSignOutState = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_state, "field 'tvSignOutState'", TextView.class);
    }

    @Override
    public void unbind() {
        DailyTaskDetailFragment target = this.target;
        // This guards against a second unbind, and the binding cannot be reused after this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clMain = null;
        target.rvBeforeInfo = null;
        target.rvAfterInfo = null;
        target.rvSignIn = null;
        target.rvSignOut = null;
        target.beforeView = null;
        target.afterView = null;
        target.btnReportOrder = null;
        target.btnSubmit = null;
        target.tvSignInState = null;
        target.tvSignOutState = null;
    }
}
