/*
 * Connects MessageRegisterTwoDelegate to its layout: the constructor finds each view by id, checks
 * its type and stores it in the delegate's fields, and unbind reverses this. The four clickable
 * views are also kept here so their listeners can be removed later. Each listener forwards to
 * onViewClicked through a DebouncingOnClickListener. unbind succeeds once; a second call throws.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MessageRegisterTwoDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private MessageRegisterTwoDelegate target;

  /**
   * Held only so unbind can detach the click listeners; the delegate's own fields are nulled
   * separately.
   */
  private View logoAddView;
  private View certificateAddView;
  private View organizationNumAddView;
  private View btnNextView;

  @UiThread
  public MessageRegisterTwoDelegate_ViewBinding(MessageRegisterTwoDelegate target, View source) {
    this.target = target;

    // A required lookup fails with the quoted description if the id is absent or the view has
    // another type.
    target.tipsLogo = Utils.findRequiredViewAsType(source, R.id.tips_logo, "field 'tipsLogo'", TextView.class);
    View view;
    // Clickable views are found and cast in two steps so the same View can be kept for listener
    // removal and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.logo_add, "field 'logoAdd' and method 'onViewClicked'");
    target.logoAdd = Utils.castView(view, R.id.logo_add, "field 'logoAdd'", ImageView.class);
    logoAddView = view;
    // Debouncing drops repeat taps that come in quick succession, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addLogoTips = Utils.findRequiredViewAsType(source, R.id.add_logo_tips, "field 'addLogoTips'", TextView.class);
    target.tipsCer = Utils.findRequiredViewAsType(source, R.id.tips_cer, "field 'tipsCer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certificate_add, "field 'certificateAdd' and method 'onViewClicked'");
    target.certificateAdd = Utils.castView(view, R.id.certificate_add, "field 'certificateAdd'", ImageView.class);
    certificateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageRegister2TipText = Utils.findRequiredViewAsType(source, R.id.message_register2_tip_text, "field 'messageRegister2TipText'", TextView.class);
    target.tipsOrg = Utils.findRequiredViewAsType(source, R.id.tips_org, "field 'tipsOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.organization_num_add, "field 'organizationNumAdd' and method 'onViewClicked'");
    target.organizationNumAdd = Utils.castView(view, R.id.organization_num_add, "field 'organizationNumAdd'", ImageView.class);
    organizationNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addOrgTips = Utils.findRequiredViewAsType(source, R.id.add_org_tips, "field 'addOrgTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // Cast to AppCompatButton to match the field type in the delegate.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRegisterTwoDelegate target = this.target;
    // The null check comes before target is cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLogo = null;
    target.logoAdd = null;
    target.addLogoTips = null;
    target.tipsCer = null;
    target.certificateAdd = null;
    target.messageRegister2TipText = null;
    target.tipsOrg = null;
    target.organizationNumAdd = null;
    target.addOrgTips = null;
    target.btnNext = null;

    // The listeners capture the delegate, so removing them drops the views' references back to it.
    logoAddView.setOnClickListener(null);
    logoAddView = null;
    certificateAddView.setOnClickListener(null);
    certificateAddView = null;
    organizationNumAddView.setOnClickListener(null);
    organizationNumAddView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
