/*
 * Binds NameDelegate's submit button and name field from the root view and sends submit clicks to
 * onViewClicked. unbind clears the fields and the listener so the delegate no longer holds the
 * views.
 */
package com.zalsabex.property.ec.ui.main.personal.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class NameDelegate_ViewBinding implements Unbinder {
  private NameDelegate target;

  /**
   * Kept so unbind can detach the click listener from the same button it was set on.
   */
  private View submitView;

  @UiThread
  public NameDelegate_ViewBinding(NameDelegate target, View source) {
    this.target = target;

    View view;
    // 提交按钮点击事件
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    submitView = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so one burst triggers one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameDelegate target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mTvName = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
