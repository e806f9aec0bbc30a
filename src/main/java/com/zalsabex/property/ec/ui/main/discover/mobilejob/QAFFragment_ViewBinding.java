/*
 * Finds QAFFragment's list, question text, answer field and two buttons in the given root and
 * assigns them to its fields. unbind nulls them all, so the fragment keeps no references to the
 * views.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class QAFFragment_ViewBinding implements Unbinder {
  private QAFFragment target;

  public QAFFragment_ViewBinding(QAFFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested type, so the layout
    // must contain all five views.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReportOrder = Utils.findRequiredViewAsType(source, R.id.btn_report_order, "field 'btnReportOrder'", Button.class);
  }

  @Override
  public void unbind() {
    QAFFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvQuestion = null;
    target.etAnswer = null;
    target.btnSubmit = null;
    target.btnReportOrder = null;
  }
}
