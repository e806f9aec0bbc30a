/*
 * Wires the views of a QuotedPriceFragment layout into the fragment's fields and routes clicks on
 * three of them to its onViewClicked method. The constructor looks up each view in the given root
 * and casts it to the field's type. It keeps the clickable views so that unbind can later detach
 * their listeners and clear every field. After unbind the binding cannot be used again.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsabex.property.ec.R;

public class QuotedPriceFragment_ViewBinding implements Unbinder {
  private QuotedPriceFragment target;

  /**
   * Kept only so that unbind can remove the click listener; the tvAdd field itself lives on the
   * fragment and is cleared there.
   */
  private View tvAddView;

  private View btnSubmitView;

  private View tvSignHintView;

  @UiThread
  public QuotedPriceFragment_ViewBinding(final QuotedPriceFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails at once with the quoted description naming the field
    // and method, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener drops further clicks that arrive right after one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The add text, the submit button and the sign hint all call this same handler, so the
        // fragment must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.rvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'rvConsumables'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_sign_hint, "field 'tvSignHint' and method 'onViewClicked'");
    target.tvSignHint = Utils.castView(view, R.id.tv_custom_sign_hint, "field 'tvSignHint'", TextView.class);
    tvSignHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_custom_sign, "field 'ivSign'", ImageView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", TextInputEditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotalPrice'", TextView.class);
    target.ibnDelSign = Utils.findRequiredViewAsType(source, R.id.ibn_del_sign, "field 'ibnDelSign'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotedPriceFragment target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.rvConsumables = null;
    target.btnSubmit = null;
    target.tvSignHint = null;
    target.ivSign = null;
    target.etDiscount = null;
    target.tvTotalPrice = null;
    target.ibnDelSign = null;

    // Detaching the listeners stops the views from holding on to the fragment through the
    // anonymous listeners once unbinding is done.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSignHintView.setOnClickListener(null);
    tvSignHintView = null;
  }
}
