/*
 * Binds HandleOrderFragment's views and routes clicks on the add label and on the submit button to
 * one handler, onViewClicked(View), which receives the clicked view so it can tell the two apart.
 * The constructor stores each required view in the fragment's fields and keeps the two clickable
 * views locally. unbind clears the fields, detaches both listeners and may run only once.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsabex.property.ec.R;

public class HandleOrderFragment_ViewBinding implements Unbinder {
  private HandleOrderFragment target;

  /**
   * The two clickable views are held here only so unbind can remove their listeners.
   */
  private View tvAddView;

  private View btnSubmitView;

  public HandleOrderFragment_ViewBinding(final HandleOrderFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    tvAddView = view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // guarding the handler against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'rvConsumables'", RecyclerView.class);
    // Follows the same lookup and click wiring as tv_add; both views pass themselves as v, so
    // onViewClicked must branch on the view or its id.
    btnSubmitView = view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", TextInputEditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImageTitle'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvAdd = null;
    target.rvConsumables = null;
    target.btnSubmit = null;
    target.etDiscount = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvImageTitle = null;
    target.rvImg = null;

    // Listeners are removed through the locally kept views after the fields are cleared, so these
    // views no longer call into the fragment.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
