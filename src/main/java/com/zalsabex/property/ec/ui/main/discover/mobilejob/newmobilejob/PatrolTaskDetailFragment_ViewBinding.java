/*
 * Connects the views of a PatrolTaskDetailFragment layout to that fragment's fields and later
 * clears them. The constructor looks up each view by its R.id inside the given root view and
 * stores it on the target. unbind nulls the same fields and drops the target reference, so each
 * binding can be cleared only once. Binding needs the root view to exist already, and unbind must
 * run before that view is thrown away so the fragment keeps no stale views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class PatrolTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private PatrolTaskDetailFragment target;

  /**
   * Every lookup uses findRequiredViewAsType, which throws with the quoted field description if
   * the id is missing from source or the view is not of the given class. Every id listed here must
   * therefore exist in the layout passed in.
   */
  public PatrolTaskDetailFragment_ViewBinding(PatrolTaskDetailFragment target, View source) {
    this.target = target;

    target.rvBeforeInfo = Utils.findRequiredViewAsType(source, R.id.rv_before_info, "field 'rvBeforeInfo'", RecyclerView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.rvAfterInfo = Utils.findRequiredViewAsType(source, R.id.rv_after_info, "field 'rvAfterInfo'", RecyclerView.class);
    target.rvJobOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_job_order_item, "field 'rvJobOrderItem'", RecyclerView.class);
    target.rvJobOrder = Utils.findRequiredViewAsType(source, R.id.rv_job_order, "field 'rvJobOrder'", RecyclerView.class);
    target.btnReportOrder = Utils.findRequiredViewAsType(source, R.id.btn_report_order, "field 'btnReportOrder'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvSignInState = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_state, "field 'tvSignInState'", TextView.class);
    target.tvSignOutState = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_state, "field 'tvSignOutState'", TextView.class);
    // btnReport is typed as TextView rather than Button, so the view with this id only has to be a
    // TextView or a subclass of it.
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", TextView.class);
    target.tvReportHint = Utils.findRequiredViewAsType(source, R.id.tv_report_hint, "field 'tvReportHint'", TextView.class);
    target.tvAlreadyWrite = Utils.findRequiredViewAsType(source, R.id.tv_already_write, "field 'tvAlreadyWrite'", TextView.class);
    // groupSingleReport is a ConstraintLayout Group, which can show or hide several views in the
    // same layout together.
    target.groupSingleReport = Utils.findRequiredViewAsType(source, R.id.group_single_report, "field 'groupSingleReport'", Group.class);
  }

  @Override
  public void unbind() {
    PatrolTaskDetailFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    target.rvBeforeInfo = null;
    target.clMain = null;
    target.rvAfterInfo = null;
    target.rvJobOrderItem = null;
    target.rvJobOrder = null;
    target.btnReportOrder = null;
    target.btnSubmit = null;
    target.tvSignInState = null;
    target.tvSignOutState = null;
    target.btnReport = null;
    target.tvReportHint = null;
    target.tvAlreadyWrite = null;
    target.groupSingleReport = null;
  }
}
