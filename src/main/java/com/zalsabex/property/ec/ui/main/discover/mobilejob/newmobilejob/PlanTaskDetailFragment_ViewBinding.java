/*
 * Connects the views of a PlanTaskDetailFragment layout to that fragment's fields and clears them
 * again on unbind. The constructor resolves each field from the root view by id, and unbind nulls
 * them all and forgets the target, so a binding can be cleared only once. Any id that is missing
 * or has the wrong type makes the constructor throw.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PlanTaskDetailFragment_ViewBinding implements Unbinder {
  private PlanTaskDetailFragment target;

  public PlanTaskDetailFragment_ViewBinding(PlanTaskDetailFragment target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.rvBeforeInfo = Utils.findRequiredViewAsType(source, R.id.rv_before_info, "field 'rvBeforeInfo'", RecyclerView.class);
    target.rvAfterInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_info, "field 'rvAfterInfo'", RecyclerView.class);
    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
    target.rvSignOut = Utils.findRequiredViewAsType(source, R.id.rv_sign_out, "field 'rvSignOut'", RecyclerView.class);
    // beforeView and afterView use findRequiredView with no type, so they are plain View fields
    // and the layout may use any view class for these ids.
    target.beforeView = Utils.findRequiredView(source, R.id.layout_before_img, "field 'beforeView'");
    target.afterView = Utils.findRequiredView(source, R.id.layout_after_img, "field 'afterView'");
    target.btnReportOrder = Utils.findRequiredViewAsType(source, R.id.btn_report_order, "field 'btnReportOrder'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvSignInState = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_state, "field 'tvSignInState'", TextView.class);
    target.tvSignOutState = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_state, "field 'tvSignOutState'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanTaskDetailFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must also be cleared
    // here, or the fragment keeps it after unbind.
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
