/*
 * Binds the inspection detail fragment's seven view fields from the source view, then sets them to
 * null on unbind so the fragment holds no views after its view is gone. Each lookup is a required
 * one and throws if the id is absent, and the typed lookups also check the view's class. The
 * target reference is cleared before the fields, so unbind works once and a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class HandlerRecordDetailInspectionFragment_ViewBinding implements Unbinder {
  private HandlerRecordDetailInspectionFragment target;

  public HandlerRecordDetailInspectionFragment_ViewBinding(
      HandlerRecordDetailInspectionFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'etDesc'", EditText.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
    target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
  }

  @Override
  public void unbind() {
    HandlerRecordDetailInspectionFragment target = this.target;
    // Guards against a double unbind; this.target is set to null on the next line, so only the
    // first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.viewPager = null;
    target.tvArrowText = null;
    target.etDesc = null;
    target.group = null;
    target.beforeView = null;
    target.afterView = null;
  }
}
