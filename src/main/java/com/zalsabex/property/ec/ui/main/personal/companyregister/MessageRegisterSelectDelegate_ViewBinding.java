/*
 * Binds the delegate's annotated fields to views found in the inflated layout and routes taps on
 * the five image views to its onViewClicked handler. The constructor does all lookups and listener
 * wiring at once, keeping the clickable views in its own fields. unbind later uses them to detach
 * listeners and clears every field it set on the target, so it can succeed only once per binding.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class MessageRegisterSelectDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MessageRegisterSelectDelegate target;

  /**
   * Kept only so unbind can remove the click listener from each of the five clickable views.
   */
  private View logoAddView;
  private View certificateAddView;
  private View organizationNumAddView;
  private View taxAddView;
  private View properAddView;

  @UiThread
  public MessageRegisterSelectDelegate_ViewBinding(MessageRegisterSelectDelegate target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so a layout change that drops one of these ids breaks binding at construction.
    target.etCompName = Utils.findRequiredViewAsType(source, R.id.et_comp_name, "field 'etCompName'", TextInputEditText.class);
    target.etCompNameLayout = Utils.findRequiredViewAsType(source, R.id.et_comp_name_Layout, "field 'etCompNameLayout'", TextInputLayout.class);
    target.tilAddressMain = Utils.findRequiredViewAsType(source, R.id.til_address_main, "field 'tilAddressMain'", TextInputEditText.class);
    target.tilAddressMainLayout = Utils.findRequiredViewAsType(source, R.id.til_address_main_Layout, "field 'tilAddressMainLayout'", TextInputLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", TextInputEditText.class);
    target.etAddressDetailLayout = Utils.findRequiredViewAsType(source, R.id.et_address_detail_Layout, "field 'etAddressDetailLayout'", TextInputLayout.class);
    target.etRegisterNum = Utils.findRequiredViewAsType(source, R.id.et_register_num, "field 'etRegisterNum'", TextInputEditText.class);
    target.etRegisterNumLayout = Utils.findRequiredViewAsType(source, R.id.et_register_num_Layout, "field 'etRegisterNumLayout'", TextInputLayout.class);
    target.tipsLogo = Utils.findRequiredViewAsType(source, R.id.tips_logo, "field 'tipsLogo'", TextView.class);
    // Clickable views are found and cast in two steps because the same view object also needs a
    // listener and a stored reference; the description names both the field and the method for the
    // error message.
    View view = Utils.findRequiredView(source, R.id.logo_add, "field 'logoAdd' and method 'onViewClicked'");
    target.logoAdd = Utils.castView(view, R.id.logo_add, "field 'logoAdd'", ImageView.class);
    logoAddView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which tells the five images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_add, "field 'certificateAdd' and method 'onViewClicked'");
    target.certificateAdd = Utils.castView(view, R.id.certificate_add, "field 'certificateAdd'", ImageView.class);
    certificateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organization_num_add, "field 'organizationNumAdd' and method 'onViewClicked'");
    target.organizationNumAdd = Utils.castView(view, R.id.organization_num_add, "field 'organizationNumAdd'", ImageView.class);
    organizationNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tax_add, "field 'taxAdd' and method 'onViewClicked'");
    target.taxAdd = Utils.castView(view, R.id.tax_add, "field 'taxAdd'", ImageView.class);
    taxAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proper_add, "field 'properAdd' and method 'onViewClicked'");
    target.properAdd = Utils.castView(view, R.id.proper_add, "field 'properAdd'", ImageView.class);
    properAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; initData only toggles its visibility.
    target.layoutProper = Utils.findRequiredViewAsType(source, R.id.layout_proper, "field 'layoutProper'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRegisterSelectDelegate target = this.target;
    // A second unbind throws here instead of dereferencing the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the target's references to the view hierarchy; the delegate must
    // not use them after this point.
    target.etCompName = null;
    target.etCompNameLayout = null;
    target.tilAddressMain = null;
    target.tilAddressMainLayout = null;
    target.etAddressDetail = null;
    target.etAddressDetailLayout = null;
    target.etRegisterNum = null;
    target.etRegisterNumLayout = null;
    target.tipsLogo = null;
    target.logoAdd = null;
    target.certificateAdd = null;
    target.organizationNumAdd = null;
    target.taxAdd = null;
    target.properAdd = null;
    target.layoutProper = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the target and would otherwise keep it reachable from the view.
    logoAddView.setOnClickListener(null);
    logoAddView = null;
    certificateAddView.setOnClickListener(null);
    certificateAddView = null;
    organizationNumAddView.setOnClickListener(null);
    organizationNumAddView = null;
    taxAddView.setOnClickListener(null);
    taxAddView = null;
    properAddView.setOnClickListener(null);
    properAddView = null;
  }
}
