/*
 * Connects the views of a ReportJobObjectFragment layout to that fragment's fields and clears them
 * on unbind. The constructor resolves each view by id from the root, throwing if an id is missing
 * or has the wrong type. unbind nulls the same fields and forgets the target, so it works only
 * once per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ReportJobObjectFragment_ViewBinding implements Unbinder {
  private ReportJobObjectFragment target;

  public ReportJobObjectFragment_ViewBinding(ReportJobObjectFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // before_job_img and after_job_img are bound as plain Views, so their layout views may be of
    // any class.
    target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
    target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
    // etDesc is read from R.id.ed_value, not from an id named after the field, so renaming that id
    // in the layout breaks this lookup.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'etDesc'", EditText.class);
    target.rvJobItem = Utils.findRequiredViewAsType(source, R.id.rv_job_item, "field 'rvJobItem'", RecyclerView.class);
    target.tvJobItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_job_item, "field 'tvJobItemLabel'", TextView.class);
    // tvLine2 is bound untyped from R.id.line2, so despite its name it is only known to be a View.
    target.tvLine2 = Utils.findRequiredView(source, R.id.line2, "field 'tvLine2'");
    target.descView = Utils.findRequiredView(source, R.id.layout_desc, "field 'descView'");
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", Group.class);
    // rbn1 and rbn2 are two separate RadioButton fields. Nothing here groups them; any exclusive
    // choice comes from the layout.
    target.rbn1 = Utils.findRequiredViewAsType(source, R.id.rbn_1, "field 'rbn1'", RadioButton.class);
    target.rbn2 = Utils.findRequiredViewAsType(source, R.id.rbn_2, "field 'rbn2'", RadioButton.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.line3, "field 'viewLine3'");
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportJobObjectFragment target = this.target;
    // Throws if unbind already ran, since target is null from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.beforeView = null;
    target.afterView = null;
    target.btnSubmit = null;
    target.tvArrowText = null;
    target.etDesc = null;
    target.rvJobItem = null;
    target.tvJobItemLabel = null;
    target.tvLine2 = null;
    target.descView = null;
    target.groupDesc = null;
    target.rbn1 = null;
    target.rbn2 = null;
    target.viewLine3 = null;
    target.etReason = null;
  }
}
