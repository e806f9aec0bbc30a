/*
 * Wires IdentityCodeDelegate's views from its root view: the constructor looks up the submit
 * button and the number field by id, stores them in the delegate's fields, and routes submit
 * clicks to onViewClicked. unbind reverses all of it.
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

public class IdentityCodeDelegate_ViewBinding implements Unbinder {
  private IdentityCodeDelegate target;

  private View submitView;

  @UiThread
  public IdentityCodeDelegate_ViewBinding(IdentityCodeDelegate target, View source) {
    this.target = target;

    View view;
    // 提交按钮点击事件
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    submitView = view;
    // The debouncing listener drops clicks that arrive too soon after one it handled, so a quick
    // double tap submits once.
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
    IdentityCodeDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mTvName = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
