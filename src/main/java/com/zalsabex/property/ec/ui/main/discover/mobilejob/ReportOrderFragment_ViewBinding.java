/*
 * Binds ReportOrderFragment's service list, submit button, image title and image list, and routes
 * submit clicks to onViewClicked. The button view is kept in viewBtnSubmit so that unbind can
 * detach its listener as well as null the fields.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ReportOrderFragment_ViewBinding implements Unbinder {
  private ReportOrderFragment target;

  private View viewBtnSubmit;

  public ReportOrderFragment_ViewBinding(final ReportOrderFragment target, View source) {
    this.target = target;

    target.rvAddService = Utils.findRequiredViewAsType(source, R.id.rv_add_service, "field 'rvAddService'", RecyclerView.class);
    // The view is looked up untyped first, so the same view can be cast into btnSubmit and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a burst of taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImageTitle'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddService = null;
    target.btnSubmit = null;
    target.tvImageTitle = null;
    target.rvImg = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
